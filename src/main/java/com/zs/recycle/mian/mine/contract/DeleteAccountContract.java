package com.zs.recycle.mian.mine.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;

/**
 * Deleting (logging off) the signed-in member's account.
 */
public interface DeleteAccountContract {

    interface View extends IBaseView {
        void on_log_off_callback();//注销账号
    }

    interface Service {
        void log_off();//注销账号
    }
}
