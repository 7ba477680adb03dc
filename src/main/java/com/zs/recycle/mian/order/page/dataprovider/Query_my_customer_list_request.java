package com.zs.recycle.mian.order.page.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_my_customer_list" service: the member's own clients, paged, optionally matched by likeKey.
 */
public class Query_my_customer_list_request implements RequestService<Query_my_customer_list_request> {
    private int currentPage;
    private int pageSize;
    private String likeKey;

    @Override
    public BaseBody<Query_my_customer_list_request> createBody() {
        BaseBody<Query_my_customer_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return query_my_customer_list;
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

    public String getLikeKey() {
        return likeKey;
    }

    public void setLikeKey(String likeKey) {
        this.likeKey = likeKey;
    }
}
