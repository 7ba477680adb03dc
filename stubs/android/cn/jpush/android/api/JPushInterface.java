// Stand-in for the JPush Android SDK (not served): holds the members the app calls. init hands out a
// registration id for this install, kept in the app's own preferences; stopPush/resumePush switch
// delivery off and on.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFERENCES = "jpush_stand_in";
    private static final String KEY_ID = "registrationId";
    private static final String KEY_STOPPED = "stopped";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            preferences(context).edit().putString(KEY_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /**
     * Empty until init has run.
     */
    public static String getRegistrationID(Context context) {
        return preferences(context).getString(KEY_ID, "");
    }

    public static void stopPush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        preferences(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return preferences(context).getBoolean(KEY_STOPPED, false);
    }
}
