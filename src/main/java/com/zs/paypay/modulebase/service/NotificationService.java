/*
 * Keeps a foreground service running with a persistent notification. startService uses
 * startForegroundService on Android 8.0 and later; the service must then call startForeground
 * soon. onCreate does this with a notification built by createForegroundNotification. On 8.0 and
 * later that method first registers a high-importance channel. Tapping the notification opens the
 * bill screen. onDestroy removes the notification, and stopService triggers that path. Binding is
 * not supported, because onBind returns null.
 */
package com.zs.paypay.modulebase.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.base.App;

/**
 * 当前类注释:前台服务，通知
 */

public class NotificationService extends Service {

    /**
     * startForeground needs a non-zero id. Reusing the same id keeps a single notification.
     */
    private static final int NOTIFICATION_ID = 556;

    public static void startService(Context context) {
        //判断8.0手机
        Intent intent = new Intent(context, NotificationService.class);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base Service implementation returns START_STICKY, so the system may recreate the
        // service after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 当服务第一创建的时候调用
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per service instance, so repeated startService calls do not rebuild
        // the notification.
        this.startForeground(NOTIFICATION_ID, createForegroundNotification());

    }


    @Override
    public void onDestroy() {

        // true also removes the notification this service posted.
        stopForeground(true);
        super.onDestroy();
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        context.stopService(intent);
    }

    private Notification createForegroundNotification() {

        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // One fixed channel ID: registering it again on a later service creation changes nothing,
        // so the user's settings for the channel are kept.
        String NOTIFICATION_CHANNEL_ID = "notification_channel_id_01";
        // 不同版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel name shown in system settings comes from a string resource, so it
            // follows the device language.
            String channelName = App.getAppContext().getString(R.string.Voice_reminder_service);
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Before Android 8.0 the channel id is ignored, so the same builder works on all versions.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // 通知小图标
        mBuilder.setSmallIcon(R.drawable.ic_notification);
        mBuilder.setColor(Color.parseColor("#5F4EF0"));

        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_pay_launcher));

        mBuilder.setContentTitle(App.getAppContext().getString(R.string.Voice_reminder_for_receiving_money_is_at_your_service));
        mBuilder.setContentText(App.getAppContext().getString(R.string.A_good_day_starts_with_collecting_money));
        mBuilder.setWhen(System.currentTimeMillis());
        Intent intent_go = new Intent();
        // Resolved by class name within this app's package at tap time, so the activity must exist
        // under exactly this name.
        intent_go.setClassName(this, "com.zs.paypay.moduleproduct.bill.BillActivity");
        // With request code 1 and FLAG_UPDATE_CURRENT, a later build updates the existing
        // PendingIntent instead of adding another.
        mBuilder.setContentIntent(PendingIntent.getActivity(this, 1, intent_go, PendingIntent.FLAG_UPDATE_CURRENT));
        return mBuilder.build();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
