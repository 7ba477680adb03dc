package com.zs.recycle.mian.mine.contract;

import com.zs.recycle.mian.mine.data.location.Province;
import com.zs.recycle.mian.mine.dataprovider.Business_info_cert_apply_request;
import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;

import java.util.List;

/**
 * Personal merchant business licence certification: uploads the licence picture, reads the province/city/area data and submits the
 * application.
 */
public interface UploadBusinessLicenseContract {
    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_business_info_cert_apply_callback(Boolean result);

        void onReadAssetsCityDataCallback(List<Province> provinceList);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void business_info_cert_apply(Business_info_cert_apply_request request);

        void readAssetsCityData();
    }
}
