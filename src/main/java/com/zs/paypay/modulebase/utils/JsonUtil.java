/*
 * Wraps Gson for converting objects to and from JSON, and org.json for reading a single field out
 * of a JSON string. Most parse failures are caught here. fromJson then returns null, and the field
 * readers return fallbacks such as "", null, -1 or false, which look the same as a stored value of
 * that kind.
 */
package com.zs.paypay.modulebase.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {


    private static final String TAG = "JsonUtil";
    /**
     * Gson is thread-safe, so these shared instances serve every caller; the pretty one is built
     * on first use.
     */
    private static Gson gson = new Gson();
    private static Gson prettyGson;
    private static Gson sHtmlSafeGson = new GsonBuilder().disableHtmlEscaping().create();


    private JsonUtil() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    private static synchronized void initPrettyGson() {
        if (prettyGson == null) {
            prettyGson = new GsonBuilder().setPrettyPrinting().create();
        }
    }

    /**
     * Serializes with the instance built with disableHtmlEscaping, so characters such as < and &
     * stay literal in the output.
     */
    public static String toJson(Object o, boolean disableHtmlEscaping) {
        return sHtmlSafeGson.toJson(o);
    }


    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toPrettyJson(Object object) {
        initPrettyGson();
        return prettyGson.toJson(object);
    }

    /**
     * Round-trips through JSON text into a Gson map. Numbers come back as Double, so an int field
     * 3 reads as 3.0.
     */
    public static Map toMap(Object object) {
        return gson.fromJson(gson.toJson(object), Map.class);
    }

    public static <T> T fromJson(String string, Class<T> clazz) {
        try {
            return gson.fromJson(string, clazz);
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }
        return null;
    }

    public static <T> T fromJson(String string, Type type) {
        try {
            return gson.fromJson(string, type);
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
            return null;
        }
    }

    /**
     * A missing key gives "" from optString, and text that isn't JSON also gives "", e.g.
     * getString("oops", "a") returns "".
     */
    public static String getString(String json, String key) {
        try {
            return new JSONObject(json).optString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only a null json reaches the catch, giving null rather than the String overload's "".
     */
    public static String getString(JSONObject json, String key) {
        try {
            return json.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A missing or non-numeric key gives 0 from optInt; -1 means the text could not be parsed as a
     * JSON object.
     */
    public static int getInt(String json, String key) {
        try {
            return new JSONObject(json).optInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean getBoolean(String json, String key) {
        try {
            return new JSONObject(json).optBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * optJSONObject returns null when the key is absent or not an object. The NullPointerException
     * from toString is swallowed, so null covers that case as well as unparsable text.
     */
    public static String getJSONObject(String json, String key) {
        String result = null;
        try {
            result = new JSONObject(json).optJSONObject(key).toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 验证是否为json串
     *
     * @param jsonString 需要验证的字符串
     * @return true为合法
     */
    public static boolean isJson(String jsonString) {
        // Checks only the first and last characters, e.g. "{x}" returns true, while " {}" with a
        // leading space returns false.
        if (TextUtils.isEmpty(jsonString)) {
            return false;
        }
        if (jsonString.startsWith("{") && jsonString.endsWith("}")) {
            return true;
        }
        if (jsonString.startsWith("[") && jsonString.endsWith("]")) {
            return true;
        }
        return false;
    }
}
