package com.zs.recycle.mian.order.invoice.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.invoice.dataprovider.Modify_invoice_status_request;

/**
 * 确认收到的发票：接收或拒绝，查看发票凭证
 */
public interface InvoiceConfirmationContract {

    interface View extends GetFileContract.View {
        void on_modify_invoice_status_callback();
    }

    interface Service extends GetFileContract.Service {
        void modify_invoice_status(Modify_invoice_status_request modify_invoice_status_request);
    }
}
