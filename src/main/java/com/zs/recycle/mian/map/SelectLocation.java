package com.zs.recycle.mian.map;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zs.recycle.mian.order.OrderConstant;

/**
 * 地图上选中的地点，作为 "selectLocation" 返回给发起选择的页面
 */
public class SelectLocation implements Parcelable {

    private String address;
    private String name;
    private double latitude;
    private double longitude;
    private String city;
    private boolean isSelect;

    public SelectLocation() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * 名称与地址用 order_address_splicing 拼接；没有名称时地址原样返回（编辑货场时地址已是拼接好的）
     */
    public String getAddressDes() {
        if (TextUtils.isEmpty(name)) {
            return address;
        }
        return name + OrderConstant.order_address_splicing + address;
    }

    protected SelectLocation(Parcel in) {
        address = in.readString();
        name = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(name);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectLocation> CREATOR = new Creator<SelectLocation>() {
        @Override
        public SelectLocation createFromParcel(Parcel in) {
            return new SelectLocation(in);
        }

        @Override
        public SelectLocation[] newArray(int size) {
            return new SelectLocation[size];
        }
    };
}
