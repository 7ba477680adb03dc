package com.zs.recycle.mian.message.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Asks for one page of the member's messages, pages counted from 1.
 */
public class Query_message_list_request implements RequestService<Query_message_list_request> {

    private int currentPage;
    private int pageSize;

    @Override
    public BaseBody<Query_message_list_request> createBody() {
        BaseBody<Query_message_list_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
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

    @Override
    public String getService() {
        return "query_message_list";
    }
}
