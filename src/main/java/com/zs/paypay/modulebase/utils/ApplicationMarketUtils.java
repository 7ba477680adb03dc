/*
 * Opens screens outside the app: a URL in a browser, this app's market page, or its system
 * settings page. All three go through one helper, which adds NEW_TASK and catches
 * ActivityNotFoundException. On a device with no handler, only a stack trace is printed and
 * nothing opens.
 */
package com.zs.paypay.modulebase.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 打开应用市场、浏览器下载页和本应用的系统设置页。
 */
public class ApplicationMarketUtils {

    /**
     * 用系统浏览器打开下载地址
     */
    public static void openSystemBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 打开应用市场中本应用的详情页
     */
    public static void open(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }

    /**
     * 打开本应用的系统设置页（权限）
     */
    public static void openAppSetting(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // these activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有应用市场或浏览器
            e.printStackTrace();
        }
    }
}
