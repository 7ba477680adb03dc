/*
 * Builds the Retrofit stack that the API managers use. createRetrofit makes a new OkHttpClient
 * from the three timeout getters and the logging interceptor, and a Gson that reads numbers
 * through the custom int, long and double adapters. It then wraps both in a Retrofit that has Gson
 * conversion and RxJava2 call adapters. Subclasses supply the interface class and decide in reset
 * when to rebuild, and createNetworkApi chains the two steps. Each build overwrites the static
 * client, so getOkHttpClient returns null until the first build.
 */
package com.zs.paypay.modulebase.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zs.paypay.modulebase.net.converter.ZSHttpLoggingInterceptor;
import com.zs.paypay.modulebase.net.converter.gsontypeadapter.DoubleTypeAdapter;
import com.zs.paypay.modulebase.net.converter.gsontypeadapter.IntTypeAdapter;
import com.zs.paypay.modulebase.net.converter.gsontypeadapter.LongTypeAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: 网络请求管理的基类，按 baseUrl 创建 OkHttpClient 与 Retrofit，再生成接口 T
 */
public abstract class NetworkManager<T> {

    private static final String TAG = "NetWork";

    /**
     * The client built last, by whichever manager reset last.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Rebuilds the api against the current base URL.
     */
    public abstract void reset();

    protected abstract Class<T> getApiClass();

    protected T createNetworkApi(String baseUrl) {
        // Every call builds a fresh client, Gson and Retrofit; nothing here caches them, so
        // calling it twice gives two independent stacks.
        return createRetrofit(baseUrl).create(getApiClass());
    }

    /**
     * Null and "" arrive as 0 for int, long and double fields, through the three type adapters.
     */
    protected Retrofit createRetrofit(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(getWriteTimeout(), TimeUnit.SECONDS)
                .addInterceptor(createLoggingInterceptor())
                .build();
        // Kept static so that callers of getOkHttpClient get a client with these same timeouts and
        // logging; a later build by any subclass replaces it.
        sOkHttpClient = client;

        // Boxed and primitive types are registered separately because Gson looks adapters up by
        // exact type, so registering only int.class would leave Integer fields on the default
        // parsing.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(int.class, new IntTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntTypeAdapter())
                .registerTypeAdapter(long.class, new LongTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    protected Interceptor createLoggingInterceptor() {
        // Lines are printed only when the "NetWork" tag is loggable at DEBUG, so BODY level still
        // buffers bodies even when nothing is written.
        ZSHttpLoggingInterceptor logging = new ZSHttpLoggingInterceptor(message -> {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, message);
            }
        });
        logging.setLevel(ZSHttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * Timeouts are in seconds.
     */
    protected long getConnectTimeout() {
        // Each timeout is 30 seconds; a subclass overrides one getter to change one timeout
        // without touching createRetrofit.
        return 30;
    }

    protected long getReadTimeout() {
        return 30;
    }

    protected long getWriteTimeout() {
        return 30;
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }
}
