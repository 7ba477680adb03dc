/*
 * Starts the navigation helper, Bugly crash reporting and JPush, but only once the stored
 * agreeAgreement flag is true. Crash reports are tagged with the app version and the local user's
 * account.
 */
package com.zs.recycle.mian;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.common.BaiduMapSDKException;
import com.tencent.bugly.crashreport.CrashReport;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.utils.AppInfo;
import com.zs.paypay.modulebase.utils.Preference;
import com.zs.recycle.mian.map.navigation.BNInitHelper;

public class InitManager {

    public InitManager() {
    }

    public void init(Context context) {
        // With the flag false nothing below runs, so no SDK starts before the user agrees.
        if (Preference.get().getBoolean("agreeAgreement")) {
            try {
                //路径配置初始化
                new BNInitHelper(context).init();
                //初始化腾讯 Bugly sdk
                CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
                strategy.setAppVersion(AppInfo.getVersionName(context));
                CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
                CrashReport.setUserId(LocalUser.getLocalUser().getAccount());
            } catch (BaiduMapSDKException e) {
            }
            //初始化 jpush
            JPushInterface.setDebugMode(true);
            // This sits outside the try, so JPush still starts when a BaiduMapSDKException skips
            // the Bugly setup.
            JPushInterface.init(context);
        }
    }
}
