/*
 * Declares the password-setting step: register_advance sends a RegisterConfirmReq and reports
 * success as a boolean, while retrieve_login_password_advance reports only that it finished.
 */
package com.zs.recycle.mian.account.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.account.dataprovider.RegisterConfirmReq;
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_advance_request;

public interface SetLoginPasswordContract {

    interface View extends IBaseView {

        void on_retrieve_login_password_advance_callback();

        void onRegister_advanceCallback(boolean isSuccess);
    }

    interface Service {

        void retrieve_login_password_advance(Retrieve_login_password_advance_request request);

        void register_advance(RegisterConfirmReq request);
    }
}
