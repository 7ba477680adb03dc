package com.zs.recycle.mian.set.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Asks the backend to send a password-recovery code to memberIdentity.
 */
public class Retrieve_login_password_apply_request implements RequestService<Retrieve_login_password_apply_request> {

    private String memberIdentity;

    @Override
    public BaseBody<Retrieve_login_password_apply_request> createBody() {
        BaseBody<Retrieve_login_password_apply_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    @Override
    public String getService() {
        return "retrieve_login_password_apply";
    }
}
