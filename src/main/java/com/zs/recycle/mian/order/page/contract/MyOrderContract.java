package com.zs.recycle.mian.order.page.contract;

import com.zs.recycle.mian.order.contract.Process_orderContract;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_list_request;

import java.util.List;

/**
 * 我的订单：列表、详情、订单事件
 */
public interface MyOrderContract {

    interface View extends Process_orderContract.View {
        void on_query_order_list_callback(List<Order> orderList);

        void on_query_order_detail_callback(OrderDetail orderDetail);
    }

    interface Service extends Process_orderContract.Service {
        /**
         * The service is the request's own (one of the order list services).
         */
        void query_order_list(Query_order_list_request query_order_list_request);

        void query_order_detail(Query_order_detail_request query_order_detail_request);
    }
}
