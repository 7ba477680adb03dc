/*
 * Sends a simple login-password reset to AccountApi and tells the View when it succeeds. The
 * request object becomes an OkHttp body, the call runs on the IO scheduler, its result is observed
 * on the main thread, and the subscription is registered with addDisposable.
 */
package com.zs.recycle.mian.set.presenter;

import com.zs.paypay.modulebase.net.RxRequestBody;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.paypay.modulebase.net.mvp.BaseSubscriber;
import com.zs.recycle.mian.net.AccountApi;
import com.zs.recycle.mian.set.contract.ModifyPasswordContract;
import com.zs.recycle.mian.set.dataprovider.Reset_login_password_simple_request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordContract.View> implements ModifyPasswordContract.Service {
    public ModifyPasswordPresenter(ModifyPasswordContract.View view) {
        super(view);
    }

    @Override
    public void reset_login_password_simple(Reset_login_password_simple_request reset_login_password_simple_request) {
        okhttp3.RequestBody requestBody= RxRequestBody.createBody(reset_login_password_simple_request.createBody());
        addDisposable(create(AccountApi.class).reset_login_password_simple(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> baseBean) {
                // Only the success path is overridden, so this class always reports true; any
                // other outcome is left to BaseSubscriber.
                ModifyPasswordPresenter.this.getBaseView().on_reset_login_password_simple_callback(true);
            }
        }));
    }
}
