/*
 * Lets one View receive two lists, each through its own callback. The Part list comes from a query
 * that takes a Query_operator_role_list_request, and the operator account list comes from a query
 * that takes no request.
 */
package com.zs.recycle.mian.set.operator.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.set.operator.data.OperatorAccount;
import com.zs.recycle.mian.set.operator.data.Part;
import com.zs.recycle.mian.set.operator.dataprovider.Query_operator_role_list_request;

import java.util.List;

public interface ManagePartContract {

    interface View extends IBaseView {
        void on_query_operator_role_list_callback(List<Part> partList);// 查询部门
        void on_query_operator_user_and_role_list_callback(List<OperatorAccount> operatorAccountList);// 查询操作员列表
    }

    interface Service {
        void query_operator_role_list(Query_operator_role_list_request request);// 查询部门
        void query_operator_user_and_role_list();// 查询操作员列表
    }
}
