/*
 * Base bean for an order-related notification payload, made of eight strings: notify type, amount,
 * role, two trade numbers, creation time, failure reason and status. Each field name equals a
 * snake_case key in NotifyDataKey. NotifyOrderExtendData extends this class, and its parcel
 * methods run these methods first, so these eight strings always form the start of the subclass's
 * parcel.
 */
package com.zs.paypay.modulebase.bean.notifcation;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyData implements Parcelable {

    /**
     * Because these fields are protected, NotifyOrderExtendData and other classes in this package
     * can reach them directly.
     */
    protected String notify_type;
    protected String amount;
    protected String role;
    protected String outer_trade_no;
    protected String inner_trade_no;
    protected String notify_create;
    protected String fail_reason;
    protected String status;

    /**
     * Arguments are assigned in the same order as the parcel layout. All of them are strings, so
     * swapping two arguments at a call site still compiles.
     */
    public NotifyData(String notify_type, String amount, String role, String outer_trade_no, String inner_trade_no, String notify_create, String fail_reason, String status) {
        this.notify_type = notify_type;
        this.amount = amount;
        this.role = role;
        this.outer_trade_no = outer_trade_no;
        this.inner_trade_no = inner_trade_no;
        this.notify_create = notify_create;
        this.fail_reason = fail_reason;
        this.status = status;
    }

    public String getNotify_type() {
        return notify_type;
    }

    public void setNotify_type(String notify_type) {
        this.notify_type = notify_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getOuter_trade_no() {
        return outer_trade_no;
    }

    public void setOuter_trade_no(String outer_trade_no) {
        this.outer_trade_no = outer_trade_no;
    }

    public String getInner_trade_no() {
        return inner_trade_no;
    }

    public void setInner_trade_no(String inner_trade_no) {
        this.inner_trade_no = inner_trade_no;
    }

    public String getNotify_create() {
        return notify_create;
    }

    public void setNotify_create(String notify_create) {
        this.notify_create = notify_create;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The no-argument constructor leaves every field null; NotifyOrderExtendData's no-argument
     * constructor calls it implicitly.
     */
    public NotifyData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing the order or count of these writes shifts every field the subclass reads after
        // super(in), not only the fields here.
        dest.writeString(this.notify_type);
        dest.writeString(this.amount);
        dest.writeString(this.role);
        dest.writeString(this.outer_trade_no);
        dest.writeString(this.inner_trade_no);
        dest.writeString(this.notify_create);
        dest.writeString(this.fail_reason);
        dest.writeString(this.status);
    }

    /**
     * The reads must mirror writeToParcel exactly, with notify_type first and status eighth.
     */
    protected NotifyData(Parcel in) {
        this.notify_type = in.readString();
        this.amount = in.readString();
        this.role = in.readString();
        this.outer_trade_no = in.readString();
        this.inner_trade_no = in.readString();
        this.notify_create = in.readString();
        this.fail_reason = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<NotifyData> CREATOR = new Parcelable.Creator<NotifyData>() {
        @Override
        public NotifyData createFromParcel(Parcel source) {
            return new NotifyData(source);
        }

        @Override
        public NotifyData[] newArray(int size) {
            return new NotifyData[size];
        }
    };
}
