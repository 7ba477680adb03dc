/*
 * Holds the changeable subset of an order as eleven String fields: URLs with hashes for the
 * loading, before-unloading and after-unloading pictures, the received and settled weights, the
 * amount, and the settlement file path with its hash. OrderDetail keeps one as its modification
 * info and parcels it with writeParcelable. Every value passes through unchanged, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderUpdateInfo implements Parcelable {
    private String loadingPictureUrl; //装货图片
    private String loadingPictureHash;// hash
    private String receiveWeight;// 称重
    private String settleWeight; // 计入
    private String amount;
    private String settlementFilePath;
    /**
     * Hash of the settlement file. Its name differs from OrderDetail's settlementFilePathHash, so
     * copying values between the two classes needs an explicit mapping rather than matching names.
     */
    private String settlemetFileHash;

    /**
     * These two URL/hash pairs mirror fields of the same names in OrderDetail. Each hash is set
     * separately from its URL.
     */
    private String beforeUnloadingUrl; // 卸货前图片
    private String beforeUnloadingHash;// hash
    private String afterUnloadPictureUrl; //卸货后图片
    private String afterUnloadPictureHash;

    public String getLoadingPictureHash() {
        return loadingPictureHash;
    }

    public void setLoadingPictureHash(String loadingPictureHash) {
        this.loadingPictureHash = loadingPictureHash;
    }

    public String getLoadingPictureUrl() {
        return loadingPictureUrl;
    }

    public void setLoadingPictureUrl(String loadingPictureUrl) {
        this.loadingPictureUrl = loadingPictureUrl;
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

    public String getSettlemetFileHash() {
        return settlemetFileHash;
    }

    public void setSettlemetFileHash(String settlemetFileHash) {
        this.settlemetFileHash = settlemetFileHash;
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

    /**
     * The no-arg constructor leaves all eleven fields null until the setters fill them.
     */
    public OrderUpdateInfo() {
    }

    /**
     * Each field goes through writeString, which accepts null, so an instance with every field
     * null round-trips with every field still null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loadingPictureUrl);
        dest.writeString(this.loadingPictureHash);
        dest.writeString(this.receiveWeight);
        dest.writeString(this.settleWeight);
        dest.writeString(this.amount);
        dest.writeString(this.settlementFilePath);
        dest.writeString(this.settlemetFileHash);
        dest.writeString(this.beforeUnloadingUrl);
        dest.writeString(this.beforeUnloadingHash);
        dest.writeString(this.afterUnloadPictureUrl);
        dest.writeString(this.afterUnloadPictureHash);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. Swapping two lines would
     * silently exchange their values, because every entry has the same String type.
     */
    protected OrderUpdateInfo(Parcel in) {
        this.loadingPictureUrl = in.readString();
        this.loadingPictureHash = in.readString();
        this.receiveWeight = in.readString();
        this.settleWeight = in.readString();
        this.amount = in.readString();
        this.settlementFilePath = in.readString();
        this.settlemetFileHash = in.readString();
        this.beforeUnloadingUrl = in.readString();
        this.beforeUnloadingHash = in.readString();
        this.afterUnloadPictureUrl = in.readString();
        this.afterUnloadPictureHash = in.readString();
    }

    /**
     * OrderDetail's readParcelable resolves this CREATOR through the class loader it passes in, so
     * the field must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<OrderUpdateInfo> CREATOR = new Parcelable.Creator<OrderUpdateInfo>() {
        @Override
        public OrderUpdateInfo createFromParcel(Parcel source) {
            return new OrderUpdateInfo(source);
        }

        @Override
        public OrderUpdateInfo[] newArray(int size) {
            return new OrderUpdateInfo[size];
        }
    };

    /**
     * Returning 0 means no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
