/*
 * Carries the fields of a business certificate application and supplies them as the body of a
 * service call. A caller fills the fields through the setters, then calls createBody, which passes
 * this same object to setBizContent. getService returns the fixed name of the service that the
 * body is for.
 */
package com.zs.recycle.mian.mine.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Business_info_cert_apply_request implements RequestService<Business_info_cert_apply_request> {
    /**
     * businessLicenseUrl : 营业执照OSS地址
     * certName : 证件名称‘营业执照’‘身份证’
     * certNo : 统一社会信用代码
     * enterpriseAddress : 企业详细地址
     * enterpriseAddressRegionIds : 区id
     * enterpriseContactMobile : 企业联系人手机号
     **/

    private String businessLicenseUrl;
    private String certName;
    private String certNo;
    private String enterpriseAddress;
    /**
     * Region ids are held as one string, not a list, so any joining of several ids is up to the
     * caller.
     */
    private String enterpriseAddressRegionIds;
    private String enterpriseContactMobile;

    @Override
    public BaseBody<Business_info_cert_apply_request> createBody() {
        // A new BaseBody is built on each call, so repeated calls give separate bodies that all
        // hold this one request.
        BaseBody<Business_info_cert_apply_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getEnterpriseContactMobile() {
        return enterpriseContactMobile;
    }

    public void setEnterpriseContactMobile(String enterpriseContactMobile) {
        this.enterpriseContactMobile = enterpriseContactMobile;
    }

    public String getEnterpriseAddressRegionIds() {
        return enterpriseAddressRegionIds;
    }

    public void setEnterpriseAddressRegionIds(String enterpriseAddressRegionIds) {
        this.enterpriseAddressRegionIds = enterpriseAddressRegionIds;
    }

    @Override
    public String getService() {
        // Constant name of the service; only the prefix differs from the company request's name.
        return "business_info_cert_apply";
    }
}
