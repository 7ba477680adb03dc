package com.zs.recycle.mian.order.invoice.dataprovider;

import android.text.TextUtils;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for an invoice list; the service name can be replaced per instance
 * (query_invoice_list_receive lists the invoices sent to customerId).
 */
public class Query_invoice_list_request implements RequestService<Query_invoice_list_request> {
    private String memberId;
    private String customerId;
    private String groupFlag;
    private String[] status;
    /**
     * true lists only invoices not yet linked to any order.
     */
    private Boolean loadUnmappedOrder;
    private String parentId;
    private int currentPage;
    private int pageSize;
    private String service;

    public void setService(String service) {
        this.service = service;
    }

    @Override
    public String getService() {
        // A null or empty override falls back to "query_invoice_list".
        if (!TextUtils.isEmpty(service)) {
            return service;
        }
        return query_invoice_list;
    }

    @Override
    public BaseBody<Query_invoice_list_request> createBody() {
        BaseBody<Query_invoice_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public String[] getStatus() {
        return status;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    public Boolean getLoadUnmappedOrder() {
        return loadUnmappedOrder;
    }

    public void setLoadUnmappedOrder(Boolean loadUnmappedOrder) {
        this.loadUnmappedOrder = loadUnmappedOrder;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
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
