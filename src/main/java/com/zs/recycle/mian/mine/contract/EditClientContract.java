package com.zs.recycle.mian.mine.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.mine.dataprovider.client.Add_my_customer_request;

/**
 * Pairs the add-client screen with the service that adds a temporary client.
 */
public interface EditClientContract {
    interface View extends IBaseView {
        void on_add_my_customer_callback();
    }

    interface Service {
        void add_my_customer(Add_my_customer_request request);
    }
}
