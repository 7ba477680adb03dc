/*
 * Exposes a presenter's CompositeDisposable, which in BasePresenter stays null until the first
 * addDisposable call.
 */
package com.zs.paypay.modulebase.net.mvp;

import io.reactivex.disposables.CompositeDisposable;

public interface IBasePresenter<V> {

    CompositeDisposable getCompositeDisposable();
}
