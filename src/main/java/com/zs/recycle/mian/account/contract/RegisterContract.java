/*
 * Defines the registration calls: register_apply sends a member identity and type, and
 * check_register_code checks the code and returns a CheckCodeRes whose serial number later feeds
 * RegisterConfirmReq.
 */
package com.zs.recycle.mian.account.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.account.dataprovider.RegisterReq;
import com.zs.recycle.mian.account.dataprovider.Register_apply_request;

public interface RegisterContract {

    interface View extends IBaseView {

        void on_check_register_code_callback(CheckCodeRes serialNo);

        void on_register_apply_callback(boolean isSend);
    }

    interface Service {

        void check_register_code(RegisterReq request);

        void register_apply(Register_apply_request request);
    }
}
