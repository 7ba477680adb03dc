/*
 * Fetches the app's common configuration in the background and caches it. Callers start the
 * service with an action string, and the worker thread of the IntentService switches on that
 * action. For query_common_config it posts the request through Retrofit and stores the returned
 * AppPropertiesData as JSON under the preference key AppPropertiesData. Intents with no action or
 * any other action do nothing.
 */
package com.zs.recycle.mian.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.mvp.BaseSubscriber;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.Preference;
import com.zs.recycle.mian.account.data.AppPropertiesData;
import com.zs.recycle.mian.net.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class DownloadAppInfoService extends IntentService {

    public static final String ACTION_query_common_config = "query_common_config";//查询app公共信息

    /**
     * Any exception from building or starting the intent is caught and dropped, so the caller gets
     * no signal if the service does not start.
     */
    public static void startDownloadService(Context context, String action) {
        try {
            Intent intent = new Intent(context, DownloadAppInfoService.class);
            intent.setAction(action);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    public DownloadAppInfoService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returning early on a null intent or an empty action also keeps a null string out of the
        // switch below, since a switch on a null String throws.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_query_common_config:
                RequestBody body = BaseBody.getRequestBody("query_common_config");
                APIManager.getInstance();
                // The request runs on the io scheduler and its result is delivered on the main
                // thread. onHandleIntent returns right after subscribing, so the preference write
                // happens after the handler has finished.
                APIManager.getRetrofit().create(AccountApi.class)
                        .query_common_config(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new BaseSubscriber<BaseBean<AppPropertiesData>>(null, 1) {
                            @Override
                            protected void responseSuccess(BaseBean<AppPropertiesData> baseBean) {
                                AppPropertiesData data = baseBean.getContent(AppPropertiesData.class);
                                // Each successful response overwrites the previous value, and
                                // readers of this key get the whole object as one JSON string.
                                Preference.get().setString("AppPropertiesData", JsonUtil.toJson(data));
                            }
                        });
                break;
        }
    }
}
