/*
 * Building an instance posts the given file request to the upload server's getFile endpoint on the
 * shared OkHttp client. The result comes back asynchronously through this object's own Callback
 * methods, and subclasses supply onResponse.
 */
package com.zs.recycle.mian.utils.image;

import com.zs.paypay.modulebase.net.RxRequestBody;
import com.zs.paypay.modulebase.net.UploadManager;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract  class AlbumDownManager implements Callback {
    public AlbumDownManager(GetFileRequest getFileRequest) {
        okhttp3.RequestBody requestBody = RxRequestBody.createBody(getFileRequest);

        OkHttpClient okHttpClient = UploadManager.getOkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(UploadManager.UPLOAD_URL + "getFile");
        builder.post(requestBody);
        // enqueue runs the call off the calling thread, so the constructor returns before any
        // response and the callbacks fire later.
        okHttpClient.newCall(builder.build()).enqueue(this);
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

}
