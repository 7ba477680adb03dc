package com.zs.recycle.mian.mine.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Driver real-name certification; the picture fields hold file names returned by uploadFile.
 */
public class Person_info_cert_apply_request implements RequestService<Person_info_cert_apply_request> {
    private String certName; // 姓名
    private String certNo; // 身份证号
    private String idCartFaceUrl; // 身份证正面
    private String idCartBackUrl; // 身份证反面
    private String driverLicenseUrl; // 驾驶证
    private String vehicleLicenseUrl; // 行驶证

    @Override
    public BaseBody<Person_info_cert_apply_request> createBody() {
        BaseBody<Person_info_cert_apply_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getIdCartFaceUrl() {
        return idCartFaceUrl;
    }

    public void setIdCartFaceUrl(String idCartFaceUrl) {
        this.idCartFaceUrl = idCartFaceUrl;
    }

    public String getIdCartBackUrl() {
        return idCartBackUrl;
    }

    public void setIdCartBackUrl(String idCartBackUrl) {
        this.idCartBackUrl = idCartBackUrl;
    }

    public String getDriverLicenseUrl() {
        return driverLicenseUrl;
    }

    public void setDriverLicenseUrl(String driverLicenseUrl) {
        this.driverLicenseUrl = driverLicenseUrl;
    }

    public String getVehicleLicenseUrl() {
        return vehicleLicenseUrl;
    }

    public void setVehicleLicenseUrl(String vehicleLicenseUrl) {
        this.vehicleLicenseUrl = vehicleLicenseUrl;
    }

    @Override
    public String getService() {
        return "person_info_cert_apply";
    }
}
