/*
 * Paged-list payload. The paging numbers are held as doubles and their getters truncate them to
 * int. The same type parameter T fills three separate list slots (capitalInfoList, data and
 * billInfoList); a given response fills whichever one its endpoint uses.
 */
package com.zs.paypay.modulebase.net.bean;

import java.io.Serializable;

/**
 * 返回数据列表使用的参数
 */

public class BaseListBean<T> implements Serializable {
    private static final long serialVersionUID = -3910408960027340568L;
    /**
     * Getters cast with (int), which drops any fraction (2.9 becomes 2) and clamps values beyond
     * int range to the int limits.
     */
    private double pageCount;
    private double pageSize;
    private T capitalInfoList;
    private double pageId;
    private double totalCount;
    private T data;//通用的数据
    private T billInfoList;
    private String currency;
    /**
     * Kept as text, so no floating-point conversion is applied to the amount.
     */
    private String totalTradeAmount;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTotalTradeAmount() {
        return totalTradeAmount;
    }

    public void setTotalTradeAmount(String totalTradeAmount) {
        this.totalTradeAmount = totalTradeAmount;
    }

    public T getBillInfoList() {
        return billInfoList;
    }

    /**
     * Example: a stored pageCount of 5.0 returns 5.
     */
    public int getPageCount() {
        return (int) pageCount;
    }

    /**
     * The int widens back to a double on storage, so a round trip through these accessors is
     * lossless.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return (int) pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getCapitalInfoList() {
        return capitalInfoList;
    }

    public void setCapitalInfoList(T capitalInfoList) {
        this.capitalInfoList = capitalInfoList;
    }

    public int getPageId() {
        return (int) pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getTotalCount() {
        return (int) totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
