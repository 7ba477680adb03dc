// Stand-in for the JPush Android SDK (not served): holds the members the app calls. init hands out a
// registration id for this install; stopPush/resumePush switch delivery off and on.
package cn.jpush.android.api;

import android.content.Context;

import java.util.UUID;

public class JPushInterface {

    private static String sRegistrationId = "";
    private static boolean sStopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Empty until init has run.
     */
    public static String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }
}
