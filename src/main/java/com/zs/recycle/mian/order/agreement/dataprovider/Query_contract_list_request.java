package com.zs.recycle.mian.order.agreement.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_contract_list" service: one page of the signed-in member's contracts.
 */
public class Query_contract_list_request implements RequestService<Query_contract_list_request> {
    private int currentPage;
    private int pageSize;

    @Override
    public BaseBody<Query_contract_list_request> createBody() {
        BaseBody<Query_contract_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return query_contract_list;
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
