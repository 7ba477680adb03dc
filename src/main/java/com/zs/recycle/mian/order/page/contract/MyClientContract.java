package com.zs.recycle.mian.order.page.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.mine.dataprovider.Query_customer_list_request;
import com.zs.recycle.mian.order.data.Customer;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.order.page.dataprovider.Query_my_customer_list_request;

import java.util.List;

/**
 * 客户：我的客户与注册用户查询
 */
public interface MyClientContract {

    interface View extends IBaseView {
        void on_query_my_customer_list_callback(List<MyClient> myClientList);

        void on_query_customer_list_callback(List<Customer> customerList);
    }

    interface Service {
        void query_my_customer_list(Query_my_customer_list_request query_my_customer_list_request);

        void query_customer_list(Query_customer_list_request query_customer_list_request);
    }
}
