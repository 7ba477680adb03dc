/*
 * Declares the main screen's view and service. Service asks for the app update strategy and
 * updates the user's push token. The view gets an AppVersion back for the first request, and for
 * the token update it gets a hasNext flag together with an Update_user_push_token_request.
 */
package com.zs.recycle.mian.home.contract;

import com.zs.paypay.modulebase.bean.AppVersion;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.paypay.modulebase.request.AppVersionReq;
import com.zs.recycle.mian.home.dataprovider.Update_user_push_token_request;

public interface MainContract {



    interface view extends IBaseView {

        void onGet_update_strategyCallback(AppVersion appVersion);

        void on_update_user_push_token_callback(boolean hasNext,Update_user_push_token_request update_user_push_token_request);
    }

    interface Service {
        //获取升级策略
        void get_update_strategy(AppVersionReq appVersionReq);
        //更新用户推送token
        void update_user_push_token(Update_user_push_token_request update_user_push_token_request);
    }

}
