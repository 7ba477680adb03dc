/*
 * Login credentials for one request, copied from LocalUser when the object is created. Every
 * BaseBody makes its own instance, so each request carries the token that was current at its
 * construction. The setters can replace either value afterwards.
 */
package com.zs.paypay.modulebase.net.bean;

import com.zs.paypay.modulebase.bean.LocalUser;

import java.io.Serializable;

/**
 * Description: 登录相关的属性信息
 */

public class LoginAuthInfo implements Serializable {
    private static final long serialVersionUID = -7784326529008690866L;

    /**
     * LocalUser.getLocalUser() is called once for each field, so the two values come from two
     * separate lookups.
     */
    private String loginToken = LocalUser.getLocalUser().getLoginToken();
    private String loginTokenType = LocalUser.getLocalUser().getLoginTokenType();

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getLoginTokenType() {
        return loginTokenType;
    }

    public void setLoginTokenType(String loginTokenType) {
        this.loginTokenType = loginTokenType;
    }

    @Override
    public String toString() {
        return "LoginAuthInfo{" +
                "loginToken='" + loginToken + '\'' +
                ", loginTokenType='" + loginTokenType + '\'' +
                '}';
    }
}
