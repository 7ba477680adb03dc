package com.zs.recycle.mian.order.tax.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "query_tax_summary_list" service: the member whose certificates are summed.
 */
public class Query_tax_summary_list_request implements RequestService<Query_tax_summary_list_request> {
    private int memberId;

    @Override
    public BaseBody<Query_tax_summary_list_request> createBody() {
        BaseBody<Query_tax_summary_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return query_tax_summary_list;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
