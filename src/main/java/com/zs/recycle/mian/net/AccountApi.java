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

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<com.zs.paypay.modulebase.net.bean.BaseListBean<java.util.List<com.zs.recycle.mian.mine.data.MyYard>>>> query_my_depository_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> add_my_depository(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> update_my_depository(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> del_my_depository(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> add_my_customer(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> person_info_cert_apply(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> company_info_cert_apply(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> business_info_cert_apply(@Body RequestBody body);
}
