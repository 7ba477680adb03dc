/*
 * Request body for the process_order service, holding one order's receiver, goods, driver,
 * vehicle, picture, weight, settlement, location and track details. Callers fill the fields
 * through setters. createBody then puts this object into a BaseBody as its biz content, and
 * getService names the service. The object also implements Parcelable so it can be handed between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order.
 */
package com.zs.recycle.mian.order.page.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Process_order_request implements RequestService<Process_order_request>, Parcelable {
    private String eventType;
    /**
     * A primitive int, so an order id that was never set is sent and parcelled as 0, not null.
     */
    private int orderId;
    private int receiverId;
    private String receiverName;
    private String receiverAddress;
    private String receiverPhone;
    /**
     * Held as an int like the other ids, so its default is 0 when no setter is called.
     */
    private int selfPick;
    private String goodsName;
    private int goodsCategoryId; //货品名称id
    private int driverId;
    private String plateNumber;
    private String plateNumberType;//车牌颜色
    /**
     * The car-picture accessors read and write this field as well, so both accessor pairs share
     * one value.
     */
    private String loadingPictureUrl;
    private String loadingPictureHash;
    private String contractNo;

    /**
     * The weights and the amount are kept as strings, so this class does no numeric parsing,
     * rounding or range checks on them.
     */
    private String receiveWeight;
    private String settleWeight;
    private String amount;
    private String settlemetFilePath;
    private String settlemetFileHash;//结算单图片hash

    private String beforeUnloadingUrl;//入库前图片url
    private String beforeUnloadingHash;//入库前图片hash
    private String afterUnloadPictureUrl;//入库后图片url
    private String afterUnloadPictureHash;//入库后图片hash

    private String receiverAddressLon;// 收货详细位置 经度
    private String receiverAddressLat;// 收货详细位置 纬度
    private String deliveryFromLon;// 收货详细起始位置 经度
    private String deliveryFromLat;// 收货详细起始位置 纬度
    private String deliveryFrom;// 收货起始位置


    /**
     * The track is carried as one string; this class neither builds nor reads its contents.
     */
    private String trackPoints;

    @Override
    public BaseBody<Process_order_request> createBody() {
        // A new BaseBody is made on every call, and this request instance becomes its biz content.
        BaseBody<Process_order_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public String getPlateNumberType() {
        return plateNumberType;
    }

    public void setPlateNumberType(String plateNumberType) {
        this.plateNumberType = plateNumberType;
    }

    public int getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(int goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getLoadingPictureUrl() {
        return loadingPictureUrl;
    }

    public void setLoadingPictureUrl(String loadingPictureUrl) {
        this.loadingPictureUrl = loadingPictureUrl;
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

    public String getLoadingPictureHash() {
        return loadingPictureHash;
    }

    public void setLoadingPictureHash(String loadingPictureHash) {
        this.loadingPictureHash = loadingPictureHash;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getSelfPick() {
        return selfPick;
    }

    public void setSelfPick(int selfPick) {
        this.selfPick = selfPick;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public void setDeliveryFrom(String deliveryFrom) {
        this.deliveryFrom = deliveryFrom;
    }

    /**
     * Another name for getLoadingPictureUrl; it returns the same field.
     */
    public String getCarPictureUrl() {
        return loadingPictureUrl;
    }

    /**
     * Writes loadingPictureUrl, so whichever of this and setLoadingPictureUrl runs last sets the
     * URL that is sent.
     */
    public void setCarPictureUrl(String loadingPictureUrl) {
        this.loadingPictureUrl = loadingPictureUrl;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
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

    public String getSettlemetFilePath() {
        return settlemetFilePath;
    }

    public void setSettlemetFilePath(String settlemetFilePath) {
        this.settlemetFilePath = settlemetFilePath;
    }

    public String getReceiverAddressLon() {
        return receiverAddressLon;
    }

    public void setReceiverAddressLon(String receiverAddressLon) {
        this.receiverAddressLon = receiverAddressLon;
    }

    public String getReceiverAddressLat() {
        return receiverAddressLat;
    }

    public void setReceiverAddressLat(String receiverAddressLat) {
        this.receiverAddressLat = receiverAddressLat;
    }

    public String getDeliveryFromLon() {
        return deliveryFromLon;
    }

    public void setDeliveryFromLon(String deliveryFromLon) {
        this.deliveryFromLon = deliveryFromLon;
    }

    public String getDeliveryFromLat() {
        return deliveryFromLat;
    }

    public void setDeliveryFromLat(String deliveryFromLat) {
        this.deliveryFromLat = deliveryFromLat;
    }

    public String getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(String trackPoints) {
        this.trackPoints = trackPoints;
    }

    @Override
    public String getService() {
        // The service name is fixed here, unlike the order-list request, whose name can be
        // replaced on each instance.
        return "process_order";
    }

    /**
     * Leaves every String null and every int 0 until the setters fill them in.
     */
    public Process_order_request() {

    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values is a file descriptor.
        return 0;
    }

    /**
     * Writes all thirty fields in declaration order, ints with writeInt and strings with
     * writeString. A null string is written as null and reads back as null. An int that was never
     * set is written as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventType);
        dest.writeInt(this.orderId);
        dest.writeInt(this.receiverId);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverPhone);
        dest.writeInt(this.selfPick);
        dest.writeString(this.goodsName);
        dest.writeInt(this.goodsCategoryId);
        dest.writeInt(this.driverId);
        dest.writeString(this.plateNumber);
        dest.writeString(this.plateNumberType);
        dest.writeString(this.loadingPictureUrl);
        dest.writeString(this.loadingPictureHash);
        dest.writeString(this.contractNo);
        dest.writeString(this.receiveWeight);
        dest.writeString(this.settleWeight);
        dest.writeString(this.amount);
        dest.writeString(this.settlemetFilePath);
        dest.writeString(this.settlemetFileHash);
        dest.writeString(this.beforeUnloadingUrl);
        dest.writeString(this.beforeUnloadingHash);
        dest.writeString(this.afterUnloadPictureUrl);
        dest.writeString(this.afterUnloadPictureHash);
        dest.writeString(this.receiverAddressLon);
        dest.writeString(this.receiverAddressLat);
        dest.writeString(this.deliveryFromLon);
        dest.writeString(this.deliveryFromLat);
        dest.writeString(this.deliveryFrom);
        dest.writeString(this.trackPoints);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, from eventType to
     * trackPoints. If one extra read or write were added on only one side, every later field would
     * read a neighbour's value. For example, a readString added before orderId would take
     * eventType, and orderId would then read bytes meant for another field.
     */
    protected Process_order_request(Parcel in) {
        this.eventType = in.readString();
        this.orderId = in.readInt();
        this.receiverId = in.readInt();
        this.receiverName = in.readString();
        this.receiverAddress = in.readString();
        this.receiverPhone = in.readString();
        this.selfPick = in.readInt();
        this.goodsName = in.readString();
        this.goodsCategoryId = in.readInt();
        this.driverId = in.readInt();
        this.plateNumber = in.readString();
        this.plateNumberType = in.readString();
        this.loadingPictureUrl = in.readString();
        this.loadingPictureHash = in.readString();
        this.contractNo = in.readString();
        this.receiveWeight = in.readString();
        this.settleWeight = in.readString();
        this.amount = in.readString();
        this.settlemetFilePath = in.readString();
        this.settlemetFileHash = in.readString();
        this.beforeUnloadingUrl = in.readString();
        this.beforeUnloadingHash = in.readString();
        this.afterUnloadPictureUrl = in.readString();
        this.afterUnloadPictureHash = in.readString();
        this.receiverAddressLon = in.readString();
        this.receiverAddressLat = in.readString();
        this.deliveryFromLon = in.readString();
        this.deliveryFromLat = in.readString();
        this.deliveryFrom = in.readString();
        this.trackPoints = in.readString();
    }

    /**
     * The framework uses this creator to rebuild instances. createFromParcel hands the work to the
     * protected Parcel constructor. newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<Process_order_request> CREATOR = new Parcelable.Creator<Process_order_request>() {
        @Override
        public Process_order_request createFromParcel(Parcel source) {
            return new Process_order_request(source);
        }

        @Override
        public Process_order_request[] newArray(int size) {
            return new Process_order_request[size];
        }
    };
}
