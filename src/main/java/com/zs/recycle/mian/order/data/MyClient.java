/*
 * Holds one client record that may be filled through either of two field sets, member fields or
 * customer fields, and its merged getters pick whichever set has a value. getPhone and getName
 * prefer the member value and fall back to the customer one, getAddress prefers the customer
 * address, and getUserId prefers a nonzero member id. The object is passed between Android
 * components as a Parcelable, so writeToParcel and the Parcel constructor must handle the eleven
 * fields in the same order.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MyClient implements Parcelable {

    private String address; // 客户地址
    /**
     * Stored as a double, but getMemberId and getUserId narrow it to int, and both the int and
     * double setters write to this same field.
     */
    private double memberId; //客户id
    private String memberIdentity; //客户帐号。登录用户名，可能是手机号码
    private String memberName; //客户名称

    private String customerAddress; // 客户地址
    private double customerId; //客户id
    private String customerMobile; //客户手机号码
    private String customerName; //客户名称

    private String customerAddressLon; //客户地址经度
    private String customerAddressLat; //客户地址纬度

    private int id;

    public MyClient() {
    }

    public String getPhone() {
        // TextUtils.isEmpty treats null and "" alike, so an empty member identity falls through to
        // customerMobile, which may itself be null.
        if (!TextUtils.isEmpty(memberIdentity))
            return memberIdentity;
        else return customerMobile;
    }
    public String getName() {
        if (!TextUtils.isEmpty(memberName))
            return memberName;
        else return customerName;
    }

    public int getUserId() {
        // A member id of exactly 0 counts as absent, so customerId is used instead. For example,
        // memberId 0 with customerId 57.0 gives 57. The cast truncates toward zero, so 12.9 gives
        // 12.
        return memberId!=0?(int)memberId:(int)customerId;
    }

    public String getAddress() {
        // This reverses the preference used for name and phone: a non-empty customerAddress wins,
        // and the plain address field is used only when it is null or "".
        return !TextUtils.isEmpty(customerAddress)?customerAddress:address;
    }
    /**
     * Writes only the plain address field, so getAddress returns this value only while
     * customerAddress is empty.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public int getMemberId() {
        return (int) memberId;
    }

    public void setMemberId(double memberId) {
        this.memberId = memberId;
    }

    /**
     * This int overload widens into the same double field, so getMemberId returns the value
     * unchanged.
     */
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public double getCustomerId() {
        return customerId;
    }

    public void setCustomerId(double customerId) {
        this.customerId = customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddressLon() {
        return customerAddressLon;
    }

    public void setCustomerAddressLon(String customerAddressLon) {
        this.customerAddressLon = customerAddressLon;
    }

    public String getCustomerAddressLat() {
        return customerAddressLat;
    }

    public void setCustomerAddressLat(String customerAddressLat) {
        this.customerAddressLat = customerAddressLat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * The order of these writes is the wire format. The Parcel constructor must read the same
     * types in the same order, or every later field is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeDouble(this.memberId);
        dest.writeString(this.memberIdentity);
        dest.writeString(this.memberName);
        dest.writeString(this.customerAddress);
        dest.writeDouble(this.customerId);
        dest.writeString(this.customerMobile);
        dest.writeString(this.customerName);
        dest.writeString(this.customerAddressLon);
        dest.writeString(this.customerAddressLat);
        dest.writeInt(this.id);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so a new field must be added
     * at the same position in both.
     */
    protected MyClient(Parcel in) {
        this.address = in.readString();
        this.memberId = in.readDouble();
        this.memberIdentity = in.readString();
        this.memberName = in.readString();
        this.customerAddress = in.readString();
        this.customerId = in.readDouble();
        this.customerMobile = in.readString();
        this.customerName = in.readString();
        this.customerAddressLon = in.readString();
        this.customerAddressLat = in.readString();
        this.id = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel. newArray
     * only allocates the array, leaving every slot null.
     */
    public static final Parcelable.Creator<MyClient> CREATOR = new Parcelable.Creator<MyClient>() {
        @Override
        public MyClient createFromParcel(Parcel source) {
            return new MyClient(source);
        }

        @Override
        public MyClient[] newArray(int size) {
            return new MyClient[size];
        }
    };

    /**
     * Returning 0 declares that no file descriptors are flattened into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
