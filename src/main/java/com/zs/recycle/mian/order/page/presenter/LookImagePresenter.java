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
 * 查看大图：下载图片
 */
public class LookImagePresenter extends BasePresenter<GetFileContract.View> implements GetFileContract.Service {
    public LookImagePresenter(GetFileContract.View view) {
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
