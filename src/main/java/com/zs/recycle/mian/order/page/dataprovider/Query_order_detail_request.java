/*
 * Request body for the query_order_detail service, carrying the order id and a flag that starts at
 * 1; createBody puts this object into a BaseBody as its biz content.
 */
package com.zs.recycle.mian.order.page.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Query_order_detail_request implements RequestService<Query_order_detail_request> {
    private int orderId;
    //是否查询所有字段
    private Integer queryAll = 1;

    @Override
    public BaseBody<Query_order_detail_request> createBody() {
        BaseBody<Query_order_detail_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_order_detail";
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns a boxed Integer, which stays 1 unless setQueryAll replaces it, and can be null if
     * null was set.
     */
    public Integer getQueryAll() {
        return queryAll;
    }

    public void setQueryAll(Integer queryAll) {
        this.queryAll = queryAll;
    }
}
