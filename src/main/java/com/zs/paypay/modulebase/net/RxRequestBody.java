package com.zs.paypay.modulebase.net;

import android.util.Log;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RxRequestBody {
    private static final String TAG = "NetWork";
    private static Gson sGson;

    /**
     * The Gson instance is created lazily without locking, so two threads may each build one;
     * either serialises the same way.
     */
    public static RequestBody createBody(Object ob) {
        if (sGson == null) {
            sGson = new Gson();
        }
        String json = sGson.toJson(ob);
        // The full JSON body carries the login token fields: logged only where the tag is enabled.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, json);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
