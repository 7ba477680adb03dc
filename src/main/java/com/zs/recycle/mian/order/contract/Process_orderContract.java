/*
 * MVP pair for submitting an order: the Service is given a Process_order_request, and the View's
 * callback is handed a Process_order_request rather than a separate response type.
 */
package com.zs.recycle.mian.order.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;

/**
 * 提交订单接口
 */
public interface Process_orderContract {

    interface View extends IBaseView {
        void on_process_order_callback(Process_order_request process_order_request);
    }

    interface Service {
        void process_order(Process_order_request process_order_request);
    }

}
