/*
 * Declares the yard-editing contract: a Service adds, updates or deletes a depository from its
 * matching request object, and a View gets one no-argument callback for each of the three
 * operations.
 */
package com.zs.recycle.mian.mine.contract.myyard;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.mine.dataprovider.yard.Add_my_depository_request;
import com.zs.recycle.mian.mine.dataprovider.yard.Del_my_depository_request;
import com.zs.recycle.mian.mine.dataprovider.yard.Update_my_depository_request;

public interface EditYardContract {
    interface View extends IBaseView {
        void on_add_my_depository_callback();

        void on_update_my_depository_callback();

        void on_del_my_depository_callback();
    }

    interface Service {
        void add_my_depository(Add_my_depository_request request);

        void update_my_depository(Update_my_depository_request request);

        void del_my_depository(Del_my_depository_request request);
    }
}
