/*
 * MVP pair for fetching a file: the Service takes a GetFileRequest, and the View's callback
 * receives the raw file bytes together with a GetFileRequest.
 */
package com.zs.recycle.mian.order.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

public interface GetFileContract {

    interface View extends IBaseView {
        void getFileCallback(byte[] fileData, GetFileRequest getFileRequest);
    }

    interface Service {
        void getFile(GetFileRequest getFileRequest);
    }

}
