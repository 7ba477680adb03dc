/*
 * Carries a password login for one member identity and operator login name. createBody wraps the
 * object as bizContent for the password_login service, and the Parcelable methods pass its three
 * strings between components in the order memberIdentity, password, operatorLoginName.
 */
package com.zs.recycle.mian.account.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Password_login_request implements RequestService<Password_login_request>,
        Parcelable {

    private String memberIdentity;
    private String password;
    private String operatorLoginName;

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getOperatorLoginName() {
        return operatorLoginName;
    }

    public void setOperatorLoginName(String operatorLoginName) {
        this.operatorLoginName = operatorLoginName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor; because all three fields are strings, a
        // mismatch would silently swap the password and the operator name.
        dest.writeString(this.memberIdentity);
        dest.writeString(this.password);
        dest.writeString(this.operatorLoginName);
    }

    public Password_login_request() {
    }

    protected Password_login_request(Parcel in) {
        // Reads back in write order, and any field that was null when written comes back null.
        this.memberIdentity = in.readString();
        this.password = in.readString();
        this.operatorLoginName = in.readString();
    }

    public static final Parcelable.Creator<Password_login_request> CREATOR = new Parcelable.Creator<Password_login_request>() {
        @Override
        public Password_login_request createFromParcel(Parcel source) {
            return new Password_login_request(source);
        }

        @Override
        public Password_login_request[] newArray(int size) {
            return new Password_login_request[size];
        }
    };

    @Override
    public BaseBody<Password_login_request> createBody() {
        BaseBody<Password_login_request> baseBody = new BaseBody<>();
        // bizContent refers to this object, so the body reflects the field values at the moment it
        // is used.
        baseBody.setBizContent(this);
        return baseBody;
    }

    @Override
    public String getService() {
        return "password_login";
    }

}
