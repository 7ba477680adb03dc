/*
 * Holds app-wide properties as one bean: the privacy, service and Beidou authentication agreement
 * texts plus the platform contact phone. It has only getters and setters, so each field stays null
 * until it is set.
 */
package com.zs.recycle.mian.account.data;

public class AppPropertiesData {

    /**
     * Key name for storing or passing this bean; nothing in the class itself reads it.
     */
    public static final String KEY_AppPropertiesData = "AppPropertiesData";

    private String userPrivateAgreement;//用户隐私协议
    private String concatPhone;//平台联系方式
    private String beidouAuthAggreement;//北斗认证协议
    private String userSerivceAgreement;//用户服务协议

    public String getUserPrivateAgreement() {
        return userPrivateAgreement;
    }

    public void setUserPrivateAgreement(String userPrivateAgreement) {
        this.userPrivateAgreement = userPrivateAgreement;
    }

    public String getConcatPhone() {
        return concatPhone;
    }

    public void setConcatPhone(String concatPhone) {
        this.concatPhone = concatPhone;
    }

    public String getBeidouAuthAggreement() {
        return beidouAuthAggreement;
    }

    public void setBeidouAuthAggreement(String beidouAuthAggreement) {
        this.beidouAuthAggreement = beidouAuthAggreement;
    }

    public String getUserSerivceAgreement() {
        return userSerivceAgreement;
    }

    public void setUserSerivceAgreement(String userSerivceAgreement) {
        this.userSerivceAgreement = userSerivceAgreement;
    }
}
