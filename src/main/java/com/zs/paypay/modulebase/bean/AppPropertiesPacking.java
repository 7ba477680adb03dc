/*
 * Holds one process-wide set of app settings, created on the first getInstance call. Each getter
 * returns the current value, starting from the defaults below. Phone numbers default to exactly 11
 * digits and bank card numbers to 16 to 19 digits.
 */
package com.zs.paypay.modulebase.bean;

/**
 * Description: 应用配置的汇总，单例；未从服务端取到配置时使用这里的默认值
 */
public class AppPropertiesPacking {

    private static AppPropertiesPacking sInstance;

    /**
     * 响应验签失败时是否提示
     */
    private boolean checkSign = false;
    /**
     * 企业认证的H5地址，空表示尚未拉取
     */
    private String enterpriseCertCheckUrl;
    /**
     * 企业认证结果页的H5地址，空表示尚未拉取
     */
    private String enterpriseCertResultUrl;
    private int phoneLengthMax = 11;
    private int phoneLengthMin = 11;
    private int bankCardNoLengthMax = 19;
    private int bankCardNoLengthMin = 16;

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized AppPropertiesPacking getInstance() {
        if (sInstance == null) {
            sInstance = new AppPropertiesPacking();
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private AppPropertiesPacking() {
    }

    public boolean checkSign() {
        return checkSign;
    }

    public String getEnterpriseCertCheckUrl() {
        return enterpriseCertCheckUrl;
    }

    public String getEnterpriseCertResultUrl() {
        return enterpriseCertResultUrl;
    }

    public int getPhoneLengthMax() {
        return phoneLengthMax;
    }

    public int getPhoneLengthMin() {
        return phoneLengthMin;
    }

    public int getBankCardNoLengthMax() {
        return bankCardNoLengthMax;
    }

    public int getBankCardNoLengthMin() {
        return bankCardNoLengthMin;
    }
}
