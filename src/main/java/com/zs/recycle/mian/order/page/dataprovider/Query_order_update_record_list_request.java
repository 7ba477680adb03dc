package com.zs.recycle.mian.order.page.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_order_update_record_list" service: one order's edit records, paged.
 */
public class Query_order_update_record_list_request implements RequestService<Query_order_update_record_list_request> {
    private int orderId;
    private int currentPage;
    private int pageSize;

    @Override
    public BaseBody<Query_order_update_record_list_request> createBody() {
        BaseBody<Query_order_update_record_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return query_order_update_record_list;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
