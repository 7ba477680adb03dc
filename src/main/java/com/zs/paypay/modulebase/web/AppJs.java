/*
 * Bridge object whose annotated methods page JavaScript can call in a WebView hosted by
 * WebActivity. app_callback parses a JSON payload and finishes the activity on a CERT_RESULT type,
 * close finishes it on a quoted "close" string, and message only logs. Both closing paths reach
 * the activity through the same weak reference and skip finishing when it is gone.
 */
package com.zs.paypay.modulebase.web;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zs.paypay.modulebase.utils.JsonUtil;

import java.lang.ref.WeakReference;

public class AppJs {
    private static final String TAG = "AppJs";
    /**
     * Held weakly so this object does not keep the activity from being collected; getContext() can
     * then return null, which is why callers check before finish().
     */
    private final WeakReference<WebActivity> mWebActivityWeakReference;
    private static final String CERT_RESULT = "CERT_RESULT";
    private static final String CALL_CAMERA = "CALL_CAMERA";
    private static final String CALL_ALBUM = "CALL_ALBUM";

    public AppJs(WebActivity activity) {
        mWebActivityWeakReference = new WeakReference<>(activity);
    }

    public WebActivity getContext() {
        return mWebActivityWeakReference.get();
    }


    @JavascriptInterface
    public void app_callback(String data) {
        // Empty payloads, JSON that fails to parse and JSON without a type are ignored, and the
        // switch accepts only CERT_RESULT.
        if (!TextUtils.isEmpty(data)) {
            JsData fromJson = JsonUtil.fromJson(data, JsData.class);
            if (fromJson != null && fromJson.getType() != null) {
                switch (fromJson.getType()) {
                    case CERT_RESULT:
                        //关闭当前界面
                        WebActivity activity = getContext();
                        if (activity != null) {
                            activity.finish();
                        }
                        break;
                }
            }
        }
    }



    @JavascriptInterface
    public void message(String data) {
        Log.d(TAG, "data: " + data);
    }

    @JavascriptInterface
    public void close(String data) {
        Log.d("Data from JS", data);
        // The match includes the double quotes, ignoring case, so the text passed from JavaScript
        // must be the JSON string form, e.g. JSON.stringify('close'); a bare close does nothing.
        if ("\"close\"".equalsIgnoreCase(data)) {
            //关闭当前界面
            WebActivity activity = getContext();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    /**
     * Target type for JsonUtil.fromJson in app_callback; type is its only field, so it is the only
     * value read from the payload.
     */
    public class JsData {

        private String type;

        public String getType() {
            return type;
        }

    }
}
