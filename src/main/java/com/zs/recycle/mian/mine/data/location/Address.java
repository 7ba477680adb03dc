/*
 * Anything the address picker can show, with a display name and an integer id.
 */
package com.zs.recycle.mian.mine.data.location;

public interface Address {
    String getName();

    int getId();
}
