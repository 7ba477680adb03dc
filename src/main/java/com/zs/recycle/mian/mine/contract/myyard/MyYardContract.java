/*
 * Declares the yard-listing contract: the Service takes a list query request and the View receives
 * the matching yards as a list of MyYard.
 */
package com.zs.recycle.mian.mine.contract.myyard;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.mine.data.MyYard;
import com.zs.recycle.mian.mine.dataprovider.yard.Query_my_depository_list_request;

import java.util.List;

public interface MyYardContract {
    interface View extends IBaseView {
        void on_query_my_depository_list_callback(List<MyYard> list);
    }

    interface Service {
        void query_my_depository_list(Query_my_depository_list_request request);
    }
}
