/*
 * Has one Service call, which takes no request and loads operator accounts together with their
 * roles. The View receives the result as a List of OperatorAccount.
 */
package com.zs.recycle.mian.set.operator.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.set.operator.data.OperatorAccount;

import java.util.List;

public interface ManageAccountContract {

    interface View extends IBaseView {
        void on_query_operator_user_and_role_list_callback(List<OperatorAccount> operatorAccountList);// 查询操作员列表
    }

    interface Service {
        void query_operator_user_and_role_list();// 查询操作员列表
    }
}
