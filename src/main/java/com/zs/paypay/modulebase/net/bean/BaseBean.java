/*
 * Generic response envelope. It holds a status code and message, a sub-code and sub-message, the
 * payload in two forms (typed data, or a JSON string in bizContent) and signature fields.
 * isSuccess and isExit classify a response from code and subCode, and the getContent overloads
 * read whichever payload form the caller expects.
 */
package com.zs.paypay.modulebase.net.bean;

import android.util.Log;

import com.zs.paypay.modulebase.net.mvp.ResCode;
import com.zs.paypay.modulebase.utils.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;

public class BaseBean<T> implements Serializable {
    private static final long serialVersionUID = -1101635192564803478L;
    private static final String TAG = "BaseBean";

    /**
     * 错误返回的消息
     */
    private String msg;
    /**
     * 返回的状态码
     */
    private String code;
    /**
     * 业务信息的字符串json
     */
    private String bizContent;
    /**
     * 副标状态码
     */
    private String subCode;
    /**
     * 副标消息
     */
    private String subMsg;
    /**
     * 业务信息
     */
    private T data;
    /**
     * 签名类型
     */
    private String signType;
    /**
     * 签名
     */
    private String sign;

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the typed data field and does not touch bizContent, so it is null when the payload
     * came only as a string.
     */
    public T getContent() {
        return data;
    }

    /**
     * Parses bizContent with JsonUtil into a Type, which suits generic targets such as a list of
     * beans. Any exception is logged at debug level and null is returned, so null means either a
     * missing payload or one that failed to parse.
     */
    public T getContent(Type type) {
        T o = null;
        try {
            o = JsonUtil.fromJson(getBizContent(), type);
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
        return o;
    }

    /**
     * Same as the Type overload but for a plain class; failures also yield null.
     */
    public T getContent(Class<T> type) {
        T o = null;
        try {
            o = JsonUtil.fromJson(getBizContent(), type);
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
        return o;
    }

    public String getBizContent() {
        return bizContent;
    }

    public boolean isSuccess() {
        // Calling equalsIgnoreCase on the constant means a null code gives false instead of
        // throwing.
        return ResCode.RESULT_SUCCESS.equalsIgnoreCase(code);
    }

    public boolean isExit() {
        // True when subCode matches either the token-failure code or the logged-in-elsewhere code,
        // compared without case; a null subCode gives false.
        return ResCode.TOKEN_FAILURE.equalsIgnoreCase(subCode) || ResCode.LANDING_ELSEWHERE.equalsIgnoreCase(subCode);
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    @Override
    public String toString() {
        // signType and sign are left out of this text.
        return "BaseBean{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", bizContent='" + bizContent + '\'' +
                ", subCode='" + subCode + '\'' +
                ", subMsg='" + subMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
