package com.zs.recycle.mian.mine.dataprovider.client;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Adds a temporary client (customerId 0) to the member's clients; the address is optional.
 */
public class Add_my_customer_request implements RequestService<Add_my_customer_request> {
    private int customerId; // 客户id
    private String customerMobile; // 客户手机号码
    private String customerName; // 客户名称
    private String customerAddress; // 客户地址
    private double customerAddressLat; // 客户地址纬度
    private double customerAddressLon; // 客户地址经度

    @Override
    public BaseBody<Add_my_customer_request> createBody() {
        BaseBody<Add_my_customer_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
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

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public double getCustomerAddressLat() {
        return customerAddressLat;
    }

    public void setCustomerAddressLat(double customerAddressLat) {
        this.customerAddressLat = customerAddressLat;
    }

    public double getCustomerAddressLon() {
        return customerAddressLon;
    }

    public void setCustomerAddressLon(double customerAddressLon) {
        this.customerAddressLon = customerAddressLon;
    }

    @Override
    public String getService() {
        return "add_my_customer";
    }
}
