/*
 * Plain holder for a member account's status flags, identity fields and login token, with a getter
 * and setter per field. LocalUser fills it from stored JSON through Gson, reads its token,
 * real-name status and default flag, and saves it back. It also moves between components as a
 * Parcelable, writing its fields in a fixed order that the Parcel constructor reads back in the
 * same order. getAccountName chooses a display name, and toString prints every field.
 */
package com.zs.paypay.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class User implements Parcelable {

    private String authStatus;
    /**
     * LocalUser.isRealName treats "1", compared ignoring case, as real-name verified; any other
     * value, null included, is not.
     */
    private String realStatus;
    /**
     * LocalUser.isDefaultAdministrators treats "Y" in either case as the default administrator.
     */
    private String isDefault;
    private String lockStatus;
    private String loginName;
    /**
     * A non-empty value is what LocalUser.isLogin takes as logged in.
     */
    private String loginToken;
    private String memberId;
    private String memberName;
    /**
     * Returned by LocalUser.getAccount as the account shown for the user.
     */
    private String memberIdentity;
    private String memberType;
    /**
     * Held as a double and written to the parcel with writeDouble, while the accessors take and
     * give int; the getter truncates toward zero, so 12.9 reads back as 12, and values outside the
     * int range clamp to Integer.MAX_VALUE or MIN_VALUE.
     */
    private double operatorId;
    private String operatorStatus;
    private String status;
    /**
     * Handed out by LocalUser.getLoginTokenType.
     */
    private String tokenType;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(String realStatus) {
        this.realStatus = realStatus;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getAccountName() {
        // An empty or null memberName falls through to loginName, so "" with loginName "alice"
        // yields "alice".
        if (!TextUtils.isEmpty(memberName)) {
            return memberName;
        }
        return getLoginName();
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public int getOperatorId() {
        return (int) operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorStatus() {
        return operatorStatus;
    }

    public void setOperatorStatus(String operatorStatus) {
        this.operatorStatus = operatorStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fourteen values, one per field, including operatorId as a double; the Parcel constructor
        // must read them in exactly this order or fields shift into one another.
        dest.writeString(this.authStatus);
        dest.writeString(this.realStatus);
        dest.writeString(this.isDefault);
        dest.writeString(this.lockStatus);
        dest.writeString(this.loginName);
        dest.writeString(this.loginToken);
        dest.writeString(this.memberId);
        dest.writeString(this.memberName);
        dest.writeString(this.memberIdentity);
        dest.writeString(this.memberType);
        dest.writeDouble(this.operatorId);
        dest.writeString(this.operatorStatus);
        dest.writeString(this.status);
        dest.writeString(this.tokenType);
    }

    public User() {
    }

    /**
     * Mirrors writeToParcel field by field, so a field added to one must be added to the other at
     * the same position.
     */
    protected User(Parcel in) {
        this.authStatus = in.readString();
        this.realStatus = in.readString();
        this.isDefault = in.readString();
        this.lockStatus = in.readString();
        this.loginName = in.readString();
        this.loginToken = in.readString();
        this.memberId = in.readString();
        this.memberName = in.readString();
        this.memberIdentity = in.readString();
        this.memberType = in.readString();
        this.operatorId = in.readDouble();
        this.operatorStatus = in.readString();
        this.status = in.readString();
        this.tokenType = in.readString();
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public String toString() {
        // Lists all fields, the login token included.
        return "User{" +
                "authStatus='" + authStatus + '\'' +
                ", realStatus='" + realStatus + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", lockStatus='" + lockStatus + '\'' +
                ", loginName='" + loginName + '\'' +
                ", loginToken='" + loginToken + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberIdentity='" + memberIdentity + '\'' +
                ", memberType='" + memberType + '\'' +
                ", operatorId=" + operatorId +
                ", operatorStatus='" + operatorStatus + '\'' +
                ", status='" + status + '\'' +
                ", tokenType='" + tokenType + '\'' +
                '}';
    }
}
