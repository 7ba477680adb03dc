/*
 * Request body for a paged order-list query filtered by type, customer, status and a start and end
 * time. getService normally returns "query_order_list", but a non-empty name given through
 * setService takes its place. The object goes into a BaseBody as biz content. It can also be
 * parcelled, with the override name kept.
 */
package com.zs.recycle.mian.order.page.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Query_order_list_request implements RequestService<Query_order_list_request>, Parcelable {
    private String type;
    /**
     * Boxed so the customer filter can be left null, not given a 0 placeholder.
     */
    private Integer customerId;
    private String status;
    private String startTime;
    private String endTime;
    /**
     * The paging ints default to 0 when the setters are not called.
     */
    private int currentPage;
    private int pageSize;
    private String service;

    /**
     * Replaces the service name that getService reports; a null or empty value brings back the
     * default.
     */
    public void setService(String service) {
        this.service = service;
    }

    @Override
    public String getService() {
        // TextUtils.isEmpty treats null and "" the same. Without a call to setService, or after
        // setService(""), the result is "query_order_list". After setService("x") the result is
        // "x".
        if (!TextUtils.isEmpty(service)) {
            return service;
        }
        return "query_order_list";
    }

    @Override
    public BaseBody<Query_order_list_request> createBody() {
        BaseBody<Query_order_list_request> body = new BaseBody<>();
        body.setBizContent(this);
        return body;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        // writeValue is used because customerId is a boxed Integer that may be null; writeInt
        // would fail on null.
        dest.writeValue(this.customerId);
        dest.writeString(this.status);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
        // The service override is written last, so a parcelled copy keeps any custom service name.
        dest.writeString(this.service);
    }

    public Query_order_list_request() {
    }

    /**
     * Reads in the same order as writeToParcel. readValue with Integer's class loader brings back
     * either the Integer or null, and the cast keeps the field boxed.
     */
    protected Query_order_list_request(Parcel in) {
        this.type = in.readString();
        this.customerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
        this.service = in.readString();
    }

    /**
     * Parcelable creator; createFromParcel hands the work to the protected constructor, and
     * newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<Query_order_list_request> CREATOR = new Parcelable.Creator<Query_order_list_request>() {
        @Override
        public Query_order_list_request createFromParcel(Parcel source) {
            return new Query_order_list_request(source);
        }

        @Override
        public Query_order_list_request[] newArray(int size) {
            return new Query_order_list_request[size];
        }
    };
}
