/*
 * Holds one order that can be linked to a contract and exposes it through ContractOrderInterface.
 * That interface maps the receiver name, shipping start, receiver address, amount and order id
 * onto generic accessors and adds a selection flag. Through it the class is also Parcelable:
 * writeToParcel and the Parcel constructor walk the same fixed field order, starting with the
 * selection flag, so a checked state survives being passed in a Bundle or Intent.
 */
package com.zs.recycle.mian.order.agreement.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.data.ContractOrderInterface;

public class ContractOrder implements ContractOrderInterface {
    /**
     * Set through setSelect and read through isSelect. It is written first to the parcel, so the
     * checked state survives parcelling.
     */
    private boolean isChecked;//合同关联订单时我的变量

    /**
     * The client here is the receiver, not the seller.
     */
    @Override
    public String getClientName() {
        return receiverName;
    }

    /**
     * The start is deliveryFrom and the end, below, is the receiver address; neither uses the lat
     * or lon strings.
     */
    @Override
    public String getStartLocation() {
        return deliveryFrom;
    }

    @Override
    public String getEndLocation() {
        return receiverAddress;
    }

    /**
     * Returns the raw double, which is 0.0 when the amount was never set.
     */
    @Override
    public double getPayAmount() {
        return amount;
    }

    /**
     * Converts the int id to text, so 105 becomes "105" and an unset id becomes "0". orderId has a
     * setter but no int getter.
     */
    @Override
    public String getContractOrderId() {
        return String.valueOf(orderId);
    }

    @Override
    public void setSelect(boolean select) {
        isChecked = select;
    }

    @Override
    public boolean isSelect() {
        return isChecked;
    }

    /**
     * Coordinates are kept as Strings next to each place name and are not parsed anywhere in this
     * class.
     */
    private String deliveryFrom;
    private String deliveryFromLat;
    private String deliveryFromLon;
    private int isResellOrder;
    private int orderId;
    private String orderNo;
    private String plateNumber;//车牌
    private String receiverAddress;
    private String receiverAddressLat;
    private String receiverAddressLon;
    private String receiverName;
    private String receiverPhone;
    /**
     * Stores a shipping-type code that isSelfPick compares with OrderConstant's buyer
     * self-delivery value.
     */
    private int selfPick;
    private String sellerName;
    private String sellerPhone;
    private double amount;
    private String receivedType;

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public void setDeliveryFrom(String deliveryFrom) {
        this.deliveryFrom = deliveryFrom;
    }

    public String getDeliveryFromLat() {
        return deliveryFromLat;
    }

    public void setDeliveryFromLat(String deliveryFromLat) {
        this.deliveryFromLat = deliveryFromLat;
    }

    public String getDeliveryFromLon() {
        return deliveryFromLon;
    }

    public void setDeliveryFromLon(String deliveryFromLon) {
        this.deliveryFromLon = deliveryFromLon;
    }

    public int getIsResellOrder() {
        return isResellOrder;
    }

    public void setIsResellOrder(int isResellOrder) {
        this.isResellOrder = isResellOrder;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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

    public String getReceiverAddressLat() {
        return receiverAddressLat;
    }

    public void setReceiverAddressLat(String receiverAddressLat) {
        this.receiverAddressLat = receiverAddressLat;
    }

    public String getReceiverAddressLon() {
        return receiverAddressLon;
    }

    public void setReceiverAddressLon(String receiverAddressLon) {
        this.receiverAddressLon = receiverAddressLon;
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
     * True only when selfPick equals the buyer self-delivery code from
     * OrderConstant.TypeOfShipping; getSelfPick below returns the raw code.
     */
    @Override
    public boolean isSelfPick() {
        return selfPick == OrderConstant.TypeOfShipping.INSTANCE.getBuyer_self_delivery();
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

    /**
     * Leaves strings null, numbers at 0 and isChecked false.
     */
    public ContractOrder() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The byte for isChecked comes first, then the fields in a fixed order that differs from
     * declaration order: receivedType sits after plateNumber and amount is last. The constructor
     * below must read the same types in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.deliveryFrom);
        dest.writeString(this.deliveryFromLat);
        dest.writeString(this.deliveryFromLon);
        dest.writeInt(this.isResellOrder);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.plateNumber);
        dest.writeString(this.receivedType);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverAddressLat);
        dest.writeString(this.receiverAddressLon);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeInt(this.selfPick);
        dest.writeString(this.sellerName);
        dest.writeString(this.sellerPhone);
        dest.writeDouble(this.amount);
    }

    protected ContractOrder(Parcel in) {
        // Any nonzero byte reads as checked.
        this.isChecked = in.readByte() != 0;
        this.deliveryFrom = in.readString();
        this.deliveryFromLat = in.readString();
        this.deliveryFromLon = in.readString();
        this.isResellOrder = in.readInt();
        this.orderId = in.readInt();
        this.orderNo = in.readString();
        this.plateNumber = in.readString();
        this.receivedType = in.readString();
        this.receiverAddress = in.readString();
        this.receiverAddressLat = in.readString();
        this.receiverAddressLon = in.readString();
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.selfPick = in.readInt();
        this.sellerName = in.readString();
        this.sellerPhone = in.readString();
        this.amount = in.readDouble();
    }

    /**
     * Framework entry point for rebuilding: createFromParcel calls the protected constructor and
     * newArray sizes a typed array.
     */
    public static final Parcelable.Creator<ContractOrder> CREATOR = new Parcelable.Creator<ContractOrder>() {
        @Override
        public ContractOrder createFromParcel(Parcel source) {
            return new ContractOrder(source);
        }

        @Override
        public ContractOrder[] newArray(int size) {
            return new ContractOrder[size];
        }
    };
}
