package com.zs.recycle.mian.order.page.data;

import java.util.List;

/**
 * Evidence state of one order (query_evidence_list): the evidence steps the order needs and those
 * already saved, both as OrderConstant.CertificateStatus codes.
 */
public class CertificateStatus {

    private String receiverName;
    private String gmtCreate;
    private String deliveryFrom;
    private String receiverAddress;
    private String status;
    private List<String> needSaveEvidenceProcessSet;
    private List<String> hasSaveEvidenceProcessSet;

    public String getReceiverName() {
        return receiverName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getStatus() {
        return status;
    }

    public List<String> getNeedSaveEvidenceProcessSet() {
        return needSaveEvidenceProcessSet;
    }

    public List<String> getHasSaveEvidenceProcessSet() {
        return hasSaveEvidenceProcessSet;
    }
}
