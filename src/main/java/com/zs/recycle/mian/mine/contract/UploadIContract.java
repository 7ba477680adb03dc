package com.zs.recycle.mian.mine.contract;

import com.zs.recycle.mian.mine.dataprovider.Person_info_cert_apply_request;
import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;

/**
 * Driver real-name certification: uploads the ID and licence pictures, shows stored ones and
 * submits the application.
 */
public interface UploadIContract {
    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_person_info_cert_apply_callback(Boolean result);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void person_info_cert_apply(Person_info_cert_apply_request request);
    }
}
