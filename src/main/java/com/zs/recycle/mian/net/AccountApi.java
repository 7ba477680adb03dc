package com.zs.recycle.mian.net;

import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.recycle.mian.account.data.AppPropertiesData;
import com.zs.recycle.mian.account.data.CheckCodeRes;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Description: the app's backend calls; each posts a BaseBody whose service names the call.
 */
public interface AccountApi {

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<AppPropertiesData>> query_common_config(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> retrieve_login_password_apply(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<CheckCodeRes>> check_retrieve_auth_code(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> reset_login_password_simple(@Body RequestBody body);
}
