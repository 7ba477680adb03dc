// Stand-in for the Baidu map SDK (not served): what the SDK throws when it is used before it may be.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {

    public BaiduMapSDKException(String message) {
        super(message);
    }
}
