package com.zs.recycle.mian.set.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Checks the recovery code sent for memberIdentity; the answer carries the serialNo of the reset.
 */
public class Check_retrieve_auth_code_request implements RequestService<Check_retrieve_auth_code_request> {

    private String memberIdentity;
    private String authCode;

    @Override
    public BaseBody<Check_retrieve_auth_code_request> createBody() {
        BaseBody<Check_retrieve_auth_code_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String getService() {
        return "check_retrieve_auth_code";
    }
}
