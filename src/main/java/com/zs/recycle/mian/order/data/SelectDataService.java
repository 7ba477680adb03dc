/*
 * Requires implementers to expose a display name and a String id.
 */
package com.zs.recycle.mian.order.data;

public interface SelectDataService {

    String getName();
    String getId();



}
