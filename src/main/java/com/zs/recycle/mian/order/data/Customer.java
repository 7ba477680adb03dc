package com.zs.recycle.mian.order.data;

/**
 * A registered member found by query_customer_list (clients or drivers).
 */
public class Customer {

    private double memberId;
    private String memberIdentity; //帐号，可能是手机号码
    private String memberName;
    private String address;
    private String customerAddress;
    private String customerAddressLat;
    private String customerAddressLon;

    public int getMemberId() {
        return (int) memberId;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAddress() {
        return address;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public String getCustomerAddressLat() {
        return customerAddressLat;
    }

    public String getCustomerAddressLon() {
        return customerAddressLon;
    }
}
