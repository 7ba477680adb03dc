package com.zs.paypay.modulebase.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理：BaseActivity 在 onCreate 时加入，在 onDestroy 时移除。
 */
public class ActivityManager {

    private static final List<Activity> sActivityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Each Activity is held at most once, so a single remove clears it.
        if (!sActivityList.contains(activity)) {
            sActivityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        sActivityList.remove(activity);
    }

    /**
     * 关闭所有页面
     */
    public static void finishAllActivity() {
        finishAllActivityExcept(null);
    }

    /**
     * 关闭除 activity 以外的所有页面
     */
    public static void finishAllActivityExcept(Activity activity) {
        // A copy is walked, because finishing may remove entries from the list.
        for (Activity item : new ArrayList<>(sActivityList)) {
            // Compared by identity. With null, no entry matches and every Activity is finished.
            if (item != activity) {
                sActivityList.remove(item);
                item.finish();
            }
        }
    }
}
