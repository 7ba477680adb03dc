package com.zs.paypay.modulebase.utils;

import android.content.Context;

import com.zs.paypay.modulebase.base.App;

import java.io.File;

public class SdCardUtil {

    /**
     * The app's own external files folder, or its internal one when no external storage is there.
     */
    public static String getNormalSDCardPath() {
        Context context = App.getAppContext();
        // getExternalFilesDir returns null when shared storage is not mounted. The internal folder
        // is then used.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
