package com.zs.recycle.mian.order.agreement.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for the "relate_contract" service, also handed to the success screen as a
 * Parcelable: the contract number and the orders linked to it.
 */
public class Relate_contract_request implements RequestService<Relate_contract_request>, Parcelable {
    private String contractNo;
    private List<Integer> goodsOrderIdList;

    public Relate_contract_request() {
    }

    @Override
    public BaseBody<Relate_contract_request> createBody() {
        BaseBody<Relate_contract_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return relate_contract;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public List<Integer> getGoodsOrderIdList() {
        return goodsOrderIdList;
    }

    public void setGoodsOrderIdList(List<Integer> goodsOrderIdList) {
        this.goodsOrderIdList = goodsOrderIdList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractNo);
        dest.writeList(this.goodsOrderIdList);
    }

    protected Relate_contract_request(Parcel in) {
        this.contractNo = in.readString();
        this.goodsOrderIdList = new ArrayList<>();
        in.readList(this.goodsOrderIdList, Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Relate_contract_request> CREATOR = new Parcelable.Creator<Relate_contract_request>() {
        @Override
        public Relate_contract_request createFromParcel(Parcel source) {
            return new Relate_contract_request(source);
        }

        @Override
        public Relate_contract_request[] newArray(int size) {
            return new Relate_contract_request[size];
        }
    };
}
