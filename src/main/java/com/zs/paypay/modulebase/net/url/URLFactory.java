/*
 * Keeps the app's current server environment as a static RunURL, chosen by name from a JSON list
 * in the assets, together with web page addresses that callers set. init stores the context and
 * default name, then initIfNeeded loads the default entry if nothing is selected yet. Whenever an
 * entry is selected, APIManager and UploadManager are reset so later requests use it. switchURL
 * replaces the selection and goes through the same reset path. getBaseUrl loads the default
 * lazily, so init must have run first to set sContext and defaultURLName. The Parcelable part
 * carries no state, since all state here is static.
 */
package com.zs.paypay.modulebase.net.url;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.UploadManager;
import com.zs.paypay.modulebase.utils.IOUtil;
import com.zs.paypay.modulebase.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class URLFactory implements Parcelable {

    private static final String URL_JSON_FILE = "runtime_url.json";

    private static RunURL sCurrentURL;
    private static Context sContext;
    private static String defaultURLName;

    public static void init(Context context, String defaultURLName) {

        URLFactory.defaultURLName = defaultURLName;
        sContext = context;
        initIfNeeded(context);
    }

    /**
     * If nothing is selected, the default is looked up and the clients are reset only when a match
     * exists; if no entry has that name, sCurrentURL stays null. If an entry is already selected,
     * for example by switchURL, only the reset runs.
     */
    private static void initIfNeeded(Context context) {

        if (sCurrentURL == null) {

            Map<String, RunURL> runtimeURLMap = getRuntimeURLMap(context);

            sCurrentURL = runtimeURLMap.get(defaultURLName);
            if (sCurrentURL != null) {

                APIManager.getInstance().reset();
                UploadManager.getInstance().reset();
            }
        } else {
            APIManager.getInstance().reset();
            UploadManager.getInstance().reset();
        }

    }

    /**
     * getNoticeUrl treats a root equal to this value as not configured.
     */
    private static final String DEFAULT_HTML_URL = "https://agreement-test.example:18089/agreement/";

    public static String s_HTML_ROOT_URL = DEFAULT_HTML_URL;

    public static void setHtmlRootUrl(String html_url) {
        s_HTML_ROOT_URL = html_url;
    }


    /**
     * Entries are keyed by name, so an entry with a duplicate name replaces the earlier one in the
     * map.
     */
    public static Map<String, RunURL> getRuntimeURLMap(Context context) {

        Map<String, RunURL> runtimeMap = new HashMap<>();

        List<RunURL> runURls = getAllRuntimeURL(context);

        for (RunURL r : runURls) {
            runtimeMap.put(r.getName(), r);
        }

        return runtimeMap;
    }

    public static List<RunURL> getAllRuntimeURL(Context context) {

        // Reads runtime_url.json from the APK assets and parses it as a JSON array of RunURL
        // objects.
        String json = IOUtil.getAssetsContent(context, URL_JSON_FILE);
        return JsonUtil.fromJson(json, new TypeToken<List<RunURL>>() {
        }.getType());
    }

    public static void switchURL(Context context, RunURL runURL) {

        // A non-null argument sends initIfNeeded to its reset branch. A null argument makes it
        // load the default entry again.
        sCurrentURL = runURL;
        initIfNeeded(context);
    }


    public static String getBaseUrl() {

        // Makes sure an entry is selected, using the default from the assets if needed.
        getCurrentRunUrl();
        return sCurrentURL.getBaseURL();
    }

    public static RunURL getCurrentURL() {
        return sCurrentURL;
    }

    private static void getCurrentRunUrl() {

        if (sCurrentURL == null) {

            sCurrentURL = getRuntimeURLMap(sContext).get(defaultURLName);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, and the Parcel constructor reads nothing, so an unparcelled instance is
     * empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public URLFactory() {
    }


    protected URLFactory(Parcel in) {
    }

    public static final Creator<URLFactory> CREATOR = new Creator<URLFactory>() {
        @Override
        public URLFactory createFromParcel(Parcel source) {
            return new URLFactory(source);
        }

        @Override
        public URLFactory[] newArray(int size) {
            return new URLFactory[size];
        }
    };


    public static String getNoticeUrl() {
        if (TextUtils.isEmpty(s_HTML_ROOT_URL) || DEFAULT_HTML_URL.equalsIgnoreCase(s_HTML_ROOT_URL)) {
            return "";
        }
        return s_HTML_ROOT_URL + "anouncement/";
    }


    /**
     * These stay null until their setters run, and the getters return whatever was last set.
     */
    private static String SERVICE_PROTOCOL;
    private static String PRIVACY_PROTOCOL;
    private static String BIOMETRIC_PAYMENT_PROTOCOL;
    private static String REAL_NAME_PROTOCOL;
    private static String EXPRESS_PAYMENT_SERVICE_PROTOCOL;
    private static String RULE_DETAILS;
    private static String EASY_LOGIN_PROTOCOL;

    public static void setServiceProtocol(String service_protocol) {
        SERVICE_PROTOCOL = service_protocol;
    }

    public static void setPrivacyProtocol(String privacy_protocol) {
        PRIVACY_PROTOCOL = privacy_protocol;
    }

    public static void setBiometricPaymentProtocol(String biometric_payment_protocol) {
        BIOMETRIC_PAYMENT_PROTOCOL = biometric_payment_protocol;
    }

    public static void setRealNameProtocol(String real_name_protocol) {
        REAL_NAME_PROTOCOL = real_name_protocol;
    }

    public static void setExpressPaymentServiceProtocol(String express_payment_service_protocol) {
        EXPRESS_PAYMENT_SERVICE_PROTOCOL = express_payment_service_protocol;
    }

    public static void setRuleDetails(String rule_Details) {
        RULE_DETAILS = rule_Details;
    }

    public static String getRuleDetails() {
        return RULE_DETAILS;
    }

    public static String getServiceProtocol() {
        return SERVICE_PROTOCOL;
    }

    public static String getPrivacyProtocol() {
        return PRIVACY_PROTOCOL;
    }

    public static String getBiometricPaymentProtocol() {
        return BIOMETRIC_PAYMENT_PROTOCOL;
    }

    public static String getRealNameProtocol() {
        return REAL_NAME_PROTOCOL;
    }

    public static String getExpressPaymentServiceProtocol() {
        return EXPRESS_PAYMENT_SERVICE_PROTOCOL;
    }

}
