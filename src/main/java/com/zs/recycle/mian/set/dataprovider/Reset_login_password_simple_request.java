/*
 * Carries the old and new login passwords for the reset_login_password_simple call. It serves both
 * as the request body and as a Parcelable that can pass between Android components. createBody
 * sets the instance itself as the body's biz content, and getService supplies the service name
 * separately.
 */
package com.zs.recycle.mian.set.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Reset_login_password_simple_request implements RequestService<Reset_login_password_simple_request>, Parcelable {
    /**
     * service : reset_login_password_simple
     */

    private String oldPassword;
    private String newPassword;

    @Override
    public String getService() {
        return "reset_login_password_simple";
    }

    @Override
    public BaseBody<Reset_login_password_simple_request> createBody() {
        BaseBody<Reset_login_password_simple_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as oldPassword then newPassword, and the Parcel constructor reads
        // them back in that same order. Any added field must be written and read at the same
        // position in both places, or values land in the wrong fields.
        dest.writeString(this.oldPassword);
        dest.writeString(this.newPassword);
    }

    public Reset_login_password_simple_request() {
    }

    protected Reset_login_password_simple_request(Parcel in) {
        this.oldPassword = in.readString();
        this.newPassword = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel. It delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Reset_login_password_simple_request> CREATOR = new Parcelable.Creator<Reset_login_password_simple_request>() {
        @Override
        public Reset_login_password_simple_request createFromParcel(Parcel source) {
            return new Reset_login_password_simple_request(source);
        }

        @Override
        public Reset_login_password_simple_request[] newArray(int size) {
            return new Reset_login_password_simple_request[size];
        }
    };

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
