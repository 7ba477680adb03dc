package com.zs.paypay.modulebase.net;

import com.zs.paypay.modulebase.bean.AppProperties;
import com.zs.paypay.modulebase.bean.CrownCode;
import com.zs.paypay.modulebase.bean.OriginSupportBank;
import com.zs.paypay.modulebase.net.bean.BaseBean;

import io.reactivex.Flowable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Description: 业务编写的api接口
 */
public interface NetworkApi {
    /***
     * 查询银行，和原生银行列表
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<LinkedHashMap<String, OriginSupportBank>>> query_bank_Info_list(@Body RequestBody body);

    /***
     * 查询配置信息
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<AppProperties>>> query_app_properties(@Body RequestBody body);

    /***
     * 获取区号列表
     * @param body
     * @return
     */
    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<CrownCode>>> query_mobile_area(@Body RequestBody body);

}
