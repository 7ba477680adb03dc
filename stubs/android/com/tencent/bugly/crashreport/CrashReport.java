// Stand-in for the Bugly crash-report SDK: the served one reaches out to its own servers on start and
// ends the process on an uncaught exception, neither of which can happen here. It keeps what the
// app hands it (app id, version, user id) and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static String sAppId;
    private static String sUserId;

    /**
     * Ignores debug and strategy, which Bugly applies.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        sAppId = appId;
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }

    public static class UserStrategy {

        private String mAppVersion;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String appVersion) {
            mAppVersion = appVersion;
        }
    }
}
