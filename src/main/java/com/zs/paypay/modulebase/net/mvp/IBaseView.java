package com.zs.paypay.modulebase.net.mvp;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    /**
     * Receives non-success server results. onServiceError receives what
     * BaseSubscriber.onError(String, String) reports.
     */
    void onResultError(String errMsg, String errCode);

    /***
     *
     * @param errMsg 提示错误信息
     * @param errCode 错误码
     */
    void onServiceError(String errMsg, String errCode);
}
