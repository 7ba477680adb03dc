/*
 * Describes one operator account under a member: a default flag, login name, member id and
 * operator id, parcelled field by field in that order. toString returns only the login name, so
 * any view that shows items through toString displays operator login names.
 */
package com.zs.recycle.mian.account.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Operators implements Parcelable {

    /**
     * isDefault : Y
     * memberId : 1
     * operatorId : 1
     */

    private String isDefault;
    private String loginName;
    private int memberId;
    private int operatorId;

    /**
     * Returns the raw flag text, such as Y in the sample above; callers compare strings, not a
     * boolean.
     */
    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings, then two ints; the Parcel constructor reads them in exactly this
        // order.
        dest.writeString(this.isDefault);
        dest.writeString(this.loginName);
        dest.writeInt(this.memberId);
        dest.writeInt(this.operatorId);
    }

    public Operators() {
    }

    protected Operators(Parcel in) {
        this.isDefault = in.readString();
        this.loginName = in.readString();
        this.memberId = in.readInt();
        this.operatorId = in.readInt();
    }

    public static final Parcelable.Creator<Operators> CREATOR = new Parcelable.Creator<Operators>() {
        @Override
        public Operators createFromParcel(Parcel source) {
            return new Operators(source);
        }

        @Override
        public Operators[] newArray(int size) {
            return new Operators[size];
        }
    };

    @Override
    public String toString() {
        // Returns null if loginName was never set.
        return this.loginName;
    }
}
