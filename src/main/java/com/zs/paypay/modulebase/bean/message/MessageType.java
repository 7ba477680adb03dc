/*
 * Describes a message category: its code, a name, a language-specific name and the list of message
 * type strings grouped under it. It is a plain bean that can be parceled, and writeToParcel and
 * the Parcel constructor handle the four fields in the same order.
 */
package com.zs.paypay.modulebase.bean.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MessageType implements Parcelable{
    private String categoryName;
    private String categoryLanguageName;
    private List<String> messageTypes;
    private String categoryCode;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryLanguageName() {
        return categoryLanguageName;
    }

    public void setCategoryLanguageName(String categoryLanguageName) {
        this.categoryLanguageName = categoryLanguageName;
    }

    public List<String> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(List<String> messageTypes) {
        this.messageTypes = messageTypes;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public MessageType() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryName);
        dest.writeString(this.categoryLanguageName);
        // writeStringList records the list length first and writes a null list as a marker.
        // createStringArrayList turns that marker back into null, so an unset list stays null
        // after unparceling rather than becoming empty.
        dest.writeStringList(this.messageTypes);
        dest.writeString(this.categoryCode);
    }

    protected MessageType(Parcel in) {
        this.categoryName = in.readString();
        this.categoryLanguageName = in.readString();
        // createStringArrayList builds a new ArrayList, so the object read from the Parcel holds
        // its own list.
        this.messageTypes = in.createStringArrayList();
        this.categoryCode = in.readString();
    }

    public static final Creator<MessageType> CREATOR = new Creator<MessageType>() {
        @Override
        public MessageType createFromParcel(Parcel source) {
            return new MessageType(source);
        }

        @Override
        public MessageType[] newArray(int size) {
            return new MessageType[size];
        }
    };
}
