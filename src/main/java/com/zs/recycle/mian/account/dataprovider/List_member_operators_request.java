/*
 * Asks the backend for the operators of one member identity, and the reply reaches the login view
 * as an OperatorBean. It carries a single field, which createBody places in the body and the
 * Parcelable methods write and read as one string, so an instance can be handed between screens.
 */
package com.zs.recycle.mian.account.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class List_member_operators_request implements RequestService<List_member_operators_request>, Parcelable {

    private String memberIdentity;

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }


    @Override
    public BaseBody<List_member_operators_request> createBody() {
        BaseBody<List_member_operators_request> baseBody = new BaseBody<>();
        // The body holds this same instance rather than a copy, so setter calls made after
        // createBody change what it carries.
        baseBody.setBizContent(this);
        return baseBody;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.memberIdentity);
    }

    public List_member_operators_request() {
    }

    protected List_member_operators_request(Parcel in) {
        // Reads the one string writeToParcel wrote; a null identity comes back as null.
        this.memberIdentity = in.readString();
    }

    public static final Parcelable.Creator<List_member_operators_request> CREATOR = new Parcelable.Creator<List_member_operators_request>() {
        @Override
        public List_member_operators_request createFromParcel(Parcel source) {
            return new List_member_operators_request(source);
        }

        @Override
        public List_member_operators_request[] newArray(int size) {
            return new List_member_operators_request[size];
        }
    };

    @Override
    public String getService() {
        return "list_member_operators";
    }

}
