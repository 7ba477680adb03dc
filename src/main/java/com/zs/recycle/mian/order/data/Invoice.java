/*
 * Invoice record that implements Parcelable, so it can be placed in a Bundle or Intent. Its fields
 * are reached only through getters and setters. writeToParcel and the protected Parcel constructor
 * serialize them in one fixed order, and CREATOR rebuilds instances from that stream.
 * goodsOrderIdList holds linked goods-order ids as boxed Integers, and isChecked is a selection
 * flag that is parceled like the data fields.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单下的发票
 */
public class Invoice implements Parcelable {
    private double amount;
    private String billTime;
    private String creator;
    private int customerId;
    private String gmtCreate;
    private String groupFlag;
    private int id;
    private String invoiceNo;
    private int memberId;
    private int parentId;
    private String status;
    /**
     * setGoodsOrderIdList stores the caller's list reference as given, so later changes to that
     * list show through this invoice.
     */
    private List<Integer> goodsOrderIdList;
    private String gmtModified;
    private String groupName;
    private String loadUnmappedOrder;
    private boolean isChecked;
    private String modifier;
    private String extension;
    private String invoiceFilePath;
    private String customerName;
    private String memberName;
    private boolean mappedOrder;
    /**
     * Boxed Boolean, so it has three states: null when never set, true or false.
     */
    private Boolean enable;

    public boolean isMappedOrder() {
        return mappedOrder;
    }

    public void setMappedOrder(boolean mappedOrder) {
        this.mappedOrder = mappedOrder;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getLoadUnmappedOrder() {
        return loadUnmappedOrder;
    }

    public void setLoadUnmappedOrder(String loadUnmappedOrder) {
        this.loadUnmappedOrder = loadUnmappedOrder;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public List<Integer> getGoodsOrderIdList() {
        return goodsOrderIdList;
    }

    public void setGoodsOrderIdList(List<Integer> goodsOrderIdList) {
        this.goodsOrderIdList = goodsOrderIdList;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The no-arg constructor leaves every field at its Java default: 0 for numbers, false for
     * flags, and null for strings, the list and enable.
     */
    public Invoice() {
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getInvoiceFilePath() {
        return invoiceFilePath;
    }

    public void setInvoiceFilePath(String invoiceFilePath) {
        this.invoiceFilePath = invoiceFilePath;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one value per field in a fixed sequence, which the Parcel constructor below reads
        // back in exactly the same order and with the same types. Inserting, removing or
        // reordering a write without mirroring it there shifts every later read onto the wrong
        // field.
        dest.writeDouble(this.amount);
        dest.writeString(this.billTime);
        dest.writeString(this.creator);
        dest.writeInt(this.customerId);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.groupFlag);
        dest.writeInt(this.id);
        dest.writeString(this.invoiceNo);
        dest.writeInt(this.memberId);
        dest.writeInt(this.parentId);
        dest.writeString(this.status);
        // writeList stores the element count followed by each Integer, so the matching readList
        // must sit at the same position in the constructor.
        dest.writeList(this.goodsOrderIdList);
        dest.writeString(this.gmtModified);
        dest.writeString(this.groupName);
        dest.writeString(this.loadUnmappedOrder);
        // The boolean is encoded as a single byte, 1 for true and 0 for false, and is decoded with
        // != 0, so any non-zero byte reads as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.modifier);
        dest.writeString(this.extension);
        dest.writeString(this.invoiceFilePath);
        dest.writeString(this.customerName);
        dest.writeString(this.memberName);
    }

    /**
     * Protected, so instances are created by CREATOR or subclasses. Each read here mirrors one
     * write in writeToParcel.
     */
    protected Invoice(Parcel in) {
        this.amount = in.readDouble();
        this.billTime = in.readString();
        this.creator = in.readString();
        this.customerId = in.readInt();
        this.gmtCreate = in.readString();
        this.groupFlag = in.readString();
        this.id = in.readInt();
        this.invoiceNo = in.readString();
        this.memberId = in.readInt();
        this.parentId = in.readInt();
        this.status = in.readString();
        // A fresh ArrayList is created first because readList fills an existing list rather than
        // returning a new one.
        this.goodsOrderIdList = new ArrayList<Integer>();
        // The class loader of Integer is passed because the list elements are boxed integers.
        in.readList(this.goodsOrderIdList, Integer.class.getClassLoader());
        this.gmtModified = in.readString();
        this.groupName = in.readString();
        this.loadUnmappedOrder = in.readString();
        this.isChecked = in.readByte() != 0;
        this.modifier = in.readString();
        this.extension = in.readString();
        this.invoiceFilePath = in.readString();
        this.customerName = in.readString();
        this.memberName = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR. The framework calls
     * createFromParcel to rebuild an Invoice and newArray when it needs a typed Invoice array.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel source) {
            return new Invoice(source);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };
}
