/*
 * Converts dp to pixels with the given resources' density, and reads the screen size from the
 * system resources without needing a context.
 */
package com.zs.paypay.modulebase.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 尺寸换算和屏幕宽高
 */
public class Display {

    public static float dp2Px(float dp, Resources resources) {
        // For example, 16 dp at density 2.0 gives 32.0 px; the float result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
