/*
 * Builds the auth-code login request: createBody wraps this object as the body's business content,
 * and getService names the backend call auth_code_login_advance. Unlike most sibling requests it
 * is not Parcelable.
 */
package com.zs.recycle.mian.account.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Auth_code_login_advance_request implements RequestService<Auth_code_login_advance_request> {

    /**
     * authCode : 1234
     */

    private String memberIdentity;
    private String authCode;
    private String operatorLoginName;

    @Override
    public BaseBody<Auth_code_login_advance_request> createBody() {
        BaseBody<Auth_code_login_advance_request> baseBody = new BaseBody<>();
        // The whole object, with member identity, auth code and operator login name, becomes
        // bizContent, and any field left unset stays null in it.
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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
        return "auth_code_login_advance";
    }

}
