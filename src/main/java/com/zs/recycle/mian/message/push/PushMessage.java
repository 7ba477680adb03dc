package com.zs.recycle.mian.message.push;

/**
 * A push notification, posted on the EventBus when it arrives.
 */
public class PushMessage {

    private String title;

    public PushMessage(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
