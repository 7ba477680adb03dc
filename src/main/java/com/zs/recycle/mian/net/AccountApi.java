package com.zs.recycle.mian.net;

import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.net.bean.BaseListBean;
import com.zs.recycle.mian.account.data.AppPropertiesData;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.account.data.OperatorBean;
import com.zs.recycle.mian.message.data.Message;
import com.zs.recycle.mian.set.operator.data.OperatorAccount;
import com.zs.recycle.mian.set.operator.data.Part;
import com.zs.recycle.mian.set.operator.data.PartPermission;

import java.util.List;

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
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.agreement.data.ContractOrder;
import com.zs.recycle.mian.order.agreement.data.SysContractNo;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal;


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
    Flowable<BaseBean<BaseListBean<List<com.zs.recycle.mian.mine.data.MyYard>>>> query_my_depository_list(@Body RequestBody body);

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
    Flowable<BaseBean<Object>> send_login_auth_code(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<User>> auth_code_login_advance(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<OperatorBean>> list_member_operators(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<User>> password_login(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> register_apply(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<CheckCodeRes>> check_register_code(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> register_advance(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> retrieve_login_password_advance(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<OperatorAccount>>> query_operator_user_and_role_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<Part>>> query_operator_role_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<PartPermission>>> query_all_resource(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> config_operator_role_resource(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> remove_operator_role(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> config_operator_with_role(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<Message>>>> query_message_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> log_off(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<com.zs.paypay.modulebase.bean.AppVersion>> get_update_strategy(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> update_user_push_token(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<com.zs.recycle.mian.home.data.BannerData>>> get_banner_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<com.zs.recycle.mian.home.data.HomeMessageCount>> query_un_finish_order(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<String>> query_driver_transport_order(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> login_out(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<com.zs.recycle.mian.home.data.CertInfo>> query_cert_info(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<User>> parseToken(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<SysContractNo>> get_sys_contract_no(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> add_contract(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<BaseListBean<List<Contract>>>> query_contract_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<ContractOrder>>> query_contract_order_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> relate_contract(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<List<TaxPaymentCertificateTotal>>> query_tax_summary_list(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("api")
    Flowable<BaseBean<Object>> upload_tax(@Body RequestBody body);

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
