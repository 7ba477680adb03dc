/*
 * Hands out one lazily created shared instance whose timestamp method reports the device's current
 * wall-clock time in milliseconds.
 */
package com.zs.paypay.modulebase.utils;

public class SysTime {
    private static final String RECORD_KEY = "SysTime";
    /**
     * 系统时间戳
     */
    private long mSystemTime;
    private static SysTime sSysTime;


    public static SysTime getSysTime() {
        // Created on the first call; later calls return that same object.
        if (sSysTime == null) {
            sSysTime = new SysTime();
        }
        return sSysTime;
    }

    public long getSystemTimestamp() {
        return System.currentTimeMillis();
    }
}
