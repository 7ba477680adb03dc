package com.zs.recycle.mian.home.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Hands the device's push registration id to the backend, so pushes reach this login.
 */
public class Update_user_push_token_request implements RequestService<Update_user_push_token_request> {

    private String pushToken;//推送注册id

    public Update_user_push_token_request(String registrationID) {
        this.pushToken = registrationID;
    }

    public String getPushToken() {
        return pushToken;
    }

    @Override
    public BaseBody<Update_user_push_token_request> createBody() {
        BaseBody<Update_user_push_token_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    @Override
    public String getService() {
        return "update_user_push_token";
    }
}
