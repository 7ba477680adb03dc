package com.zs.recycle.mian.mine.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the member's yards (货场). The address is stored as name + OrderConstant.order_address_splicing + detail.
 */
public class MyYard implements Parcelable {

    private int id;
    private String name; // 货场名称
    private String address; // 货场地址
    private double addressLat; // 纬度
    private double addressLon; // 经度

    public MyYard() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(double addressLat) {
        this.addressLat = addressLat;
    }

    public double getAddressLon() {
        return addressLon;
    }

    public void setAddressLon(double addressLon) {
        this.addressLon = addressLon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeDouble(this.addressLat);
        dest.writeDouble(this.addressLon);
    }

    protected MyYard(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.address = in.readString();
        this.addressLat = in.readDouble();
        this.addressLon = in.readDouble();
    }

    public static final Parcelable.Creator<MyYard> CREATOR = new Parcelable.Creator<MyYard>() {
        @Override
        public MyYard createFromParcel(Parcel source) {
            return new MyYard(source);
        }

        @Override
        public MyYard[] newArray(int size) {
            return new MyYard[size];
        }
    };
}
