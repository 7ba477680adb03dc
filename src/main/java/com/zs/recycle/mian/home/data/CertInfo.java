package com.zs.recycle.mian.home.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The member's certification (query_cert_info), passed to the Upload* screens as extra
 * "certInfo". auditStatus: N 未认证, I 待审核, F 认证失败, S 已认证.
 */
public class CertInfo implements Parcelable {

    private String auditStatus;
    private String auditReason;
    private String certName;
    private String certNo;
    private String idCartFaceUrl;
    private String idCartBackUrl;
    private String driverLicenseUrl;
    private String vehicleLicenseUrl;
    private String enterpriseContactName;
    private String enterpriseContactMobile;
    private String enterpriseAddress;
    private String businessLicenseUrl;
    private Integer province;
    private Integer city;
    private Integer area;

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditReason() {
        return auditReason;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getIdCartFaceUrl() {
        return idCartFaceUrl;
    }

    public String getIdCartBackUrl() {
        return idCartBackUrl;
    }

    public String getDriverLicenseUrl() {
        return driverLicenseUrl;
    }

    public String getVehicleLicenseUrl() {
        return vehicleLicenseUrl;
    }

    public String getEnterpriseContactName() {
        return enterpriseContactName;
    }

    public String getEnterpriseContactMobile() {
        return enterpriseContactMobile;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public Integer getArea() {
        return area;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditReason);
        dest.writeString(this.certName);
        dest.writeString(this.certNo);
        dest.writeString(this.idCartFaceUrl);
        dest.writeString(this.idCartBackUrl);
        dest.writeString(this.driverLicenseUrl);
        dest.writeString(this.vehicleLicenseUrl);
        dest.writeString(this.enterpriseContactName);
        dest.writeString(this.enterpriseContactMobile);
        dest.writeString(this.enterpriseAddress);
        dest.writeString(this.businessLicenseUrl);
        dest.writeValue(this.province);
        dest.writeValue(this.city);
        dest.writeValue(this.area);
    }

    public CertInfo() {
    }

    protected CertInfo(Parcel in) {
        this.auditStatus = in.readString();
        this.auditReason = in.readString();
        this.certName = in.readString();
        this.certNo = in.readString();
        this.idCartFaceUrl = in.readString();
        this.idCartBackUrl = in.readString();
        this.driverLicenseUrl = in.readString();
        this.vehicleLicenseUrl = in.readString();
        this.enterpriseContactName = in.readString();
        this.enterpriseContactMobile = in.readString();
        this.enterpriseAddress = in.readString();
        this.businessLicenseUrl = in.readString();
        this.province = (Integer) in.readValue(Integer.class.getClassLoader());
        this.city = (Integer) in.readValue(Integer.class.getClassLoader());
        this.area = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<CertInfo> CREATOR = new Creator<CertInfo>() {
        @Override
        public CertInfo createFromParcel(Parcel source) {
            return new CertInfo(source);
        }

        @Override
        public CertInfo[] newArray(int size) {
            return new CertInfo[size];
        }
    };
}
