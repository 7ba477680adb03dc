// Stand-in for the Baidu map SDK (not served): privacy consent, start-up and the coordinate system.
// Like the SDK, it refuses to start before the user's consent is given.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {

    private static boolean sAgreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) {
            throw new BaiduMapSDKException("privacy agreement not accepted");
        }
    }

    public static void setCoordType(CoordType coordType) {
    }
}
