/*
 * Starts a registration by sending a member identity and member type under register_apply, and the
 * view then gets back only a boolean, isSend. createBody wraps the instance as bizContent, and the
 * Parcelable methods write and read the two strings in declaration order so the request can pass
 * between screens.
 */
package com.zs.recycle.mian.account.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Register_apply_request implements RequestService<Register_apply_request>, Parcelable {

    private String memberIdentity;
    private String memberType;//用户类型 PERSONAL NATURALROLE CORPORATION

    @Override
    public BaseBody<Register_apply_request> createBody() {
        BaseBody<Register_apply_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memberIdentity);
        // memberType follows memberIdentity, and the Parcel constructor reads them in the same
        // order.
        dest.writeString(this.memberType);
    }

    public Register_apply_request() {
    }

    protected Register_apply_request(Parcel in) {
        this.memberIdentity = in.readString();
        this.memberType = in.readString();
    }

    public static final Parcelable.Creator<Register_apply_request> CREATOR = new Parcelable.Creator<Register_apply_request>() {
        @Override
        public Register_apply_request createFromParcel(Parcel source) {
            return new Register_apply_request(source);
        }

        @Override
        public Register_apply_request[] newArray(int size) {
            return new Register_apply_request[size];
        }
    };

    @Override
    public String getService() {
        // Matches the RegisterContract.Service method register_apply that takes this request.
        return "register_apply";
    }

}
