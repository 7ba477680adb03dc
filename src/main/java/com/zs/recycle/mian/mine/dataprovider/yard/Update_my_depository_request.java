package com.zs.recycle.mian.mine.dataprovider.yard;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Changes the yard with this id.
 */
public class Update_my_depository_request implements RequestService<Update_my_depository_request> {
    private int id; // 货场id
    private String name; // 货场名称
    private String address; // 货场地址
    private double addressLat; // 纬度
    private double addressLon; // 经度

    @Override
    public BaseBody<Update_my_depository_request> createBody() {
        BaseBody<Update_my_depository_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
        return "update_my_depository";
    }
}
