package com.zs.recycle.mian.mine.dataprovider.yard;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Adds a yard; address is name + OrderConstant.order_address_splicing + detail.
 */
public class Add_my_depository_request implements RequestService<Add_my_depository_request> {
    private String name; // 货场名称
    private String address; // 货场地址
    private double addressLat; // 纬度
    private double addressLon; // 经度

    @Override
    public BaseBody<Add_my_depository_request> createBody() {
        BaseBody<Add_my_depository_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public void setAddressLon(double addressLon) {
        this.addressLon = addressLon;
    }

    @Override
    public String getService() {
        return "add_my_depository";
    }
}
