/*
 * Request body for the update_order service, carrying an order id with its loading picture,
 * weights, amount, settlement file and before- and after-unloading pictures. Callers fill the
 * fields through setters. createBody puts this object into a BaseBody as biz content, and
 * getService reports the fixed service name. The object implements Parcelable, and the Parcel
 * constructor must read the fields in the order writeToParcel writes them.
 */
package com.zs.recycle.mian.order.page.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Update_order_request implements RequestService<Update_order_request>, Parcelable {
    /**
     * A primitive int, so an order id that was never set goes out and comes back from a parcel as
     * 0.
     */
    private int orderId;
    private String loadingPictureUrl; //装货图片url
    private String loadingPictureHash; //装货图片hash
    /**
     * Weights and amount are kept as text; nothing here parses or checks them as numbers.
     */
    private String receiveWeight;
    private String settleWeight;
    private String amount;
    /**
     * These property names are spelled differently from the similar fields in the process_order
     * request, so one setter call does not carry over between the two request types.
     */
    private String settlementFilePath;  //结算单路径
    private String settlementFileHash;  //结算单图片hash
    private String beforeUnloadingUrl;  //入库前图片url
    private String beforeUnloadingHash;  //入库前图片hash
    private String afterUnloadPictureUrl;   //入库后图片url
    private String afterUnloadPictureHash;  //入库后图片hash

    @Override
    public BaseBody<Update_order_request> createBody() {
        // A new BaseBody is made on every call, with this instance as its biz content.
        BaseBody<Update_order_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getLoadingPictureUrl() {
        return loadingPictureUrl;
    }

    public void setLoadingPictureUrl(String loadingPictureUrl) {
        this.loadingPictureUrl = loadingPictureUrl;
    }

    public String getLoadingPictureHash() {
        return loadingPictureHash;
    }

    public void setLoadingPictureHash(String loadingPictureHash) {
        this.loadingPictureHash = loadingPictureHash;
    }

    public String getReceiveWeight() {
        return receiveWeight;
    }

    public void setReceiveWeight(String receiveWeight) {
        this.receiveWeight = receiveWeight;
    }

    public String getSettleWeight() {
        return settleWeight;
    }

    public void setSettleWeight(String settleWeight) {
        this.settleWeight = settleWeight;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSettlementFilePath() {
        return settlementFilePath;
    }

    public void setSettlementFilePath(String settlementFilePath) {
        this.settlementFilePath = settlementFilePath;
    }

    public String getSettlementFileHash() {
        return settlementFileHash;
    }

    public void setSettlementFileHash(String settlementFileHash) {
        this.settlementFileHash = settlementFileHash;
    }

    public String getBeforeUnloadingUrl() {
        return beforeUnloadingUrl;
    }

    public void setBeforeUnloadingUrl(String beforeUnloadingUrl) {
        this.beforeUnloadingUrl = beforeUnloadingUrl;
    }

    public String getBeforeUnloadingHash() {
        return beforeUnloadingHash;
    }

    public void setBeforeUnloadingHash(String beforeUnloadingHash) {
        this.beforeUnloadingHash = beforeUnloadingHash;
    }

    public String getAfterUnloadPictureUrl() {
        return afterUnloadPictureUrl;
    }

    public void setAfterUnloadPictureUrl(String afterUnloadPictureUrl) {
        this.afterUnloadPictureUrl = afterUnloadPictureUrl;
    }

    public String getAfterUnloadPictureHash() {
        return afterUnloadPictureHash;
    }

    public void setAfterUnloadPictureHash(String afterUnloadPictureHash) {
        this.afterUnloadPictureHash = afterUnloadPictureHash;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no parcelled value is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id goes first as an int, then the eleven strings in declaration order; null
        // strings are written as null and read back as null.
        dest.writeInt(this.orderId);
        dest.writeString(this.loadingPictureUrl);
        dest.writeString(this.loadingPictureHash);
        dest.writeString(this.receiveWeight);
        dest.writeString(this.settleWeight);
        dest.writeString(this.amount);
        dest.writeString(this.settlementFilePath);
        dest.writeString(this.settlementFileHash);
        dest.writeString(this.beforeUnloadingUrl);
        dest.writeString(this.beforeUnloadingHash);
        dest.writeString(this.afterUnloadPictureUrl);
        dest.writeString(this.afterUnloadPictureHash);
    }

    public Update_order_request() {
    }

    protected Update_order_request(Parcel in) {
        // Reads the fields back in the order they were written, so the order id is read first with
        // readInt. Reading a string here would throw off every later field.
        this.orderId = in.readInt();
        this.loadingPictureUrl = in.readString();
        this.loadingPictureHash = in.readString();
        this.receiveWeight = in.readString();
        this.settleWeight = in.readString();
        this.amount = in.readString();
        this.settlementFilePath = in.readString();
        this.settlementFileHash = in.readString();
        this.beforeUnloadingUrl = in.readString();
        this.beforeUnloadingHash = in.readString();
        this.afterUnloadPictureUrl = in.readString();
        this.afterUnloadPictureHash = in.readString();
    }

    /**
     * Lets the framework rebuild instances; createFromParcel calls the protected constructor, and
     * newArray gives an array of nulls of the requested size.
     */
    public static final Creator<Update_order_request> CREATOR = new Creator<Update_order_request>() {
        @Override
        public Update_order_request createFromParcel(Parcel source) {
            return new Update_order_request(source);
        }

        @Override
        public Update_order_request[] newArray(int size) {
            return new Update_order_request[size];
        }
    };

    @Override
    public String getService() {
        // Fixed service name for every instance; nothing in this class can replace it.
        return "update_order";
    }

}
