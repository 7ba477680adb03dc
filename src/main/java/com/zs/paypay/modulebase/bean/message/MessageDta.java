/*
 * Common contract for rows in a message list. MultiItemEntity supplies getItemType, whose values
 * here are PUBLIC_NOTICE (0) or ORDER (1), and Parcelable lets rows pass between components.
 */
package com.zs.paypay.modulebase.bean.message;

import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface MessageDta extends MultiItemEntity, Parcelable {
    String ORDER_TYPE="consumption";
    int PUBLIC_NOTICE=0;
    int ORDER=1;

    String getAmount();

    String getOriginData();

    String getContent();

    long getTime();

    String getTitle();

    String getMessageId();

    String getNotifyType();

}
