/*
 * Both methods act on EventBus.getDefault() and check registration first, so a subscriber
 * registered on the default bus elsewhere also counts.
 */
package com.zs.paypay.modulebase.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册与注销，重复调用不会抛异常
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
