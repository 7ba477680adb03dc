package com.zs.recycle.mian.mine.dataprovider.yard;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Paged query of the member's yards; likeKey filters by yard name or address.
 */
public class Query_my_depository_list_request implements RequestService<Query_my_depository_list_request> {
    private String likeKey; // 货场名称或地址
    private int currentPage;
    private int pageSize;

    @Override
    public BaseBody<Query_my_depository_list_request> createBody() {
        BaseBody<Query_my_depository_list_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getLikeKey() {
        return likeKey;
    }

    public void setLikeKey(String likeKey) {
        this.likeKey = likeKey;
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
        return "query_my_depository_list";
    }
}
