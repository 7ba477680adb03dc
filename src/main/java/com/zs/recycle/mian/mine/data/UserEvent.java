/*
 * Wraps a single User, set at construction and replaceable through the setter.
 */
package com.zs.recycle.mian.mine.data;

import com.zs.paypay.modulebase.bean.User;

public class UserEvent {
    private User mUser;

    public UserEvent(User user) {
        this.mUser = user;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }
}
