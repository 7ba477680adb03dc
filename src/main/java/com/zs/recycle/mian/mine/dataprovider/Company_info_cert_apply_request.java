/*
 * Carries the fields of a company certificate application and supplies them as the body of a
 * service call. It has the same fields as the business application plus a contact name. A caller
 * fills the fields through the setters, then calls createBody, which passes this same object to
 * setBizContent. getService returns the fixed service name that goes with that body.
 */
package com.zs.recycle.mian.mine.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Company_info_cert_apply_request implements RequestService<Company_info_cert_apply_request> {
    /**
     * businessLicenseUrl : 营业执照OSS地址
     * certName : 证件名称‘营业执照’‘身份证’
     * certNo : 统一社会信用代码
     * enterpriseAddress : 企业详细地址
     * enterpriseAddressRegionIds : 区Id
     * enterpriseContactMobile : 企业联系人手机号
     * enterpriseContactName : 企业联系人姓名
     **/

    private String businessLicenseUrl;
    private String certName;
    private String certNo;
    private String enterpriseAddress;
    private String enterpriseAddressRegionIds;
    private String enterpriseContactMobile;
    /**
     * Field that the business application does not have; unset, it stays null like the other
     * fields.
     */
    private String enterpriseContactName;

    @Override
    public BaseBody<Company_info_cert_apply_request> createBody() {
        // Each call builds a new body that holds this request itself, so setters called between
        // two calls affect this one object.
        BaseBody<Company_info_cert_apply_request> baseBody = new BaseBody<>();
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

    public String getEnterpriseContactName() {
        return enterpriseContactName;
    }

    public void setEnterpriseContactName(String enterpriseContactName) {
        this.enterpriseContactName = enterpriseContactName;
    }

    public String getEnterpriseContactMobile() {
        return enterpriseContactMobile;
    }

    public void setEnterpriseContactMobile(String enterpriseContactMobile) {
        this.enterpriseContactMobile = enterpriseContactMobile;
    }

    public String getEnterpriseAddress() {
        return enterpriseAddress;
    }

    public void setEnterpriseAddress(String enterpriseAddress) {
        this.enterpriseAddress = enterpriseAddress;
    }

    public String getEnterpriseAddressRegionIds() {
        return enterpriseAddressRegionIds;
    }

    public void setEnterpriseAddressRegionIds(String enterpriseAddressRegionIds) {
        this.enterpriseAddressRegionIds = enterpriseAddressRegionIds;
    }

    @Override
    public String getService() {
        // Constant name of the service; only the prefix differs from the business request's name.
        return "company_info_cert_apply";
    }
}
