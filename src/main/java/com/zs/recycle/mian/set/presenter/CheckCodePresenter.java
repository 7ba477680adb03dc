/*
 * Runs the two network steps of password recovery: applying for a login-password reset and
 * checking the auth code. Each method turns its request object into an OkHttp body and calls the
 * matching AccountApi endpoint. The call runs on the IO scheduler and its result is observed on
 * the Android main thread. Each subscription is registered through addDisposable. Only
 * responseSuccess is overridden here, so any other outcome is handled by BaseSubscriber, and the
 * View hears only of successes from this class.
 */
package com.zs.recycle.mian.set.presenter;

import com.zs.paypay.modulebase.net.RxRequestBody;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.paypay.modulebase.net.mvp.BaseSubscriber;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.net.AccountApi;
import com.zs.recycle.mian.set.contract.CheckCodeContract;
import com.zs.recycle.mian.set.dataprovider.Check_retrieve_auth_code_request;
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_apply_request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckCodePresenter extends BasePresenter<CheckCodeContract.View> implements CheckCodeContract.Service {
    public CheckCodePresenter(CheckCodeContract.View view) {
        super(view);
    }

    @Override
    public void retrieve_login_password_apply(Retrieve_login_password_apply_request retrieve_login_password_apply_request) {
        // The request's createBody() output is what RxRequestBody.createBody wraps into the OkHttp
        // body sent as the call's payload.
        okhttp3.RequestBody requestBody= RxRequestBody.createBody(retrieve_login_password_apply_request.createBody());
        addDisposable(create(AccountApi.class).retrieve_login_password_apply(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new BaseSubscriber<BaseBean<Object>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<Object> baseBean) {
                // The response content is not read; the View only learns that the apply call
                // succeeded.
                CheckCodePresenter.this.getBaseView().on_retrieve_login_password_apply_callback();
            }
        }));
    }

    @Override
    public void check_retrieve_auth_code(Check_retrieve_auth_code_request check_retrieve_auth_code_request) {
        okhttp3.RequestBody requestBody= RxRequestBody.createBody(check_retrieve_auth_code_request.createBody());
        addDisposable(create(AccountApi.class).check_retrieve_auth_code(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new BaseSubscriber<BaseBean<CheckCodeRes>>(getBaseView()) {
            @Override
            protected void responseSuccess(BaseBean<CheckCodeRes> baseBean) {
                // getContent(CheckCodeRes.class) pulls the typed payload out of the BaseBean
                // before it is handed to the View.
                CheckCodePresenter.this.getBaseView().on_check_retrieve_auth_code_callback(baseBean.getContent(CheckCodeRes.class));
            }
        }));
    }
}
