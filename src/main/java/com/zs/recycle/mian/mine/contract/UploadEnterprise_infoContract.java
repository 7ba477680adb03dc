package com.zs.recycle.mian.mine.contract;

import com.zs.recycle.mian.mine.data.location.Province;
import com.zs.recycle.mian.mine.dataprovider.Company_info_cert_apply_request;
import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.IBaseAlbumContract;

import java.util.List;

/**
 * Enterprise certification: uploads the licence picture, reads the province/city/area data and submits the
 * application.
 */
public interface UploadEnterprise_infoContract {
    interface View extends IBaseAlbumContract.IBaseAlbumView, GetFileContract.View {
        void on_company_info_cert_apply_callback(Boolean result);

        void onReadAssetsCityDataCallback(List<Province> provinceList);
    }

    interface Service extends IBaseAlbumContract.IBaseAlbumService, GetFileContract.Service {
        void company_info_cert_apply(Company_info_cert_apply_request request);

        void readAssetsCityData();
    }
}
