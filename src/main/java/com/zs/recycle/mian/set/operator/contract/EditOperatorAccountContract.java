/*
 * Pairs the edit-operator screen's View with its Service. config_operator_with_role saves an
 * operator's role assignment and answers with a callback that carries no payload.
 * query_operator_role_list returns its Part list through on_query_operator_role_list_callback.
 */
package com.zs.recycle.mian.set.operator.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.set.operator.data.Part;
import com.zs.recycle.mian.set.operator.dataprovider.Config_operator_with_role_request;
import com.zs.recycle.mian.set.operator.dataprovider.Query_operator_role_list_request;

import java.util.List;

public interface EditOperatorAccountContract {

    interface View extends IBaseView {
        void on_config_operator_with_role_callback();//修改操作员

        void on_query_operator_role_list_callback(List<Part> parts);// 查询部门
    }

    interface Service {
        void config_operator_with_role(Config_operator_with_role_request request);//修改操作员

        void query_operator_role_list(Query_operator_role_list_request request);// 查询部门
    }
}
