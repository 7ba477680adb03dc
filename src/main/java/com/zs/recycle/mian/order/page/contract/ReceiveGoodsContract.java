package com.zs.recycle.mian.order.page.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;
import com.zs.recycle.mian.order.contract.Process_orderContract;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request;
import com.zs.recycle.mian.order.page.dataprovider.Update_order_request;

/**
 * 收货、结算与修改订单：订单事件、修改、详情、图片上传与下载
 */
public interface ReceiveGoodsContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View, Process_orderContract.View {
        void on_update_order_callback();

        void on_query_order_detail_callback(OrderDetail orderDetail);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service, Process_orderContract.Service {
        void update_order(Update_order_request update_order_request);

        void query_order_detail(Query_order_detail_request query_order_detail_request);
    }
}
