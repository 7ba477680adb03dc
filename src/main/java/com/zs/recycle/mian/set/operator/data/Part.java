package com.zs.recycle.mian.set.operator.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A role of the member's operators and the resources it grants; passed to the edit screen as the
 * "part" extra.
 */
public class Part implements Parcelable {

    /**
     * -1 marks a role that cannot be edited.
     */
    private int id;
    private String roleName;
    /**
     * The names of the granted resources, joined for the role list.
     */
    private String permission;
    private List<PartPermission> relationResources;
    /**
     * Ticked on the account screen; screen state only, never sent or received.
     */
    private transient boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public List<PartPermission> getRelationResources() {
        return relationResources;
    }

    public void setRelationResources(List<PartPermission> relationResources) {
        this.relationResources = relationResources;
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
        // Read back in the same order by the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeString(this.roleName);
        dest.writeString(this.permission);
        dest.writeTypedList(this.relationResources);
    }

    public Part() {
    }

    protected Part(Parcel in) {
        this.id = in.readInt();
        this.roleName = in.readString();
        this.permission = in.readString();
        this.relationResources = in.createTypedArrayList(PartPermission.CREATOR);
    }

    public static final Parcelable.Creator<Part> CREATOR = new Parcelable.Creator<Part>() {
        @Override
        public Part createFromParcel(Parcel source) {
            return new Part(source);
        }

        @Override
        public Part[] newArray(int size) {
            return new Part[size];
        }
    };
}
