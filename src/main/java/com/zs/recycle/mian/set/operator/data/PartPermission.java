package com.zs.recycle.mian.set.operator.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One resource (permission) a role can be given, as listed by query_all_resource.
 */
public class PartPermission implements Parcelable {

    private int id;
    private String name;
    /**
     * Ticked on the role screen; screen state only, never sent or received.
     */
    private transient boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public PartPermission() {
    }

    protected PartPermission(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<PartPermission> CREATOR = new Parcelable.Creator<PartPermission>() {
        @Override
        public PartPermission createFromParcel(Parcel source) {
            return new PartPermission(source);
        }

        @Override
        public PartPermission[] newArray(int size) {
            return new PartPermission[size];
        }
    };
}
