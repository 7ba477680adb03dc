package com.zs.recycle.mian.mine.contract;

import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.home.data.CertInfo;

/**
 * The "mine" page: log out, certification state and the signed-in user.
 */
public interface MineContract {

    interface View extends IBaseView {
        void on_login_out_callback();//退出登录

        void on_query_cert_info_callback(CertInfo result);//认证信息

        void on_parseToken_callback(User loginInfo);//登录信息
    }

    interface Service {
        void login_out();

        void query_cert_info(boolean showLoading);

        void parseToken();
    }
}
