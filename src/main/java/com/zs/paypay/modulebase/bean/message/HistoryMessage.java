/*
 * Represents one stored message from a history list and exposes it through MessageDta, so a
 * multi-type list adapter can pick its row layout. getItemType classifies the message as ORDER or
 * PUBLIC_NOTICE, checking categoryCode first and the message type second. getNotifyType reports
 * the messageType field. Instances pass between Android components as a Parcelable, and
 * writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.zs.paypay.modulebase.bean.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class HistoryMessage implements MessageDta {
    private String messageId;
    private String messageType;
    private String notifyData;
    private String gmtCreate;
    private long time;
    private String categoryCode;

    /**
     * A case-insensitive match of categoryCode against "trade" wins outright: categoryCode "TRADE"
     * gives ORDER whatever the message type is, and a null categoryCode simply fails the match.
     */
    @Override
    public int getItemType() {
        if (PushMessageType.MessageType.TRADE.equalsIgnoreCase(categoryCode)) {
            return ORDER;
        } else if (!TextUtils.isEmpty(getNotifyType())) {
            // This switch is case-sensitive, unlike the category check. messageType "withdraw"
            // gives ORDER (1), while "Withdraw" or "notice" falls to PUBLIC_NOTICE (0).
            switch (getNotifyType()) {
                case PushMessageType.CONSUMPTION:
                case PushMessageType.DEPOSIT:
                case PushMessageType.WITHDRAW:
                case PushMessageType.TRANSFER:
                    return ORDER;
                default:
                    return PUBLIC_NOTICE;
            }
        }
        return PUBLIC_NOTICE;
    }

    @Override
    public String getAmount() {
        return null;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    @Override
    public String getOriginData() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getNotifyData() {
        return notifyData;
    }

    public void setNotifyData(String notifyData) {
        this.notifyData = notifyData;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getMessageId() {
        return messageId;
    }

    /**
     * The notify type seen by getItemType and by MessageDta callers is the messageType field, so
     * setMessageType changes both getters.
     */
    @Override
    public String getNotifyType() {
        return messageType;
    }

    public HistoryMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the read order in the Parcel constructor below,
        // because Parcel values carry no names.
        dest.writeString(this.messageId);
        dest.writeString(this.messageType);
        dest.writeString(this.notifyData);
        dest.writeString(this.gmtCreate);
        dest.writeLong(this.time);
        dest.writeString(this.categoryCode);
    }

    protected HistoryMessage(Parcel in) {
        this.messageId = in.readString();
        this.messageType = in.readString();
        this.notifyData = in.readString();
        this.gmtCreate = in.readString();
        this.time = in.readLong();
        this.categoryCode = in.readString();
    }

    /**
     * Android needs this static CREATOR to rebuild HistoryMessage objects, and arrays of them,
     * from a Parcel.
     */
    public static final Parcelable.Creator<HistoryMessage> CREATOR = new Parcelable.Creator<HistoryMessage>() {
        @Override
        public HistoryMessage createFromParcel(Parcel source) {
            return new HistoryMessage(source);
        }

        @Override
        public HistoryMessage[] newArray(int size) {
            return new HistoryMessage[size];
        }
    };
}
