package com.zs.recycle.mian.order.invoice.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;
import com.zs.recycle.mian.order.invoice.dataprovider.Add_invoice_request;

/**
 * 新增、编辑发票与发票组：保存，上传与下载发票凭证
 */
public interface AddInvoiceContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_add_invoice_callback();
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void add_invoice(Add_invoice_request add_invoice_request);
    }
}
