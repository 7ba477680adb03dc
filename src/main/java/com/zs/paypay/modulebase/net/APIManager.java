package com.zs.paypay.modulebase.net;

import com.zs.paypay.modulebase.net.url.URLFactory;

import retrofit2.Retrofit;

/**
 * Description: 业务接口的管理类，reset 之后才有 Retrofit 与 NetworkApi
 */
public class APIManager extends NetworkManager<NetworkApi> {

    private static APIManager apiManager = null;
    /**
     * Static, so that it can be read as APIManager.getRetrofit() without an instance.
     */
    private static Retrofit sRetrofit;
    private NetworkApi networkApi;

    /**
     * synchronized so that threads calling first at the same time still share one instance.
     */
    public static synchronized APIManager getInstance() {
        if (null == apiManager) {
            apiManager = new APIManager();
        }
        return apiManager;
    }

    private APIManager() {
    }

    /**
     * No RequestEncryptInterceptor here: BaseBody already encrypts bizContent, and the server
     * reads the outer JSON as it is.
     */
    @Override
    public synchronized void reset() {
        // Until reset has run, getRetrofit and getNetworkApi return null. Each call replaces both
        // with ones built for the current base URL.
        sRetrofit = createRetrofit(URLFactory.getBaseUrl());
        networkApi = sRetrofit.create(getApiClass());
    }

    @Override
    protected Class<NetworkApi> getApiClass() {
        return NetworkApi.class;
    }

    public NetworkApi getNetworkApi() {
        return networkApi;
    }

    public static Retrofit getRetrofit() {
        return sRetrofit;
    }
}
