package com.zs.paypay.modulebase.net;

/**
 * A failed request as the subscribers report it: a message to show and a code naming the kind of
 * failure (for example "connect_timeout"), with the original error kept as the cause.
 */
public class BaseException extends Exception {

    private final String errorMsg;
    private final String errorCode;

    /**
     * The code comes last, after the cause. errorMsg is also what getMessage returns.
     */
    public BaseException(String errorMsg, Throwable cause, String errorCode) {
        super(errorMsg, cause);
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
