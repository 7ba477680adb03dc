/*
 * Shows short toasts through one shared Toast. The first call creates and shows it, and later
 * calls reuse it by swapping its text, so a new message replaces the visible one instead of
 * queueing another. The resource-id overloads resolve the string first, using the given Context or
 * the application context.
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.widget.Toast;

import com.zs.paypay.modulebase.base.App;

public class ToastUtils {

    private static String sMessage = null;
    private static Toast sToast;
    private static long sFirstTime = 0;
    private static long sSecondTime = 0;
    public static void show(int message, Context context) {
        show(context.getString(message));
    }
    public static void show(int message,int gravity ,Context context) {
        show(context.getString(message),gravity);
    }
    public static void show(int resId) {
        show(App.getAppContext().getString(resId));
    }
    public static void show(int resId,int gravity) {
        show(App.getAppContext().getString(resId),gravity);
    }
    public static void show(String msg) {
        show(msg,-1);

    }
    /**
     * Gravity -1 leaves placement unchanged. Gravity is applied only when the toast is reused, so
     * the first toast always appears at the default position.
     */
    public static void show(String msg, int gravity) {
        if (sToast == null) {
            sToast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
            sToast.show();
            sFirstTime = System.currentTimeMillis();
        } else {
            sSecondTime = System.currentTimeMillis();
            if (gravity != -1) {
                sToast.setGravity(gravity, 0, 0);
            }
            sMessage = msg;
            sToast.setText(sMessage);
            sToast.show();
        }
        sFirstTime = sSecondTime;
    }
}
