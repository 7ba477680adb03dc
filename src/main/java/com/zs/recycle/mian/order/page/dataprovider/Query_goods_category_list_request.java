package com.zs.recycle.mian.order.page.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_goods_category_list" service; it has no fields.
 */
public class Query_goods_category_list_request implements RequestService<Query_goods_category_list_request> {

    @Override
    public BaseBody<Query_goods_category_list_request> createBody() {
        BaseBody<Query_goods_category_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return query_goods_category_list;
    }
}
