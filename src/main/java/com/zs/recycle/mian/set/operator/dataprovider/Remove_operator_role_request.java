package com.zs.recycle.mian.set.operator.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Deletes the role roleId.
 */
public class Remove_operator_role_request implements RequestService<Remove_operator_role_request> {

    private Integer roleId;

    @Override
    public BaseBody<Remove_operator_role_request> createBody() {
        BaseBody<Remove_operator_role_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    @Override
    public String getService() {
        return "remove_operator_role";
    }
}
