package com.zs.recycle.mian.order.invoice.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "modify_invoice_status" service: accept, refuse, void or close an invoice.
 */
public class Modify_invoice_status_request implements RequestService<Modify_invoice_status_request> {
    private Integer invoiceId;
    private String status;

    @Override
    public String getService() {
        return modify_invoice_status;
    }

    @Override
    public BaseBody<Modify_invoice_status_request> createBody() {
        BaseBody<Modify_invoice_status_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public Integer getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(Integer invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
