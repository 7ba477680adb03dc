/*
 * Pairs a service that queries contracts with a Query_contract_list_request with a view that
 * receives the resulting Contract list; only the view side extends IBaseView.
 */
package com.zs.recycle.mian.order.agreement.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_list_request;

import java.util.List;

public interface ContractListContract {
    interface Service {
        void query_contract_list(Query_contract_list_request request);
    }

    interface View extends IBaseView {
        void on_query_contract_list_callback(List<Contract> list);
    }
}
