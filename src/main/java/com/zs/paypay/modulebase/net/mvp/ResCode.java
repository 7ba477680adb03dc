/*
 * Constant interface of response codes kept as strings; interface fields are implicitly public
 * static final. BaseSubscriber compares a response's subCode with TOKEN_FAILURE and
 * LANDING_ELSEWHERE, ignoring case, to decide not to toast the server message.
 */
package com.zs.paypay.modulebase.net.mvp;

/**
 * APP端常量
 */

public interface ResCode {

    /**
     * 成功
     */
    String RESULT_SUCCESS = "S0001";

    /***
     * 错误码-前缀-U11
     */
    String ERROR_CODE_U11 = "U11";

    /***
     * 错误码-前缀-F31
     */
    String ERROR_CODE_F31 = "F31";
    /***
     * 错误码-前缀-F41
     */
    String ERROR_CODE_F41 = "F41";
    /***
     * 错误码-前缀-P11
     */
    String ERROR_CODE_P11 = "P11";
    /***
     * 错误码-前缀-F11
     */
    String ERROR_CODE_F11 = "F11";

    /***
     * Token过期
     */
    String TOKEN_FAILURE = "F41192";
    /***
     * 在别处登陆
     */
    String LANDING_ELSEWHERE = "F41056";
    /***
     * 支付结果未知
     */
    String PAY_RESULT_UNKNOWN = "P11001";
    /**
     * 账号不存在
     */
    String ACCOUNT_DOES_NOT_EXIST = "F41002";
    /**
     * 银行卡鉴权失败次数用完
     */
    String PAYMENT_VERIFICATION_BANK_CARD_COUNT = "F41227";
    /**
     * 银行卡鉴权失败
     */
    String PAYMENT_VERIFICATION_BANK_CARD_FAIL = "F41226";

    String NETWORK_ERROR = "10001";

    String PARSE_ERROR = "10002";

    String BAD_NETWORK = "10003";

    String CONNECT_ERROR = "10004";

    String CONNECT_TIMEOUT = "10005";

}
