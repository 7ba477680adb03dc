package com.zs.recycle.mian.order.page.contract;

import com.zs.recycle.mian.order.contract.IBaseAlbumContract;
import com.zs.recycle.mian.order.contract.Process_orderContract;
import com.zs.recycle.mian.order.page.dataprovider.Query_goods_category_list_request;
import com.zs.recycle.mian.order.pay.data.GoodsCategory;

import java.util.List;

/**
 * 我要发货：货物类型、装车图片、下单
 */
public interface IWantToShipContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView, Process_orderContract.View {
        void on_query_goods_category_list_callback(List<GoodsCategory> goodsCategoryList);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, Process_orderContract.Service {
        void query_goods_category_list(Query_goods_category_list_request query_goods_category_list_request);
    }
}
