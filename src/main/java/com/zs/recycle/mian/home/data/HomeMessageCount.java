package com.zs.recycle.mian.home.data;

/**
 * The counts of orders still waiting on the member (query_un_finish_order), shown as badges on
 * the home shortcuts. The keys are the view tags that find each badge.
 */
public class HomeMessageCount {

    public static final String Key_unAcceptCount = "unAcceptCount";
    public static final String Key_unReceivedCount = "unReceivedCount";
    public static final String Key_unPayCount = "unPayCount";
    public static final String Key_unInvoiceCount = "unInvoiceCount";
    public static final String Key_unTaxCount = "unTaxCount";
    public static final String Key_unForwardingCount = "unForwardingCount";
    public static final String Key_unReceiveInvoiceCount = "unReceiveInvoiceCount";

    private int unAcceptCount;//待接单
    private int unReceivedCount;//待确认收货
    private int unPayCount;//待确认收款
    private int unInvoiceCount;//未开票
    private int unTaxCount;//未上传完税凭证
    private int unForwardingCount;//待转卖
    private int unReceiveInvoiceCount;//收到的发票

    public HomeMessageCount() {
    }

    public int getUnAcceptCount() {
        return unAcceptCount;
    }

    public void setUnAcceptCount(int unAcceptCount) {
        this.unAcceptCount = unAcceptCount;
    }

    public int getUnReceivedCount() {
        return unReceivedCount;
    }

    public void setUnReceivedCount(int unReceivedCount) {
        this.unReceivedCount = unReceivedCount;
    }

    public int getUnPayCount() {
        return unPayCount;
    }

    public void setUnPayCount(int unPayCount) {
        this.unPayCount = unPayCount;
    }

    public int getUnInvoiceCount() {
        return unInvoiceCount;
    }

    public void setUnInvoiceCount(int unInvoiceCount) {
        this.unInvoiceCount = unInvoiceCount;
    }

    public int getUnTaxCount() {
        return unTaxCount;
    }

    public void setUnTaxCount(int unTaxCount) {
        this.unTaxCount = unTaxCount;
    }

    public int getUnForwardingCount() {
        return unForwardingCount;
    }

    public void setUnForwardingCount(int unForwardingCount) {
        this.unForwardingCount = unForwardingCount;
    }

    public int getUnReceiveInvoiceCount() {
        return unReceiveInvoiceCount;
    }

    public void setUnReceiveInvoiceCount(int unReceiveInvoiceCount) {
        this.unReceiveInvoiceCount = unReceiveInvoiceCount;
    }
}
