/*
 * MVP pair for uploads: the service accepts either an image File or a plain file path. The view's
 * onUploadFile then receives the UploadFileResult together with the File and a file-type string.
 */
package com.zs.recycle.mian.order.contract;

import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.paypay.modulebase.net.mvp.IBaseView;

import java.io.File;

public interface IBaseAlbumContract {

    interface IBaseAlbumService {
        /*上传图片*/
        void uploadImageFile(File file);
        /*直接上传文件*/
        void uploadFile(String filePath);
    }

    interface IBaseAlbumView extends IBaseView {

        void onUploadFile(UploadFileResult uploadFileResult, File file, String fileType);

    }
}
