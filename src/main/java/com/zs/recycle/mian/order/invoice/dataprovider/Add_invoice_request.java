package com.zs.recycle.mian.order.invoice.dataprovider;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

import java.util.List;

/**
 * Request body for the "add_invoice" service: a single invoice (groupFlag "0") or an invoice group
 * (groupFlag "1" with the ids of its invoices); an id makes it an edit of that invoice.
 */
public class Add_invoice_request implements RequestService<Add_invoice_request> {
    /**
     * Boxed so a new invoice goes out without an id.
     */
    private Integer id;
    private String memberId;
    private Integer customerId;
    private String invoiceNo;
    /**
     * The amount as typed, e.g. "100.50".
     */
    private String amount;
    private String billDate;
    private String invoiceFilePath;
    private String fileHash;
    private String groupFlag;
    private String groupName;
    private List<Long> sonIds;

    @Override
    public String getService() {
        return add_invoice;
    }

    @Override
    public BaseBody<Add_invoice_request> createBody() {
        BaseBody<Add_invoice_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getInvoiceFilePath() {
        return invoiceFilePath;
    }

    public void setInvoiceFilePath(String invoiceFilePath) {
        this.invoiceFilePath = invoiceFilePath;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<Long> getSonIds() {
        return sonIds;
    }

    public void setSonIds(List<Long> sonIds) {
        this.sonIds = sonIds;
    }
}
