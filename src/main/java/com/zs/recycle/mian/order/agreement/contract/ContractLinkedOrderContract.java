/*
 * Pairs a service that queries a contract order list and relates a contract with a view that gets
 * the ContractOrder list and a completion callback. Only the view side extends IBaseView.
 */
package com.zs.recycle.mian.order.agreement.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.agreement.data.ContractOrder;
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_order_list_request;
import com.zs.recycle.mian.order.agreement.dataprovider.Relate_contract_request;

import java.util.List;

public interface ContractLinkedOrderContract {
    interface Service {
        void query_contract_order_list(Query_contract_order_list_request request);
        void relate_contract(Relate_contract_request request);
    }

    interface View extends IBaseView {
        void on_query_contract_order_list_callback(List<ContractOrder> list);
        void on_relate_contract_callback();
    }
}
