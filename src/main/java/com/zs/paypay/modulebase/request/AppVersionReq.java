/*
 * Builds the request for the get_update_strategy service. The request object itself is the
 * business content of the body it creates. Its only field, appId, is also what goes into and comes
 * out of a Parcel.
 */
package com.zs.paypay.modulebase.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class AppVersionReq implements RequestService<AppVersionReq>, Parcelable {

    /**
     * Fixed default. It is sent with each request and written as the sole Parcel entry.
     */
    private String appId = "zszy";


    public AppVersionReq() {

    }

    @Override
    public BaseBody<AppVersionReq> createBody() {
        // Wraps this same instance as bizContent, so any later change to appId shows in the body.
        BaseBody<AppVersionReq> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    @Override
    public String getService() {

        return get_update_strategy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AppVersionReq(Parcel in) {
        // Must read in the same order that writeToParcel writes: one string.
        this.appId = in.readString();
    }

    public static final Creator<AppVersionReq> CREATOR = new Creator<AppVersionReq>() {
        @Override
        public AppVersionReq createFromParcel(Parcel source) {
            return new AppVersionReq(source);
        }

        @Override
        public AppVersionReq[] newArray(int size) {
            return new AppVersionReq[size];
        }
    };
}
