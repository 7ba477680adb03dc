package com.zs.recycle.mian.order.tax.data;

/**
 * One month of the tax certificate summary: the paid and deductible amounts of the certificates
 * whose payment date falls in it, and how many there are.
 */
public class TaxPaymentCertificateTotal {
    private String month;
    private double amount; // 缴纳金额合计
    private double deductibleAmount; // 可抵扣金额合计
    private int count;

    public String getMonth() {
        return month;
    }

    public double getAmount() {
        return amount;
    }

    public double getDeductibleAmount() {
        return deductibleAmount;
    }

    public int getCount() {
        return count;
    }
}
