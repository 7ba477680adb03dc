/*
 * Holds one contract record: its numbers, picture path, both parties, creator and modifier names,
 * and the gmtCreate and gmtModified strings. It can travel between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the fields in one fixed order, and
 * CREATOR is how the framework rebuilds instances from a Parcel.
 */
package com.zs.recycle.mian.order.agreement.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Contract implements Parcelable {

    private String contractNo;
    private String contractPicturePath;
    private String creator;
    private String extension;
    /**
     * Kept as an int. ContractAdapter turns it into text to compare with the signed-in member id,
     * so an unset id reads as "0".
     */
    private int firstPartyMemberId;
    private String firstPartyMemberName;
    /**
     * Shown as is in the contract list row; no date parsing happens here.
     */
    private String gmtCreate;
    private String gmtModified;
    /**
     * Record id, separate from both contract number strings.
     */
    private int id;
    private String modifier;
    private int secondPartyMemberId;
    private String secondPartyMemberName;
    private String sysContractNo;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Leaves strings null and the ids at 0.
     */
    public Contract() {
    }

    public String getContractPicturePath() {
        return contractPicturePath;
    }

    public void setContractPicturePath(String contractPicturePath) {
        this.contractPicturePath = contractPicturePath;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getFirstPartyMemberId() {
        return firstPartyMemberId;
    }

    public void setFirstPartyMemberId(int firstPartyMemberId) {
        this.firstPartyMemberId = firstPartyMemberId;
    }

    public String getFirstPartyMemberName() {
        return firstPartyMemberName;
    }

    public void setFirstPartyMemberName(String firstPartyMemberName) {
        this.firstPartyMemberName = firstPartyMemberName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public int getSecondPartyMemberId() {
        return secondPartyMemberId;
    }

    public void setSecondPartyMemberId(int secondPartyMemberId) {
        this.secondPartyMemberId = secondPartyMemberId;
    }

    public String getSecondPartyMemberName() {
        return secondPartyMemberName;
    }

    public void setSecondPartyMemberName(String secondPartyMemberName) {
        this.secondPartyMemberName = secondPartyMemberName;
    }

    public String getSysContractNo() {
        return sysContractNo;
    }

    public void setSysContractNo(String sysContractNo) {
        this.sysContractNo = sysContractNo;
    }

    /**
     * Returns 0 because no field is a file descriptor, the only case the Parcelable contract flags
     * here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings and ints go in declaration order. The Parcel constructor must read the same types in
     * the same order, or every later field comes back shifted or wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contractNo);
        dest.writeString(this.contractPicturePath);
        dest.writeString(this.creator);
        dest.writeString(this.extension);
        dest.writeInt(this.firstPartyMemberId);
        dest.writeString(this.firstPartyMemberName);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.gmtModified);
        dest.writeInt(this.id);
        dest.writeString(this.modifier);
        dest.writeInt(this.secondPartyMemberId);
        dest.writeString(this.secondPartyMemberName);
        dest.writeString(this.sysContractNo);
    }

    /**
     * Mirror of writeToParcel; adding a field means writing and reading it at the same position in
     * both.
     */
    protected Contract(Parcel in) {
        this.contractNo = in.readString();
        this.contractPicturePath = in.readString();
        this.creator = in.readString();
        this.extension = in.readString();
        this.firstPartyMemberId = in.readInt();
        this.firstPartyMemberName = in.readString();
        this.gmtCreate = in.readString();
        this.gmtModified = in.readString();
        this.id = in.readInt();
        this.modifier = in.readString();
        this.secondPartyMemberId = in.readInt();
        this.secondPartyMemberName = in.readString();
        this.sysContractNo = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor and newArray
     * builds an empty typed array of the given size.
     */
    public static final Creator<Contract> CREATOR = new Creator<Contract>() {
        @Override
        public Contract createFromParcel(Parcel source) {
            return new Contract(source);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    };
}
