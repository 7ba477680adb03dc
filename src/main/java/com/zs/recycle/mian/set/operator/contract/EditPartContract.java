/*
 * Groups three department operations behind one Service and their results on the View. Saving a
 * role's resources and removing a role each answer with a callback that carries no payload.
 * query_all_resource takes no request and returns the full PartPermission list.
 */
package com.zs.recycle.mian.set.operator.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.set.operator.data.PartPermission;
import com.zs.recycle.mian.set.operator.dataprovider.Config_operator_role_resource_request;
import com.zs.recycle.mian.set.operator.dataprovider.Remove_operator_role_request;

import java.util.List;

public interface EditPartContract {

    interface View extends IBaseView {
        void on_config_operator_role_resource_callback();//创建部门

        void on_query_all_resource_callback(List<PartPermission> permissionList);//查询所有权限

        void on_remove_operator_role_callback();//删除部门
    }

    interface Service {
        void config_operator_role_resource(Config_operator_role_resource_request request);//创建部门

        void query_all_resource();//查询所有权限

        void remove_operator_role(Remove_operator_role_request request);//删除部门
    }
}
