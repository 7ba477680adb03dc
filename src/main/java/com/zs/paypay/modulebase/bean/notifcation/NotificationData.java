/*
 * Carries the data for one notification: a Class reference, title, content, a descriptive text, a
 * timestamp and the order details behind it. The order details travel as a nested
 * NotifyOrderExtendData parcel, so the whole object, including the subclass fields, can be passed
 * between Android components and restored through CREATOR.
 */
package com.zs.paypay.modulebase.bean.notifcation;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationData implements Parcelable {
    private Class<?> cls;
    private String title;
    private String content;
    private NotifyOrderExtendData mNotifyOrderExtendData;
    private long time;
    private String clsName;
    private String contentDes;

    public String getContentDes() {
        return contentDes;
    }

    public void setContentDes(String contentDes) {
        this.contentDes = contentDes;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotifyOrderExtendData(NotifyOrderExtendData notifyOrderExtendData) {
        mNotifyOrderExtendData = notifyOrderExtendData;
    }

    public NotifyOrderExtendData getNotifyOrderExtendData() {
        return mNotifyOrderExtendData;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public NotificationData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Class object is Serializable, so it is stored by serialization; the read side casts
        // the result back to Class<?>.
        dest.writeSerializable(this.cls);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeLong(this.time);
        // writeParcelable also records the concrete class name, so the nested
        // NotifyOrderExtendData and its parent NotifyData fields are restored by that class's own
        // CREATOR. A null value is written as a null marker and reads back as null.
        dest.writeParcelable(this.mNotifyOrderExtendData, flags);
        dest.writeString(this.contentDes);
    }

    protected NotificationData(Parcel in) {
        this.cls = (Class<?>) in.readSerializable();
        this.title = in.readString();
        this.content = in.readString();
        this.time = in.readLong();
        // NotifyOrderExtendData's class loader is passed so that readParcelable can find that
        // class's CREATOR when the parcel is read in another component.
        this.mNotifyOrderExtendData = in.readParcelable(NotifyOrderExtendData.class.getClassLoader());
        this.contentDes = in.readString();
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
