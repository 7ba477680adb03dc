/*
 * Base MVP presenter that holds the view, an optional Context and the RxJava subscriptions started
 * for that view. The view comes from the constructor or attachView, and addDisposable collects
 * subscriptions. detachView clears the view and disposes every collected subscription at once.
 * mNetworkApi and create give access to APIManager's network API and Retrofit services.
 */
package com.zs.paypay.modulebase.net.mvp;

import android.content.Context;

import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.NetworkApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    protected NetworkApi mNetworkApi;
    /**
     * 使用该 View 进行 UI 的操作
     */
    public V mBaseView;
    /**
     * Presenter 持有 Context，需要的时候提供
     */
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(V mBaseView) {
        mNetworkApi = APIManager.getInstance().getNetworkApi();
        this.mBaseView = mBaseView;

    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void detachView() {
        this.mBaseView = null;
        removeDisposable();
    }

    public void attachView(V mvpView) {
        if (mvpView != null) {
            this.mBaseView = mvpView;
        }
    }

    /**
     * When no view is set, falls back to the Context from setContext if that Context implements
     * IBaseView.
     */
    public V getBaseView() {
        if (mBaseView == null) {
            if (mContext != null && mContext instanceof IBaseView) {
                mBaseView = (V) mContext;
            }
        }
        return mBaseView;
    }

    /**
     * The composite is created lazily on first use. Once removeDisposable has disposed it, this
     * method neither adds to it nor replaces it, so subscriptions added after detachView are not
     * tracked.
     */
    public void addDisposable(Disposable disposable) {
        if (getCompositeDisposable() == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * dispose() cancels every tracked subscription, and the composite stays disposed afterwards.
     */
    public void removeDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            this.mCompositeDisposable.dispose();
        }
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * 通过反射创建retrofit服务类
     *
     * @param clz
     * @param <T>
     * @return
     */
    protected <T> T create(Class<T> clz) {
        return APIManager.getInstance().getRetrofit().create(clz);
    }


}
