/*
 * Pairs a Service call that submits a Reset_login_password_simple_request with a View callback
 * that reports only a boolean outcome for the login password change.
 */
package com.zs.recycle.mian.set.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.set.dataprovider.Reset_login_password_simple_request;

public interface ModifyPasswordContract {

    interface View extends IBaseView {
        void on_reset_login_password_simple_callback(boolean result);//修改登录密码返回值
    }

    interface Service {
        void reset_login_password_simple(Reset_login_password_simple_request request);//修改登录密码
    }
}
