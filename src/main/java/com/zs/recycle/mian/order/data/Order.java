package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zs.recycle.mian.order.OrderConstant;

/**
 * One row of the order lists (query_order_list and its variants); customerName is the other party
 * of the order as the list's viewer sees it.
 */
public class Order implements Parcelable {

    private int orderId;
    private String customerName; //对方名称
    private String sellerName; // 卖方名称
    private String deliveryFrom; //发货地址
    private String receiverAddress; //收货地址
    private String amount; // 合计价格
    private String gmtCreate;
    private String status; // 订单状态
    private int selfPick; //提货方式，见 OrderConstant.TypeOfShipping

    public Order() {
    }

    public int getOrderId() {
        return orderId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getDeliveryFrom() {
        return deliveryFrom;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getAmount() {
        return amount;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSelfPick() {
        return selfPick == OrderConstant.TypeOfShipping.INSTANCE.getBuyer_self_delivery();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderId);
        dest.writeString(this.customerName);
        dest.writeString(this.sellerName);
        dest.writeString(this.deliveryFrom);
        dest.writeString(this.receiverAddress);
        dest.writeString(this.amount);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.status);
        dest.writeInt(this.selfPick);
    }

    protected Order(Parcel in) {
        this.orderId = in.readInt();
        this.customerName = in.readString();
        this.sellerName = in.readString();
        this.deliveryFrom = in.readString();
        this.receiverAddress = in.readString();
        this.amount = in.readString();
        this.gmtCreate = in.readString();
        this.status = in.readString();
        this.selfPick = in.readInt();
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
