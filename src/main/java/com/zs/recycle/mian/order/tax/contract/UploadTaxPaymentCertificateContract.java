package com.zs.recycle.mian.order.tax.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;
import com.zs.recycle.mian.order.tax.dataprovider.Upload_tax_request;

/**
 * 上传纳税凭证：上传凭证图片，提交凭证，查看时下载图片
 */
public interface UploadTaxPaymentCertificateContract {

    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_upload_tax_callback();
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void upload_tax(Upload_tax_request request);
    }
}
