package com.zs.recycle.mian.set.operator.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

import java.util.List;

/**
 * Creates a role (roleId left unset) or changes one, with the ids of the resources it grants.
 */
public class Config_operator_role_resource_request implements RequestService<Config_operator_role_resource_request> {

    private Integer roleId;
    private String roleName;
    private List<Integer> relationResources;

    @Override
    public BaseBody<Config_operator_role_resource_request> createBody() {
        BaseBody<Config_operator_role_resource_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<Integer> getRelationResources() {
        return relationResources;
    }

    public void setRelationResources(List<Integer> relationResources) {
        this.relationResources = relationResources;
    }

    @Override
    public String getService() {
        return "config_operator_role_resource";
    }
}
