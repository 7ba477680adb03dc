/*
 * Adds a presenter and shared network error handling to BaseActivity. The presenter is created,
 * with this Activity as its context, before super.onCreate, so initView and initData can use it.
 * Loading calls show or close the shared LoadingDialog, and a sign-out error code sends the user
 * to the login screen. onDestroy detaches the presenter.
 */
package com.zs.paypay.modulebase.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.net.mvp.ResCode;
import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.paypay.modulebase.view.LoadingDialog;

/**
 * A screen that talks to the backend through its presenter, made before initView runs.
 */
public abstract class BaseNetWorkActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {

    /**
     * The login screen is started by class name, so this module needs no compile-time reference to
     * it.
     */
    private static final String LOGIN_ACTIVITY = "com.zs.recycle.mian.account.LoginActivity";

    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        // Created once. If a subclass returns null, the next call tries again.
        if (mPresenter == null) {
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.setContext(this);
            }
        }
        return mPresenter;
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.close();
    }

    @Override
    public void onResultError(String errMsg, String errCode) {
        toLoginWhenSignedOut(this, errCode);
    }

    /**
     * The backend refuses an expired token or a login made elsewhere: the user is signed out and
     * sent to the login screen.
     */
    static void toLoginWhenSignedOut(Context context, String errCode) {
        // A null or any other error code matches neither constant, and nothing happens.
        if (context != null && (ResCode.TOKEN_FAILURE.equalsIgnoreCase(errCode) || ResCode.LANDING_ELSEWHERE.equalsIgnoreCase(errCode))) {
            LocalUser.getLocalUser().loginOut();
            Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
            // NEW_TASK with CLEAR_TASK empties the existing task, so the login screen stands alone
            // and Back cannot return to a signed-in screen.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    @Override
    public void onServiceError(String errMsg, String errCode) {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
