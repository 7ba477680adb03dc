package com.zs.recycle.mian.order.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A driver of the member (query_my_driver_list), handed back to the shipping screen as "Driver".
 */
public class MyDriver implements Parcelable {

    private int driverId;
    private String driverName;
    private String driverMobile;
    private String address;

    public MyDriver() {
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.driverId);
        dest.writeString(this.driverName);
        dest.writeString(this.driverMobile);
        dest.writeString(this.address);
    }

    protected MyDriver(Parcel in) {
        this.driverId = in.readInt();
        this.driverName = in.readString();
        this.driverMobile = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<MyDriver> CREATOR = new Parcelable.Creator<MyDriver>() {
        @Override
        public MyDriver createFromParcel(Parcel source) {
            return new MyDriver(source);
        }

        @Override
        public MyDriver[] newArray(int size) {
            return new MyDriver[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
