package com.zs.recycle.mian.net;

import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.recycle.mian.account.data.AppPropertiesData;
import com.zs.recycle.mian.account.data.CheckCodeRes;

import com.zs.paypay.modulebase.net.bean.BaseListBean;
import com.zs.recycle.mian.order.data.Customer;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.data.InvoiceOrder;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.order.data.MyDriver;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.data.CertificateStatus;
import com.zs.recycle.mian.order.page.data.EditOrderData;
import com.zs.recycle.mian.order.pay.data.GoodsCategory;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate;

import java.util.List;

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
    Flowable<BaseBean<BaseListBean<List<Order>>>> query_order_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<OrderDetail>> query_order_detail(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> process_order(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> update_order(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<EditOrderData>>>> query_order_update_record_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<OrderDetail>> query_order_update_record_detail(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<GoodsCategory>>> query_goods_category_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<CertificateStatus>>>> query_evidence_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<TaxPaymentCertificate>>>> query_tax_payment_prove_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<MyClient>>>> query_my_customer_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<Customer>>>> query_customer_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<MyDriver>>>> query_my_driver_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> add_invoice(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<Invoice>>>> query_invoice_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<InvoiceOrder>>>> query_invoice_order_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> relate_invoice(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> modify_invoice_status(@Body RequestBody body);
}
