package com.zs.recycle.mian.order.agreement.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "add_contract" service: both parties, the contract numbers and the photos
 * (file names and hashes, each joined with commas).
 */
public class Add_contract_request implements RequestService<Add_contract_request> {
    private String firstPartyMemberId;
    private String firstPartyMemberName;
    private String secondPartyMemberId;
    private String secondPartyMemberName;
    private String contractNo;
    private String sysContractNo;
    private String contractPicturePath;
    private String fileHash;

    @Override
    public BaseBody<Add_contract_request> createBody() {
        BaseBody<Add_contract_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return add_contract;
    }

    public String getFirstPartyMemberId() {
        return firstPartyMemberId;
    }

    public void setFirstPartyMemberId(String firstPartyMemberId) {
        this.firstPartyMemberId = firstPartyMemberId;
    }

    public String getFirstPartyMemberName() {
        return firstPartyMemberName;
    }

    public void setFirstPartyMemberName(String firstPartyMemberName) {
        this.firstPartyMemberName = firstPartyMemberName;
    }

    public String getSecondPartyMemberId() {
        return secondPartyMemberId;
    }

    public void setSecondPartyMemberId(String secondPartyMemberId) {
        this.secondPartyMemberId = secondPartyMemberId;
    }

    public String getSecondPartyMemberName() {
        return secondPartyMemberName;
    }

    public void setSecondPartyMemberName(String secondPartyMemberName) {
        this.secondPartyMemberName = secondPartyMemberName;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getSysContractNo() {
        return sysContractNo;
    }

    public void setSysContractNo(String sysContractNo) {
        this.sysContractNo = sysContractNo;
    }

    public String getContractPicturePath() {
        return contractPicturePath;
    }

    public void setContractPicturePath(String contractPicturePath) {
        this.contractPicturePath = contractPicturePath;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }
}
