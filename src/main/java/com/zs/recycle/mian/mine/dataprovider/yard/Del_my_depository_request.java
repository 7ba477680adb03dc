package com.zs.recycle.mian.mine.dataprovider.yard;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Deletes the yard with this id.
 */
public class Del_my_depository_request implements RequestService<Del_my_depository_request> {
    private int id; // 货场id

    @Override
    public BaseBody<Del_my_depository_request> createBody() {
        BaseBody<Del_my_depository_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getService() {
        return "del_my_depository";
    }
}
