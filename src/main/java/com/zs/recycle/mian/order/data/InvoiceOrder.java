/*
 * Invoice-backed order row that implements ContractOrderInterface, so contract screens can list it
 * and pass it between components as a Parcelable. The interface methods adapt the invoice fields.
 * getClientName prefers customerName over creator, and the start and end locations are the
 * delivery and receiver address texts. getPayAmount returns the invoice amount, and
 * getContractOrderId derives an id from groupFlag, orderId and id. isSelect and setSelect share
 * the isChecked field with isChecked and setChecked, and every field is written to and read from
 * the parcel in one fixed order.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zs.recycle.mian.order.OrderConstant;

public class InvoiceOrder implements ContractOrderInterface {

    private String receiverName;
    private String receiverAddress;//收货地址
    /**
     * Coordinates are kept as strings, and no ContractOrderInterface method reads them, because
     * the location getters return only the address texts.
     */
    private String receiverAddressLat;//客户收货地址纬度
    private String receiverAddressLon;//客户收货地址经度
    private String deliveryFrom;//货物所在地
    private String deliveryFromLat;//客户发货地址纬度
    private String deliveryFromLon;//客户发货地址经度
    private double amount;
    private String billTime;
    private String creator;
    private int customerId;
    private String gmtCreate;
    private String gmtModified;
    private String groupFlag;
    private int id;
    private String invoiceNo;
    private int memberId;
    private String modifier;
    private int parentId;
    private String status;
    private boolean isChecked;
    private String customerName;//客戶名称
    private int isResellOrder;
    private int orderId;
    private String orderNo;
    /**
     * Raw shipping-mode code; the int is parceled as is, and only isSelfPick interprets it.
     */
    private int selfPick;//订单交易方式
    private String sellerName;


    @Override
    public String getClientName() {
        // TextUtils.isEmpty treats both null and "" as empty, so a blank customer name falls back
        // to creator. For example, customerName "" with creator "admin" gives "admin"; if creator
        // is also null, null is returned.
        if (!TextUtils.isEmpty(customerName)) {
            return customerName;
        }
        return creator;
    }

    @Override
    public String getStartLocation() {
        return deliveryFrom;
    }

    @Override
    public String getEndLocation() {
        return receiverAddress;
    }

    @Override
    public double getPayAmount() {
        // Returns the same value as getAmount, since the interface's pay amount is the invoice
        // amount.
        return amount;
    }

    @Override
    public String getContractOrderId() {
        // A groupFlag of "0" yields an empty id. Calling equals on the literal also lets a null
        // groupFlag take the id path instead of throwing.
        if ("0".equals(groupFlag)) {
            return "";
        }
        // orderId wins when it is non-zero; otherwise the invoice's own id is used. For example,
        // groupFlag "1", orderId 0 and id 57 give "57", while orderId 12 gives "12".
        return orderId != 0 ? String.valueOf(orderId) : String.valueOf(id);
    }

    @Override
    public boolean isSelect() {
        // Reads the same isChecked field as isChecked(), so a selection set through either API
        // shows in both.
        return isChecked;
    }

    @Override
    public void setSelect(boolean select) {
        isChecked = select;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * The no-arg constructor leaves numbers at 0, flags false and strings null. So
     * getContractOrderId on a fresh instance returns "0": a null groupFlag is not "0", and an
     * orderId of 0 falls through to an id of 0.
     */
    public InvoiceOrder() {
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 27 fields in a fixed order that differs from the declaration order. The
        // Parcel constructor must read them in this same order and with matching types, or every
        // value after the first mismatch lands in the wrong field.
        dest.writeDouble(this.amount);
        dest.writeString(this.billTime);
        dest.writeString(this.creator);
        dest.writeInt(this.customerId);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeString(this.groupFlag);
        dest.writeInt(this.id);
        dest.writeString(this.invoiceNo);
        dest.writeInt(this.memberId);
        dest.writeString(this.modifier);
        dest.writeInt(this.parentId);
        dest.writeString(this.status);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.receiverAddressLat);
        dest.writeString(this.receiverAddressLon);
        dest.writeString(this.deliveryFrom);
        dest.writeString(this.deliveryFromLat);
        dest.writeString(this.deliveryFromLon);
        // The selection flag travels as one byte, 1 or 0, so a parceled copy keeps the row's
        // checked state.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.receiverName);
        dest.writeString(this.customerName);
        dest.writeInt(this.isResellOrder);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.selfPick);
        dest.writeString(this.sellerName);
    }

    /**
     * Protected constructor used by CREATOR that mirrors writeToParcel read for read, so a new
     * field needs a write there and a read here at the same position.
     */
    protected InvoiceOrder(Parcel in) {
        this.amount = in.readDouble();
        this.billTime = in.readString();
        this.creator = in.readString();
        this.customerId = in.readInt();
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.groupFlag = in.readString();
        this.id = in.readInt();
        this.invoiceNo = in.readString();
        this.memberId = in.readInt();
        this.modifier = in.readString();
        this.parentId = in.readInt();
        this.status = in.readString();
        this.receiverAddress = in.readString();
        this.receiverAddressLat = in.readString();
        this.receiverAddressLon = in.readString();
        this.deliveryFrom = in.readString();
        this.deliveryFromLat = in.readString();
        this.deliveryFromLon = in.readString();
        // Any non-zero byte restores isChecked as true.
        this.isChecked = in.readByte() != 0;
        this.receiverName = in.readString();
        this.customerName = in.readString();
        this.isResellOrder = in.readInt();
        this.orderId = in.readInt();
        this.orderNo = in.readString();
        this.selfPick = in.readInt();
        this.sellerName = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel rebuilds an InvoiceOrder,
     * and newArray allocates a typed array for the framework.
     */
    public static final Creator<InvoiceOrder> CREATOR = new Creator<InvoiceOrder>() {
        @Override
        public InvoiceOrder createFromParcel(Parcel source) {
            return new InvoiceOrder(source);
        }

        @Override
        public InvoiceOrder[] newArray(int size) {
            return new InvoiceOrder[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getIsResellOrder() {
        return isResellOrder;
    }

    public void setIsResellOrder(int isResellOrder) {
        this.isResellOrder = isResellOrder;
    }

    public int getOrderId() {
        return orderId;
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

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @Override
    public boolean isSelfPick() {
        // This is true only when selfPick equals the buyer self-delivery shipping code.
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
}
