/*
 * An empty class with only a public no-argument constructor.
 */
package com.zs.paypay.modulebase.net.bean;

public class NullInfo {
    public NullInfo() {
    }
}
