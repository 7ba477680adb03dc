/*
 * Final registration step: sends the serial number from the code check together with the chosen
 * login password under the register_advance service. Both fields have no access modifier, so
 * classes in this package can set them directly as well as through the setters, and both are
 * written to and read from a Parcel in the order serialNo, loginPassword.
 */
package com.zs.recycle.mian.account.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class RegisterConfirmReq implements RequestService<RegisterConfirmReq>, Parcelable {

    String serialNo;//验证码验证接口返回的后台流水号
    String loginPassword;//登录密码

    @Override
    public BaseBody<RegisterConfirmReq> createBody() {
        BaseBody<RegisterConfirmReq> baseBody = new BaseBody<>();
        // Wraps this instance, so a serialNo still null at send time goes out as null.
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serialNo);
        dest.writeString(this.loginPassword);
    }

    public RegisterConfirmReq() {
    }

    protected RegisterConfirmReq(Parcel in) {
        // Reads serialNo first to match the order in writeToParcel.
        this.serialNo = in.readString();
        this.loginPassword = in.readString();
    }

    public static final Parcelable.Creator<RegisterConfirmReq> CREATOR = new Parcelable.Creator<RegisterConfirmReq>() {
        @Override
        public RegisterConfirmReq createFromParcel(Parcel source) {
            return new RegisterConfirmReq(source);
        }

        @Override
        public RegisterConfirmReq[] newArray(int size) {
            return new RegisterConfirmReq[size];
        }
    };

    @Override
    public String getService() {
        return "register_advance";
    }

}
