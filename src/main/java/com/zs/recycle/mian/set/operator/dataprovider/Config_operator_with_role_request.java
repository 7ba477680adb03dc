package com.zs.recycle.mian.set.operator.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

import java.util.List;

/**
 * Creates an operator account (operatorId left unset) or changes one, with the ids of its roles.
 */
public class Config_operator_with_role_request implements RequestService<Config_operator_with_role_request> {

    private Integer operatorId;
    private String loginName;//登录账号
    private String operateName;//姓名
    private String loginPassword;//登录密码
    private List<Integer> relationRoles;//角色

    @Override
    public BaseBody<Config_operator_with_role_request> createBody() {
        BaseBody<Config_operator_with_role_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public List<Integer> getRelationRoles() {
        return relationRoles;
    }

    public void setRelationRoles(List<Integer> relationRoles) {
        this.relationRoles = relationRoles;
    }

    @Override
    public String getService() {
        return "config_operator_with_role";
    }
}
