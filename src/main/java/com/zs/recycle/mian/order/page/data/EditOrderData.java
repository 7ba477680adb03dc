package com.zs.recycle.mian.order.page.data;

/**
 * One edit record of an order (query_order_update_record_list).
 */
public class EditOrderData {

    private int updateRecordId;
    private String customerName;
    private String sellerName;
    private String auditStatus; // OrderConstant.OrderAuditStatus
    private String deliveryFrom;
    private String receiverAddress;
    private String gmtCreate;
    private String updateRecordGmtModified;

    public int getUpdateRecordId() {
        return updateRecordId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getUpdateRecordGmtModified() {
        return updateRecordGmtModified;
    }
}
