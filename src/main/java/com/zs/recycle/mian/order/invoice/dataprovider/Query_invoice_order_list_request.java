package com.zs.recycle.mian.order.invoice.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_invoice_order_list" service: the orders an invoice can link
 * (queryType can_link) or has linked (linked), with the filter drawer's customer and dates.
 */
public class Query_invoice_order_list_request implements RequestService<Query_invoice_order_list_request> {
    private String invoiceId;
    private String queryType;
    private String customerId;
    private String customerName;
    private String startTime;
    private String endTime;
    private int currentPage;
    private int pageSize;

    @Override
    public String getService() {
        return query_invoice_order_list;
    }

    @Override
    public BaseBody<Query_invoice_order_list_request> createBody() {
        BaseBody<Query_invoice_order_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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
