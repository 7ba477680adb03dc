/*
 * Request body for the query_order_update_record_detail service. The update record id is set only
 * by the constructor and has no accessor in this class, and createBody puts the object into a
 * BaseBody as its biz content.
 */
package com.zs.recycle.mian.order.page.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Query_order_update_record_detail_request implements RequestService<Query_order_update_record_detail_request> {
    private int updateRecordId;

    public Query_order_update_record_detail_request(int updateRecordId) {
        this.updateRecordId = updateRecordId;

    }

    @Override
    public BaseBody<Query_order_update_record_detail_request> createBody() {
        BaseBody<Query_order_update_record_detail_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return "query_order_update_record_detail";
    }
}
