package com.zs.recycle.mian.order.tax.dataprovider;

import android.text.TextUtils;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the tax certificate lists, paged; the service name can be replaced per
 * instance (the evidence tab asks "query_tax_payment_prove_list_evidence").
 */
public class Query_tax_payment_prove_list_request implements RequestService<Query_tax_payment_prove_list_request> {
    private int currentPage;
    private int pageSize;
    private String service;

    @Override
    public BaseBody<Query_tax_payment_prove_list_request> createBody() {
        BaseBody<Query_tax_payment_prove_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        if (!TextUtils.isEmpty(service)) {
            return service;
        }
        return query_tax_payment_prove_list;
    }

    public void setService(String service) {
        this.service = service;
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
