/*
 * Checks a registration code: member identity, member type, area code and auth code go out under
 * check_register_code, and RegisterContract's view receives a CheckCodeRes. memberIdentity and
 * memberType are public fields with accessors, while areaCode and authCode are private. The
 * Parcelable code writes and reads all four strings in declaration order.
 */
package com.zs.recycle.mian.account.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class RegisterReq implements RequestService<RegisterReq>, Parcelable {

    private static final long serialVersionUID = -4873691563532572618L;

    public String memberIdentity;//用户账号/证件号 - 运营人员账号或个人登录账号
    public String memberType;//用户类型 PERSONAL USER

    private String areaCode;//区域码
    private String authCode;//验证码

    @Override
    public BaseBody<RegisterReq> createBody() {
        BaseBody<RegisterReq> baseBody = new BaseBody<>();
        // Wraps this same instance rather than a copy, so fields changed after createBody also
        // show in the body.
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

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is memberIdentity, memberType, areaCode, authCode, and the Parcel constructor
        // relies on it; swapping areaCode and authCode would still compile but mix up the values.
        dest.writeString(this.memberIdentity);
        dest.writeString(this.memberType);
        dest.writeString(this.areaCode);
        dest.writeString(this.authCode);
    }

    public RegisterReq() {
    }

    protected RegisterReq(Parcel in) {
        this.memberIdentity = in.readString();
        this.memberType = in.readString();
        this.areaCode = in.readString();
        this.authCode = in.readString();
    }

    public static final Parcelable.Creator<RegisterReq> CREATOR = new Parcelable.Creator<RegisterReq>() {
        @Override
        public RegisterReq createFromParcel(Parcel source) {
            return new RegisterReq(source);
        }

        @Override
        public RegisterReq[] newArray(int size) {
            return new RegisterReq[size];
        }
    };

    @Override
    public String getService() {
        // The service name matches the RegisterContract.Service method check_register_code that
        // takes this request, not the class name.
        return "check_register_code";
    }

}
