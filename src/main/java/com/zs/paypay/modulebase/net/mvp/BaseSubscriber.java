/*
 * RxJava Flowable subscriber that checks the signature of BaseBean responses and reports errors
 * through an IBaseView. onNext hands values to onSuccess, which removes sign and signType and
 * verifies successful results with EncryptAndDecodeHelper.verify before calling responseSuccess;
 * failed results go to responseFail. onError turns exceptions into a localized message plus a
 * string code and ends in onError(msg, code), which shows a toast and notifies the view.
 * Constructor flags switch the loading indicator, toasts of server messages and signature
 * checking.
 */
package com.zs.paypay.modulebase.net.mvp;

import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.net.BaseException;
import com.zs.paypay.modulebase.net.EncryptAndDecodeHelper;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.ToastUtils;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseSubscriber<T> extends DisposableSubscriber<T> {
    /**
     * Pass this as the action to keep delivering onNext when the view is null; with the default
     * action, values that arrive without a view are dropped.
     */
    public static final int ACTION_BASEVIEW_CAN_EMPTY = 1;//Disposable订阅时， 标记mIBaseView 为空的错误监听

    private static final int DEFAULT_ACTION = 0;

    private static final String TAG = "NetWork";
    /**
     * loadingDialog
     */
    private boolean isShowLoadingDialog = true;
    /**
     * 是否显示错误提示
     */
    private boolean showErrorMsg = true;
    /**
     * 是否校验签名
     */
    private boolean checkSign = true;
    protected IBaseView mIBaseView;
    private int mAction = DEFAULT_ACTION;

    public BaseSubscriber(IBaseView baseView) {
        this.mIBaseView = baseView;
    }

    public BaseSubscriber(IBaseView baseView, int action) {
        this.mIBaseView = baseView;
        this.mAction = action;
    }

    public BaseSubscriber(IBaseView baseView, boolean showLoadingDialog) {
        this.mIBaseView = baseView;
        this.isShowLoadingDialog = showLoadingDialog;
    }

    public BaseSubscriber(IBaseView baseView, boolean showLoadingDialog, boolean showErrorMsg, boolean checkSign) {
        this.mIBaseView = baseView;
        this.isShowLoadingDialog = showLoadingDialog;
        this.showErrorMsg = showErrorMsg;
        this.checkSign = checkSign;
    }

    public BaseSubscriber(IBaseView baseView, boolean showLoadingDialog, boolean showErrorMsg) {
        this(baseView, showLoadingDialog, showErrorMsg, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mIBaseView != null && isShowLoadingDialog) {
            mIBaseView.showLoading();
        }
    }

    @Override
    public void onNext(T value) {
        // With no view and the default action the result is dropped silently, so responseSuccess
        // is never called.
        if ((mAction == DEFAULT_ACTION) && (mIBaseView == null)) return;

        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        if (mIBaseView != null && isShowLoadingDialog) {
            mIBaseView.hideLoading();
        }

        BaseException ex;
        Log.d(TAG, "e: " + e.toString());
        //网络异常的情况
        String msg = App.getAppContext().getString(R.string.network_error_please_wait);
        if (e != null) {
            // A BaseException already carries a business message and code. It goes to the view's
            // onResultError without a toast, or to onError(msg, code) when there is no view.
            if (e instanceof BaseException) {
                ex = (BaseException) e;
                //业务异常的情况
                if (null != mIBaseView) {
                    mIBaseView.onResultError(ex.getErrorMsg(), ex.getErrorCode());
                } else {
                    onError(ex.getErrorMsg(), ex.getErrorCode());
                }
                return;
            } else if (e instanceof HttpException) {
                ex = new BaseException(msg, e, "bad_network");
            } else if (e instanceof ConnectException) {
                msg = App.getAppContext().getString(R.string.bad_network_msg);
                ex = new BaseException(msg, e, "connect_error");
            } else if (e instanceof UnknownHostException) {
                msg = App.getAppContext().getString(R.string.bad_network_msg);
                ex = new BaseException(msg, e, "connect_unknown_host");
            } else if (e instanceof InterruptedIOException || e instanceof SocketTimeoutException) {
                msg = App.getAppContext().getString(R.string.connect_timeout_msg);
                ex = new BaseException(msg, e, "connect_timeout");
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                ex = new BaseException(msg, e, "parse_error_msg");
            } else {
                ex = new BaseException(msg, e, "other_error");
            }
        } else {
            ex = new BaseException(msg, e, "other_error");
        }
        // For example, a SocketTimeoutException yields the code connect_timeout and a toast of the
        // form connect_timeout: <timeout text>.
        onError(ex.getErrorMsg(), ex.getErrorCode());

        if (e != null) {
            Log.d(TAG, "onError: " + e.toString());
        }
    }

    @Override
    public void onComplete() {
        if (null != mIBaseView && isShowLoadingDialog) {
            mIBaseView.hideLoading();
        }
    }

    /**
     * 响应成功后的处理,返回错误也进入该方法
     *
     * @param value 结果
     */
    public void onSuccess(T value) {
        Log.d(TAG, "content: " + value.toString());
        // Only BaseBean values are handled; any other value is logged and ignored.
        if (value instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) value;
            //签名
            String sign = baseBean.getSign();
            //签名类型
            String signType = baseBean.getSignType();

            //验证签名时，需要将返回参数中的 sign 和 signType 排除
            baseBean.setSignType(null);
            // Clearing sign and signType changes the response object itself, so responseSuccess
            // later receives it with both fields null.
            baseBean.setSign(null);

            //判断返回状态码是否正常
            if (baseBean.isSuccess()) {//正常
                // This JSON, produced after sign and signType were cleared, is the text checked
                // against the stored sign.
                String stringResult = JsonUtil.toJson(baseBean, false);
                // result starts true when signature checking is off or the JSON is empty, and then
                // verify is skipped; otherwise it starts false.
                boolean result = !checkSign || TextUtils.isEmpty(stringResult);

                try {
                    //验证返回数据是否被篡改，验证通过后才交给调用方
                    if (!result) {
                        // If verify throws, the exception is printed and result stays false, so
                        // the response is reported as sign_error.
                        result = EncryptAndDecodeHelper.verify(stringResult, sign);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result) {
                    responseSuccess(value);
                } else {
                    onError(App.getAppContext().getString(R.string.reponse_data_error), "sign_error");
                }
            } else {
                //错误的情况处理
                responseFail(baseBean);
            }
        }

    }

    /**
     * 抽象方法成功的处理，继承BaseSubscriber后，只需要重写该方法就可处理后续能
     *
     * @param value 响应结果
     */
    protected abstract void responseSuccess(T value);

    /**
     * 失败或错误后返回的业务异常处理
     *
     * @param baseBean 响应错误结果
     */
    public void responseFail(BaseBean baseBean) {
        // Sub message and sub code are preferred, with msg and code used when they are empty. For
        // example, an empty subMsg, msg fail and subCode F41192 give the view (fail, F41192).
        String msg = baseBean.getSubMsg();
        String code = baseBean.getSubCode();
        if (TextUtils.isEmpty(msg)) {
            msg = baseBean.getMsg();
        }
        if (TextUtils.isEmpty(code)) {
            code = baseBean.getCode();
        }
        // The toast uses only the raw subMsg and subCode, so nothing is toasted when subMsg is
        // empty even if msg is set.
        showServiceResErrorMsg(baseBean.getSubMsg(), baseBean.getSubCode(), baseBean.getCode());
        if (null != mIBaseView) {
            mIBaseView.onResultError(msg, code);
        }
    }

    /***
     * 显示服务器提示信息
     *
     * @param msg ServiceMessage
     */
    protected void showServiceResErrorMsg(String msg, String subCode, String code) {
        // Toasts are skipped when showErrorMsg is false, when the message is empty, or when
        // subCode equals TOKEN_FAILURE or LANDING_ELSEWHERE, compared ignoring case.
        if (showErrorMsg && !ResCode.TOKEN_FAILURE.equalsIgnoreCase(subCode) && !ResCode.LANDING_ELSEWHERE.equalsIgnoreCase(subCode) && !TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /***
     * 根据服务器返回的错误码，给出通用提示
     * @param msg 错误信息
     * @param code 错误码
     */
    public void onError(String msg, String code) {
        // The code is prefixed only when both message and code are non-empty, so message X with
        // code sign_error becomes sign_error: X. The view gets the prefixed text, and
        // onServiceError is called even when the message is empty.
        if (!TextUtils.isEmpty(msg)) {
            if (!TextUtils.isEmpty(code)) {
                msg = code + ": " + msg;
            }
            ToastUtils.show(msg);
        }

        if (mIBaseView != null) {
            mIBaseView.onServiceError(msg, code);
        }
    }

}
