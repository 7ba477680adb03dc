package com.zs.recycle.mian.set.operator.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An operator of the member with its roles; passed to the edit screen as the "operatorAccount"
 * extra.
 */
public class OperatorAccount implements Parcelable {

    private int operatorId;
    private String loginName;//登录账号
    private String operateName;//姓名
    private List<Part> relationRoles;//所属角色

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public List<Part> getRelationRoles() {
        return relationRoles;
    }

    public void setRelationRoles(List<Part> relationRoles) {
        this.relationRoles = relationRoles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.operatorId);
        dest.writeString(this.loginName);
        dest.writeString(this.operateName);
        dest.writeTypedList(this.relationRoles);
    }

    public OperatorAccount() {
    }

    protected OperatorAccount(Parcel in) {
        this.operatorId = in.readInt();
        this.loginName = in.readString();
        this.operateName = in.readString();
        this.relationRoles = in.createTypedArrayList(Part.CREATOR);
    }

    public static final Parcelable.Creator<OperatorAccount> CREATOR = new Parcelable.Creator<OperatorAccount>() {
        @Override
        public OperatorAccount createFromParcel(Parcel source) {
            return new OperatorAccount(source);
        }

        @Override
        public OperatorAccount[] newArray(int size) {
            return new OperatorAccount[size];
        }
    };
}
