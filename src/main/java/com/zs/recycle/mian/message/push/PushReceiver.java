package com.zs.recycle.mian.message.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush notifications and posts each as a PushMessage, so the home page refreshes its
 * badges.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new PushMessage(intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE)));
    }
}
