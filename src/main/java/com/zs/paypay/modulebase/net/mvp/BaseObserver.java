/*
 * RxJava observer that drives an IBaseView's loading indicator and splits BaseBean results into
 * successes and failures. Loading is shown in onStart and hidden in onError or onComplete.
 * Subclasses implement only onSuccess, which receives the values whose isSuccess() is true.
 */
package com.zs.paypay.modulebase.net.mvp;

import android.util.Log;

import com.zs.paypay.modulebase.net.bean.BaseBean;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private final static String TAG = "BaseObserver";

    protected IBaseView mIBaseView;

    public BaseObserver(IBaseView iBaseView) {
        this.mIBaseView = iBaseView;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        if (mIBaseView != null) {
            mIBaseView.showLoading();
        }
    }

    @Override
    public void onNext(T value) {
        try {
            // A value that is not a BaseBean fails this cast and is routed to onError, which only
            // hides loading. A failed result instead reaches the view's onResultError with its msg
            // and code, and loading stays visible until onComplete.
            BaseBean baseBean = (BaseBean) value;
            if (baseBean.isSuccess()) {
                onSuccess(value);
            } else {
                if (null != mIBaseView) {
                    mIBaseView.onResultError(baseBean.getMsg(), baseBean.getCode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    public abstract void onSuccess(T t);


    @Override
    public void onError(Throwable e) {
        if (mIBaseView != null) {
            mIBaseView.hideLoading();
        }
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
        if (mIBaseView != null) {
            mIBaseView.hideLoading();
        }
    }
}
