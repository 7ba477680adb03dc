package com.zs.recycle.mian.order.tax.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

/**
 * Request body for the "upload_tax" service: one tax payment certificate and its uploaded picture.
 */
public class Upload_tax_request implements RequestService<Upload_tax_request> {
    private String taxPaymentNo;
    private double amount;
    private double deductibleAmount;
    private String reason;
    private String taxPaymentDate;
    private String taxPaymentFilePath;
    private String taxPaymentFileHash;

    @Override
    public BaseBody<Upload_tax_request> createBody() {
        BaseBody<Upload_tax_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    @Override
    public String getService() {
        return upload_tax;
    }

    public String getTaxPaymentNo() {
        return taxPaymentNo;
    }

    public void setTaxPaymentNo(String taxPaymentNo) {
        this.taxPaymentNo = taxPaymentNo;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public void setDeductibleAmount(double deductibleAmount) {
        this.deductibleAmount = deductibleAmount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTaxPaymentDate() {
        return taxPaymentDate;
    }

    public void setTaxPaymentDate(String taxPaymentDate) {
        this.taxPaymentDate = taxPaymentDate;
    }

    public String getTaxPaymentFilePath() {
        return taxPaymentFilePath;
    }

    public void setTaxPaymentFilePath(String taxPaymentFilePath) {
        this.taxPaymentFilePath = taxPaymentFilePath;
    }

    public String getTaxPaymentFileHash() {
        return taxPaymentFileHash;
    }

    public void setTaxPaymentFileHash(String taxPaymentFileHash) {
        this.taxPaymentFileHash = taxPaymentFileHash;
    }
}
