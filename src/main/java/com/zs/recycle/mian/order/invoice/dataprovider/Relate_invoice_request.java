package com.zs.recycle.mian.order.invoice.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for the "relate_invoice" service: links orders to an invoice. Also handed to the
 * success screen as a Parcelable, which counts the orders.
 */
public class Relate_invoice_request implements RequestService<Relate_invoice_request>, Parcelable {
    private String invoiceId;
    private List<Integer> goodsOrderIdList;
    private String reason;

    @Override
    public String getService() {
        return relate_invoice;
    }

    @Override
    public BaseBody<Relate_invoice_request> createBody() {
        BaseBody<Relate_invoice_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public List<Integer> getGoodsOrderIdList() {
        return goodsOrderIdList;
    }

    public void setGoodsOrderIdList(List<Integer> goodsOrderIdList) {
        this.goodsOrderIdList = goodsOrderIdList;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceId);
        dest.writeList(this.goodsOrderIdList);
        dest.writeString(this.reason);
    }

    public Relate_invoice_request() {
    }

    protected Relate_invoice_request(Parcel in) {
        this.invoiceId = in.readString();
        this.goodsOrderIdList = new ArrayList<>();
        in.readList(this.goodsOrderIdList, Integer.class.getClassLoader());
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<Relate_invoice_request> CREATOR = new Parcelable.Creator<Relate_invoice_request>() {
        @Override
        public Relate_invoice_request createFromParcel(Parcel source) {
            return new Relate_invoice_request(source);
        }

        @Override
        public Relate_invoice_request[] newArray(int size) {
            return new Relate_invoice_request[size];
        }
    };
}
