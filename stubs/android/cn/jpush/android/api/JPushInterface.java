// Stand-in for the JPush Android SDK (not served): holds the members the app calls. init hands out a
// registration id for this install, kept in the app's own preferences; stopPush/resumePush switch
// delivery off and on; deliverNotification plays the push service, broadcasting a notification to
// the app's receiver the way the SDK does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String PREFERENCES = "jpush_stand_in";
    private static final String KEY_ID = "registrationId";
    private static final String KEY_STOPPED = "stopped";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Does nothing in this stub, unlike JPush, which switches its debug logging.
     */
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

    /**
     * A notification pushed to this install: broadcast to the app's receiver, unless push is stopped
     * or the SDK was never initialised.
     */
    public static void deliverNotification(Context context, String title, String alert) {
        if (getRegistrationID(context).isEmpty() || isPushStopped(context)) {
            return;
        }
        context.sendBroadcast(new Intent(ACTION_NOTIFICATION_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_NOTIFICATION_TITLE, title)
                .putExtra(EXTRA_ALERT, alert));
    }
}
