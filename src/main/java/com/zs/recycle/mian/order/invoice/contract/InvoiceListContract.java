package com.zs.recycle.mian.order.invoice.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;

import java.util.List;

/**
 * 发票列表：我的发票、发票组与收到的发票
 */
public interface InvoiceListContract {

    interface View extends IBaseView {
        void on_query_invoice_list_callback(List<Invoice> invoiceList);
    }

    interface Service {
        void query_invoice_list(Query_invoice_list_request query_invoice_list_request);
    }
}
