/*
 * Carries the serial number returned by the register-code check so it can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the single string,
 * and CREATOR rebuilds instances from a parcel.
 */
package com.zs.recycle.mian.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckCodeRes implements Parcelable {

    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public CheckCodeRes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNo);
    }

    protected CheckCodeRes(Parcel in) {
        // Reads the one string writeToParcel wrote; a null serialNo comes back as null.
        this.serialNo = in.readString();
    }

    public static final Parcelable.Creator<CheckCodeRes> CREATOR = new Parcelable.Creator<CheckCodeRes>() {
        @Override
        public CheckCodeRes createFromParcel(Parcel source) {
            return new CheckCodeRes(source);
        }

        @Override
        public CheckCodeRes[] newArray(int size) {
            return new CheckCodeRes[size];
        }
    };
}
