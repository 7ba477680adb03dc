/*
 * Describes a member and its operator accounts: account, numeric member id, member type and a list
 * of Operators. It is Parcelable so the result of list_member_operators can move between screens,
 * with writes and reads in the order memberId, memberType, account, then the list.
 */
package com.zs.recycle.mian.account.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OperatorBean implements Parcelable {

    /**
     * memberId : 100
     * memberType : P
     */

    private String account;
    private int memberId;
    private String memberType;
    private List<Operators> operatorInfos;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public List<Operators> getOperatorInfos() {
        return operatorInfos;
    }

    public void setOperatorInfos(List<Operators> operatorInfos) {
        this.operatorInfos = operatorInfos;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; swapping memberId and memberType would
        // misread every later field.
        dest.writeInt(this.memberId);
        dest.writeString(this.memberType);
        dest.writeString(this.account);
        dest.writeList(this.operatorInfos);
    }

    public OperatorBean() {
    }

    protected OperatorBean(Parcel in) {
        this.memberId = in.readInt();
        this.memberType = in.readString();
        this.account = in.readString();
        // A fresh list is created before readList fills it, so an unparcelled bean never has a
        // null operatorInfos.
        this.operatorInfos = new ArrayList<Operators>();
        // The Operators class loader lets readList rebuild each element through Operators.CREATOR.
        in.readList(this.operatorInfos, Operators.class.getClassLoader());
    }

    public static final Parcelable.Creator<OperatorBean> CREATOR = new Parcelable.Creator<OperatorBean>() {
        @Override
        public OperatorBean createFromParcel(Parcel source) {
            return new OperatorBean(source);
        }

        @Override
        public OperatorBean[] newArray(int size) {
            return new OperatorBean[size];
        }
    };
}
