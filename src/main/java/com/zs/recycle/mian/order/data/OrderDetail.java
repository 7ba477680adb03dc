/*
 * Carries the full detail of one order as a Parcelable bean: parties, addresses with coordinates,
 * weights, amount, status, driver and vehicle, track points, and URL/hash pairs for the loading,
 * unloading and settlement files. Most members are plain getters and setters. isSelfPick derives a
 * flag by comparing selfPick with a code from OrderConstant, and getOrderId narrows a stored
 * double to int. An OrderUpdateInfo holding modification info can be nested and is parceled along
 * with the order. writeToParcel and the Parcel constructor share one fixed field order, which
 * differs from the declaration order.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.recycle.mian.order.OrderConstant;

public class OrderDetail implements Parcelable {

    /**
     * Kept as a double, but getOrderId truncates it to int, so 1024.0 reads back as 1024 and any
     * fraction is dropped.
     */
    private double orderId;
    private String receiverName; //收款方
    private String receiverPhone; //收款方电话
    private String receiverAddress; //收款方地址收货地址
    private String deliveryFrom; //发货地址
    /**
     * These coordinates are doubles that default to 0.0 when never set, so an unset point cannot
     * be told apart from a real 0.0 reading.
     */
    private double deliveryFromLon; //发货地址经度
    private double deliveryFromLat; //发货地址纬度
    private double receiverAddressLon; //收货地址经度
    private double receiverAddressLat; //收货地址纬度
    /**
     * isSelfPick is true only when this equals the buyer-self-delivery code. Any other value reads
     * as false, including an unset 0 unless that code is 0.
     */
    private int selfPick; //提货方式，见 OrderConstant.TypeOfShipping
    /**
     * The seller id is text, while the receiver and driver ids below are ints. Each keeps its own
     * type through the Parcel round trip.
     */
    private String sellerId; //卖方ID
    private String sellerName; // 卖方名称
    private String sellerPhone; //卖方电话
    private int receiverId; //  收货方ID
    private int driverId; //  驾驶员ID
    private String contractNo;; //合同编号
    private String goodsName; // 物资名称

    /**
     * The amount and both weights are kept as text exactly as received. No parsing or arithmetic
     * happens in this class.
     */
    private String amount; // 合计价格
    private String receiveWeight; // 称重
    private String settleWeight; // 计入
    private String receivedType; // 计量方式
    /**
     * Paired with settlementFilePathHash further down, but the two are set independently and
     * nothing here keeps them consistent.
     */
    private String settlementFilePath;
    private String gmtCreate;
    private String status; // 订单状态
    private String driverPhone;
    private String driverName;

    /**
     * An int flag carried through as-is. Nothing in this class maps it to a boolean.
     */
    private int isResellOrder;

    private String plateNumber; //车牌号

    /**
     * Track points are stored as one opaque string, and this class neither parses nor validates
     * their format.
     */
    private String trackPoints; //轨迹点

    private String beidouTrackPoints; //北斗轨迹点

    private String orderNo;
    /**
     * Each picture URL has a sibling hash field. They are set independently, so a maintainer who
     * changes one must update the other.
     */
    private String beforeUnloadingUrl; // 卸货前图片
    private String beforeUnloadingHash;
    private String loadingPictureUrl; //装货图片
    private String loadingPictureHash;
    private String afterUnloadPictureUrl; //卸货后图片
    private String afterUnloadPictureHash;

    private String settlementFilePathHash;
    /**
     * May be null. The Parcel write and read both accept null, so an order without update info
     * round-trips with null here.
     */
    private OrderUpdateInfo orderUpdateInfo; //修改信息

    public OrderUpdateInfo getOrderUpdateInfo() {
        return orderUpdateInfo;
    }

    public void setOrderUpdateInfo(OrderUpdateInfo orderUpdateInfo) {
        this.orderUpdateInfo = orderUpdateInfo;
    }


    public String getLoadingPictureHash() {
        return loadingPictureHash;
    }

    public void setLoadingPictureHash(String loadingPictureHash) {
        this.loadingPictureHash = loadingPictureHash;
    }

    public String getTrackPoints() {
        return trackPoints;
    }

    public void setTrackPoints(String trackPoints) {
        this.trackPoints = trackPoints;
    }

    public String getBeidouTrackPoints() {
        return beidouTrackPoints;
    }

    public void setBeidouTrackPoints(String beidouTrackPoints) {
        this.beidouTrackPoints = beidouTrackPoints;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public void setDeliveryFrom(String deliveryFrom) {
        this.deliveryFrom = deliveryFrom;
    }

    public double getDeliveryFromLon() {
        return deliveryFromLon;
    }

    public void setDeliveryFromLon(double deliveryFromLon) {
        this.deliveryFromLon = deliveryFromLon;
    }

    public double getDeliveryFromLat() {
        return deliveryFromLat;
    }

    public void setDeliveryFromLat(double deliveryFromLat) {
        this.deliveryFromLat = deliveryFromLat;
    }

    public double getReceiverAddressLon() {
        return receiverAddressLon;
    }

    public void setReceiverAddressLon(double receiverAddressLon) {
        this.receiverAddressLon = receiverAddressLon;
    }

    public double getReceiverAddressLat() {
        return receiverAddressLat;
    }

    public void setReceiverAddressLat(double receiverAddressLat) {
        this.receiverAddressLat = receiverAddressLat;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getIsResellOrder() {
        return isResellOrder;
    }

    public void setIsResellOrder(int isResellOrder) {
        this.isResellOrder = isResellOrder;
    }

    public int getOrderId() {
        return (int) orderId;
    }

    public void setOrderId(double orderId) {
        this.orderId = orderId;
    }

    public String getReceivedType() {
        return receivedType;
    }

    public void setReceivedType(String receivedType) {
        this.receivedType = receivedType;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    /**
     * Compares the raw int with the buyer-self-delivery code read from
     * OrderConstant.TypeOfShipping. getSelfPick still exposes the raw value for other shipping
     * types.
     */
    public boolean isSelfPick() {
        return selfPick== OrderConstant.TypeOfShipping.INSTANCE.getBuyer_self_delivery();
    }

    public int getSelfPick() {
        return selfPick;
    }

    public void setSelfPick(int selfPick) {
        this.selfPick = selfPick;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerPhone() {
        return sellerPhone;
    }

    public void setSellerPhone(String sellerPhone) {
        this.sellerPhone = sellerPhone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    /**
     * Leaves every field at its default: null strings, 0 numbers and no update info.
     */
    public OrderDetail() {
    }

    public String getAfterUnloadPictureUrl() {
        return afterUnloadPictureUrl;
    }

    public void setAfterUnloadPictureUrl(String afterUnloadPictureUrl) {
        this.afterUnloadPictureUrl = afterUnloadPictureUrl;
    }

    public String getBeforeUnloadingUrl() {
        return beforeUnloadingUrl;
    }

    public void setBeforeUnloadingUrl(String beforeUnloadingUrl) {
        this.beforeUnloadingUrl = beforeUnloadingUrl;
    }

    public String getLoadingPictureUrl() {
        return loadingPictureUrl;
    }

    public void setLoadingPictureUrl(String loadingPictureUrl) {
        this.loadingPictureUrl = loadingPictureUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }


    public String getAfterUnloadPictureHash() {
        return afterUnloadPictureHash;
    }

    public void setAfterUnloadPictureHash(String afterUnloadPictureHash) {
        this.afterUnloadPictureHash = afterUnloadPictureHash;
    }

    public String getBeforeUnloadingHash() {
        return beforeUnloadingHash;
    }

    public void setBeforeUnloadingHash(String beforeUnloadingHash) {
        this.beforeUnloadingHash = beforeUnloadingHash;
    }

    public String getSettlementFilePathHash() {
        return settlementFilePathHash;
    }

    public void setSettlementFilePathHash(String settlementFilePathHash) {
        this.settlementFilePathHash = settlementFilePathHash;
    }

    /**
     * This write order, not the declaration order, defines the Parcel layout, and the Parcel
     * constructor mirrors it line for line. Inserting a field means placing its write and read at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deliveryFrom);
        dest.writeDouble(this.deliveryFromLon);
        dest.writeDouble(this.deliveryFromLat);
        dest.writeString(this.gmtCreate);
        dest.writeInt(this.isResellOrder);
        dest.writeDouble(this.orderId);
        dest.writeString(this.receivedType);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeDouble(this.receiverAddressLon);
        dest.writeDouble(this.receiverAddressLat);
        // Written as a raw int, so any shipping code survives the round trip, not only the one
        // isSelfPick tests for.
        dest.writeInt(this.selfPick);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerPhone);
        dest.writeString(this.status);
        dest.writeString(this.receiveWeight);
        dest.writeString(this.settleWeight);
        dest.writeString(this.amount);
        dest.writeString(this.settlementFilePath);
        dest.writeString(this.contractNo);
        dest.writeInt(this.receiverId);
        dest.writeString(this.sellerId);
        dest.writeInt(this.driverId);
        dest.writeString(this.plateNumber);
        dest.writeString(this.afterUnloadPictureUrl);
        dest.writeString(this.beforeUnloadingUrl);
        dest.writeString(this.loadingPictureUrl);
        dest.writeString(this.orderNo);
        dest.writeString(this.goodsName);
        dest.writeString(this.driverName);
        dest.writeString(this.driverPhone);
        dest.writeString(this.trackPoints);
        dest.writeString(this.beidouTrackPoints);
        // writeParcelable records the nested object's class name so that readParcelable can locate
        // its CREATOR. A null here is written as a null marker and read back as null.
        dest.writeParcelable(this.orderUpdateInfo, flags);
        dest.writeString(this.afterUnloadPictureHash);
        dest.writeString(this.beforeUnloadingHash);
        dest.writeString(this.settlementFilePathHash);
        dest.writeString(this.loadingPictureHash);
    }

    /**
     * Reads each field in the exact sequence writeToParcel used, with matching read methods for
     * each type: readDouble for the coordinates and orderId, readInt for the flags and ids.
     */
    protected OrderDetail(Parcel in) {
        this.deliveryFrom = in.readString();
        this.deliveryFromLon = in.readDouble();
        this.deliveryFromLat = in.readDouble();
        this.gmtCreate = in.readString();
        this.isResellOrder = in.readInt();
        this.orderId = in.readDouble();
        this.receivedType = in.readString();
        this.receiverAddress = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.receiverAddressLon = in.readDouble();
        this.receiverAddressLat = in.readDouble();
        this.selfPick = in.readInt();
        this.sellerName = in.readString();
        this.sellerPhone = in.readString();
        this.status = in.readString();
        this.receiveWeight = in.readString();
        this.settleWeight = in.readString();
        this.amount = in.readString();
        this.settlementFilePath = in.readString();
        this.contractNo = in.readString();
        this.receiverId = in.readInt();
        this.sellerId = in.readString();
        this.driverId = in.readInt();
        this.plateNumber = in.readString();
        this.afterUnloadPictureUrl = in.readString();
        this.beforeUnloadingUrl = in.readString();
        this.loadingPictureUrl = in.readString();
        this.orderNo = in.readString();
        this.goodsName = in.readString();
        this.driverName = in.readString();
        this.driverPhone = in.readString();
        this.trackPoints = in.readString();
        this.beidouTrackPoints = in.readString();
        // OrderUpdateInfo's class loader is passed so its CREATOR can be resolved. This read must
        // stay between beidouTrackPoints and afterUnloadPictureHash to match the write.
        this.orderUpdateInfo = in.readParcelable(OrderUpdateInfo.class.getClassLoader());
        this.afterUnloadPictureHash = in.readString();
        this.beforeUnloadingHash = in.readString();
        this.settlementFilePathHash = in.readString();
        this.loadingPictureHash = in.readString();
    }

    /**
     * Android locates this static CREATOR field by name when unparceling, including when an
     * OrderDetail is itself nested with readParcelable. newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    /**
     * Returning 0 means no file descriptors are flattened into the Parcel, and the nested
     * OrderUpdateInfo also returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
