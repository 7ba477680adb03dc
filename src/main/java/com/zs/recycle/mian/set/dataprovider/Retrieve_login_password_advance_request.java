package com.zs.recycle.mian.set.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Sets the new login password for the recovery identified by serialNo.
 */
public class Retrieve_login_password_advance_request implements RequestService<Retrieve_login_password_advance_request> {

    private String serialNo;//校验验证码返回的流水号
    private String password;//新登录密码

    @Override
    public BaseBody<Retrieve_login_password_advance_request> createBody() {
        BaseBody<Retrieve_login_password_advance_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getService() {
        return "retrieve_login_password_advance";
    }
}
