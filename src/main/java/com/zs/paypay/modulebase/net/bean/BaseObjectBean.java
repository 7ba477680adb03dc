package com.zs.paypay.modulebase.net.bean;

/**
 * Response envelope of the upload calls. It is a BaseBean, so BaseSubscriber hands it to
 * responseSuccess like any other response.
 */
public class BaseObjectBean<T> extends BaseBean<T> {
}
