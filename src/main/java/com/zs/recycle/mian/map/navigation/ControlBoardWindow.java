package com.zs.recycle.mian.map.navigation;

import android.util.Log;

import com.zs.paypay.modulebase.utils.ToastUtils;

/**
 * 算路状态提示
 */
public class ControlBoardWindow {

    private static final String TAG = "ControlBoardWindow";
    private static ControlBoardWindow sInstance;

    public static ControlBoardWindow getInstance() {
        if (sInstance == null) {
            sInstance = new ControlBoardWindow();
        }
        return sInstance;
    }

    public void showControl(String message) {
        Log.d(TAG, "showControl: " + message);
        ToastUtils.show(message);
    }
}
