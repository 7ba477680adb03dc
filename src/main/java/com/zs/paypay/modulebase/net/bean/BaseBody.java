/*
 * Outbound request envelope. Each new instance fills itself from the current context: the
 * language, a LoginAuthInfo built from the local user, terminal info, the creation time, version
 * 1.0.0, sign type RSA and a generated request number. setBizContent serializes the business
 * payload with Gson and, by default, encrypts it before storing it as a string. RxRequestBody then
 * serializes the whole envelope into the JSON request body. setNeedEncrypt must be called before
 * setBizContent, because the flag is read only at that moment.
 */
package com.zs.paypay.modulebase.net.bean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.net.EncryptAndDecodeHelper;
import com.zs.paypay.modulebase.net.RxRequestBody;
import com.zs.paypay.modulebase.utils.DateUtil;
import com.zs.paypay.modulebase.utils.LanguageUtilsEx;

import java.io.Serializable;

import okhttp3.RequestBody;

/**
 * Description: 接口请求的主信息内容，需要所有的业务内容放置到bizContent
 */

public class BaseBody<T> implements Serializable {

    protected String bizContent;
    /**
     * Field initializers run once per construction, so language and the login token are captured
     * when the body is built; later changes do not reach an existing body.
     */
    protected String language = LanguageUtilsEx.getCurrentUseLanguage(App.getAppContext());
    protected LoginAuthInfo loginAuthInfo = new LoginAuthInfo();
    /**
     * Field initializers run before the constructor body, so this value is always replaced by the
     * one the constructor builds.
     */
    protected String requestNo = String.valueOf((int) ((Math.random() * 9 + 1) * (Math.random() * 9 + 1) * 100000));
    protected String service;
    protected String sign = " ";
    protected String signType = "RSA";
    protected TerminalInfo terminalInfo = new TerminalInfo();
    /**
     * The construction time, not the time the request is sent.
     */
    protected long timestamp = System.currentTimeMillis();
    protected String version = "1.0.0";
    /**
     * This field is not transient, so Gson writes it into the request JSON together with the rest.
     */
    protected boolean needEncrypt = true;

    private static final String TAG = "NetWorkManager";

    public BaseBody() {
        // The cast yields 0 to 999999 with no zero padding, so the length of the number varies.
        String orderNo = String.valueOf((int) (Math.random() * 1000000));
        String strDate = DateUtil.format(System.currentTimeMillis(), "yyyyMMdd");
        // 日期超过8位时去掉前两位
        if (!TextUtils.isEmpty(strDate) && strDate.length() > 8)
            strDate = strDate.substring(2);
        // For example, an orderNo of 52817 and an eight-digit date give "AN52817" followed by
        // those eight digits.
        requestNo = "AN" + orderNo + strDate;
    }

    public void setNeedEncrypt(boolean needEncrypt) {
        this.needEncrypt = needEncrypt;
    }

    public void setBizContent(T bizContent) {
        // A payload that implements RequestService overwrites any service set earlier; any other
        // payload leaves service unchanged.
        if (bizContent instanceof RequestService) {
            setService(((RequestService) bizContent).getService());
        }
        // The raw JSON is logged before encryption, only where the tag is enabled.
        String jsonBizContent = new Gson().toJson(bizContent);
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "" + jsonBizContent);
        }
        // needEncrypt defaults to true, so the stored bizContent is ciphertext unless the flag was
        // cleared first.
        if (needEncrypt) {
            this.bizContent = EncryptAndDecodeHelper.encryptRequest(jsonBizContent);
        } else {
            this.bizContent = jsonBizContent;
        }
    }

    /**
     * Intended for services that take no business fields. Gson turns the bare Object into "{}",
     * which is then encrypted, and the whole envelope becomes the JSON body.
     */
    public static RequestBody getRequestBody(String service) {
        BaseBody body = new BaseBody();
        body.setService(service);
        body.setBizContent(new Object());
        return RxRequestBody.createBody(body);
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public LoginAuthInfo getLoginAuthInfo() {
        return loginAuthInfo;
    }

    public TerminalInfo getTerminalInfo() {
        return terminalInfo;
    }

    @Override
    public String toString() {
        return "BaseBody{" +
                "bizContent=" + bizContent +
                ", language='" + language + '\'' +
                ", loginAuthInfo=" + loginAuthInfo +
                ", requestNo='" + requestNo + '\'' +
                ", service='" + service + '\'' +
                ", sign='" + sign + '\'' +
                ", signType='" + signType + '\'' +
                ", terminalInfo=" + terminalInfo +
                ", timestamp=" + timestamp +
                ", version='" + version + '\'' +
                '}';
    }
}
