package com.zs.recycle.mian.order.tax.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded tax payment certificate (完税证明), passed to the viewing screen as
 * "TaxPaymentCertificate".
 */
public class TaxPaymentCertificate implements Parcelable {
    private String taxPaymentFilePath;
    private String taxPaymentNo;
    private double amount; // 缴纳金额
    private double deductibleAmount; // 可抵扣金额
    private String gmtCreate;
    private String reason;

    public String getTaxPaymentFilePath() {
        return taxPaymentFilePath;
    }

    public String getTaxPaymentNo() {
        return taxPaymentNo;
    }

    public double getAmount() {
        return amount;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taxPaymentFilePath);
        dest.writeString(this.taxPaymentNo);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.deductibleAmount);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.reason);
    }

    protected TaxPaymentCertificate(Parcel in) {
        this.taxPaymentFilePath = in.readString();
        this.taxPaymentNo = in.readString();
        this.amount = in.readDouble();
        this.deductibleAmount = in.readDouble();
        this.gmtCreate = in.readString();
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<TaxPaymentCertificate> CREATOR = new Parcelable.Creator<TaxPaymentCertificate>() {
        @Override
        public TaxPaymentCertificate createFromParcel(Parcel source) {
            return new TaxPaymentCertificate(source);
        }

        @Override
        public TaxPaymentCertificate[] newArray(int size) {
            return new TaxPaymentCertificate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
