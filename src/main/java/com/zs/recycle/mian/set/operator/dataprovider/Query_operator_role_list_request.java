package com.zs.recycle.mian.set.operator.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Lists the member's roles; withResource asks for each role's resources too.
 */
public class Query_operator_role_list_request implements RequestService<Query_operator_role_list_request> {

    private boolean withResource;

    @Override
    public BaseBody<Query_operator_role_list_request> createBody() {
        BaseBody<Query_operator_role_list_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public boolean getWithResource() {
        return withResource;
    }

    public void setWithResource(boolean withResource) {
        this.withResource = withResource;
    }

    @Override
    public String getService() {
        return "query_operator_role_list";
    }
}
