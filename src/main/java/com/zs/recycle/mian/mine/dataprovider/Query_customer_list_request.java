/*
 * Describes one page of a customer search: a type, a match key, a page number and a page size.
 * createBody passes this object to setBizContent and getService names the call. It also implements
 * Parcelable, so it can be written to a Parcel and rebuilt through CREATOR, for example to carry
 * the same query between Android components.
 */
package com.zs.recycle.mian.mine.dataprovider;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.paypay.modulebase.net.bean.RequestService;

public class Query_customer_list_request implements RequestService<Query_customer_list_request>, Parcelable {
    /**
     * type : client
     * likeKey : 姓名or 手机or客户名称
     * currentPage : 1
     * pageSize : 10
     **/

    String type;
    String likeKey;
    /**
     * Ints that are never set stay 0, while unset strings stay null; 0 is not a valid page under
     * the 1-based numbering in the note above.
     */
    int currentPage;
    int pageSize;

    @Override
    public BaseBody<Query_customer_list_request> createBody() {
        BaseBody<Query_customer_list_request> baseBody = new BaseBody<>();
        baseBody.setBizContent(this);
        return baseBody;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLikeKey() {
        return likeKey;
    }

    public void setLikeKey(String likeKey) {
        this.likeKey = likeKey;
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
    public String getService() {
        return "query_customer_list";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor field for field: type, likeKey, currentPage, pageSize;
        // a change in the order on either side would put values into the wrong fields.
        dest.writeString(this.type);
        dest.writeString(this.likeKey);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.pageSize);
    }

    /**
     * Written out because declaring the Parcel constructor removes Java's implicit no-argument
     * one.
     */
    public Query_customer_list_request() {
    }

    protected Query_customer_list_request(Parcel in) {
        this.type = in.readString();
        this.likeKey = in.readString();
        this.currentPage = in.readInt();
        this.pageSize = in.readInt();
    }

    /**
     * Android rebuilds Parcelable objects through this public static field, which must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<Query_customer_list_request> CREATOR =
            new Parcelable.Creator<Query_customer_list_request>() {
                @Override
                public Query_customer_list_request createFromParcel(Parcel source) {
                    return new Query_customer_list_request(source);
                }

                @Override
                public Query_customer_list_request[] newArray(int size) {
                    // Returns an array of the requested size with every slot null.
                    return new Query_customer_list_request[size];
                }
            };
}
