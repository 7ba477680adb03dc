/*
 * Defines the MVP pair for the retrieve-password code step. The Service side sends and checks the
 * authentication code, and the View side receives each outcome: the check result arrives as a
 * CheckCodeRes, and the apply call's callback carries no payload.
 */
package com.zs.recycle.mian.set.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.set.dataprovider.Check_retrieve_auth_code_request;
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_apply_request;

public interface CheckCodeContract {

    interface View extends IBaseView {
        void on_check_retrieve_auth_code_callback(CheckCodeRes response);//校验验证码返回值

        void on_retrieve_login_password_apply_callback();//发送验证码
    }

    interface Service {
        void check_retrieve_auth_code(Check_retrieve_auth_code_request request);//校验验证码

        void retrieve_login_password_apply(Retrieve_login_password_apply_request request);//发送验证码
    }
}
