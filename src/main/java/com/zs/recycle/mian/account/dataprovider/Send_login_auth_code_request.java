/*
 * Requests a login auth code for a member identity and operator login name under
 * send_login_auth_code, and createBody wraps this instance as bizContent. It has no Parcelable
 * support, and the matching view callback carries no data.
 */
package com.zs.recycle.mian.account.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Send_login_auth_code_request implements RequestService<Send_login_auth_code_request> {

    private String memberIdentity;
    private String operatorLoginName;

    @Override
    public BaseBody<Send_login_auth_code_request> createBody() {
        BaseBody<Send_login_auth_code_request> baseBody = new BaseBody<>();
        // The same instance, not a copy, becomes the body content.
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getMemberIdentity() {
        return memberIdentity;
    }

    public void setMemberIdentity(String memberIdentity) {
        this.memberIdentity = memberIdentity;
    }

    public String getOperatorLoginName() {
        return operatorLoginName;
    }

    public void setOperatorLoginName(String operatorLoginName) {
        this.operatorLoginName = operatorLoginName;
    }


    @Override
    public String getService() {
        return "send_login_auth_code";
    }

}
