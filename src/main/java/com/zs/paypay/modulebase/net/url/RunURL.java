package com.zs.paypay.modulebase.net.url;

import java.io.Serializable;

/**
 * One entry of assets/runtime_url.json, e.g. {"name":"test","baseURL":"https://host:port/gateway/"}.
 * baseURL must end with "/", since "api", "uploadFile" and "getFile" are resolved against it.
 */
public class RunURL implements Serializable {

    /**
     * Gson fills these by name, so the JSON keys must be exactly "name" and "baseURL".
     */
    private String name;
    private String baseURL;

    public String getName() {
        return name;
    }

    public String getBaseURL() {
        return baseURL;
    }
}
