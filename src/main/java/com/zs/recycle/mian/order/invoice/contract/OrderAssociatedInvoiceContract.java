package com.zs.recycle.mian.order.invoice.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.data.InvoiceOrder;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.invoice.dataprovider.Modify_invoice_status_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_order_list_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request;

import java.util.List;

/**
 * 发票关联订单：可关联与已关联的订单，关联订单，作废或结束关联，查看发票凭证
 */
public interface OrderAssociatedInvoiceContract {

    interface View extends GetFileContract.View {
        void on_relate_invoice_callback();

        void on_modify_invoice_status_callback();

        void on_query_order_list_callback(List<? extends Order> orderList);

        void on_query_invoice_order_list_callback(List<InvoiceOrder> orderList);
    }

    interface Service extends GetFileContract.Service {
        void query_invoice_order_list(Query_invoice_order_list_request query_invoice_order_list_request);

        void relate_invoice(Relate_invoice_request relate_invoice_request);

        void modify_invoice_status(Modify_invoice_status_request modify_invoice_status_request);
    }
}
