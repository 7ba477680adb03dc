/*
 * Counts quick successive touches on a View and runs the action once the count reaches clickCount.
 * The count grows on ACTION_DOWN and is checked on ACTION_UP. A down more than a second after the
 * previous one restarts the count at 1. onTouch returns true for every event, so the View's own
 * click handling doesn't run.
 */
package com.zs.paypay.modulebase.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 多击事件
 */
public class MultiTouchListener implements View.OnTouchListener {


    private long lastDownTime;
    private long touchCount;
    private int clickCount;
    private Runnable action;

    public MultiTouchListener(Runnable action, int clickCount) {
        this.action = action;
        this.clickCount = clickCount;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // The gap is measured from the previous down, not the first. For example, with
                // clickCount 3, downs at 0, 800 and 1600 ms count to 3, and the third up fires.
                if (currentTime - lastDownTime < 1000) {
                    touchCount++;
                } else {
                    touchCount = 1;
                }
                lastDownTime = currentTime;
                break;
            case MotionEvent.ACTION_UP:
                if (touchCount >= clickCount) {
                    action.run();
                    // Resetting both fields makes the next tap start a new series instead of
                    // firing again at a count of 4.
                    touchCount = 0;
                    lastDownTime = 0;
                    break;
                }
        }
        return true;
    }
}
