/*
 * Debounces clicks by remembering when the last click was accepted. isEnabled accepts a click only
 * once the window duration has passed since then, and updateTime or setWindowDuration change that
 * state.
 */
package com.zs.paypay.modulebase.utils;

/**
 * 快速点击管理类
 */
public class QuickClickManager {

    private static int  CLICK_TIME = 1000;
    private        long mLastTime;
    private        long mWindowDuration;

    public QuickClickManager() {
        this(System.currentTimeMillis(),CLICK_TIME);
    }

    public QuickClickManager(long time, long duration) {
        mLastTime = time;
        mWindowDuration = duration;
    }

    public void updateTime(long time){
        mLastTime = time;
    }

    public void setWindowDuration(long windowDuration) {
        this.mWindowDuration = windowDuration;
    }

    /**
     * @return 点击是否有效
     */
    public boolean isEnabled() {
        long currentTimeInMills = System.currentTimeMillis();
        boolean isEnabled = true;
        // A stored time of zero means no click has been recorded yet, so the call passes.
        if (!(mLastTime == 0)) {
            long betweenClick = currentTimeInMills - mLastTime;
            if (betweenClick < mWindowDuration) {
                //防抖动
                isEnabled = false;
            }
        }
        // A rejected click keeps the old time. For example, with last 5000, now 5600 and window
        // 1000, the click is rejected, and the next one passes only from 6000.
        if (isEnabled) {
            mLastTime = currentTimeInMills;
        }
        return isEnabled;
    }
}
