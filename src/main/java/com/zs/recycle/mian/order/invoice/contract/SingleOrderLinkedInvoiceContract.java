package com.zs.recycle.mian.order.invoice.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request;

import java.util.List;

/**
 * 订单关联发票：未关联订单的发票，把一张发票关联到订单
 */
public interface SingleOrderLinkedInvoiceContract {

    interface View extends IBaseView {
        void on_relate_invoice_callback();

        void on_query_invoice_list_callback(List<Invoice> invoiceList);
    }

    interface Service {
        void query_invoice_list(Query_invoice_list_request query_invoice_list_request);

        void relate_invoice(Relate_invoice_request relate_invoice_request);
    }
}
