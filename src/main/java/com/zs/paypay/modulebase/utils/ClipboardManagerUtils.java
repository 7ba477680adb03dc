/*
 * Puts text on the system clipboard as a plain-text clip with an empty label, replacing the
 * current clip. It uses the application context, so callers pass no Context.
 */
package com.zs.paypay.modulebase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zs.paypay.modulebase.base.App;

/**
 *
 * 剪贴板工具
 */
public class ClipboardManagerUtils {


    public static void copy(CharSequence content) {

        ClipboardManager clipboardManager = (ClipboardManager) App.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("", content);
        clipboardManager.setPrimaryClip(clipData);
    }
}
