package com.zs.recycle.mian.order.page.presenter;

import android.os.Handler;
import android.os.Looper;

import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;
import com.zs.recycle.mian.utils.image.AlbumDownManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches stored files from getFile for every screen that shows them.
 */
public class GetFilePresenter<V extends GetFileContract.View> extends BasePresenter<V> implements GetFileContract.Service {
    public GetFilePresenter(V view) {
        super(view);
    }

    @Override
    public void getFile(GetFileRequest getFileRequest) {
        new AlbumDownManager(getFileRequest) {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    byte[] bytes = body.bytes();
                    // OkHttp answers on its own thread; the screens draw the picture on the main
                    // thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (getBaseView() != null) {
                            getBaseView().getFileCallback(bytes, getFileRequest);
                        }
                    });
                }
            }
        };
    }
}
