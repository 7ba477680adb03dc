/*
 * Sets up the Baidu map SDK, then the Baidu navigation SDK, then text-to-speech once navigation is
 * ready. init runs initSdk before initNavi. initSdk swallows any exception, so a map SDK failure
 * does not stop navigation setup. initNavi returns early if the navigation manager already reports
 * itself initialized. Otherwise it starts an asynchronous init whose success callback calls
 * initTTS and sends the "com.navi.ready" broadcast. All other listener callbacks only log. The
 * helper keeps the application context, so it can outlive the screen that created it.
 */
package com.zs.recycle.mian.map.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;
import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.utils.SdCardUtil;

import java.io.File;

/**
 * @ClassName BNInitHelper
 * @Description 百度地图初始化帮助类
 */
public class BNInitHelper {
    public static final String TAG = "BNInitHelper";
    /**
     * Application context fixed in the constructor and used for the SDK calls, the TTS config and
     * the ready broadcast.
     */
    private final Context mContext;

    public BNInitHelper(Context context) {
        // Taking the application context means a caller may pass an activity without the
        // long-lived SDK listeners holding on to it.
        this.mContext = context.getApplicationContext();
    }

    /**
     * 初始化 SDK
     */

    public void init() {
        /** 初始化地图SDK */
        initSdk();
        /** 初始化地图导航SDK */
        initNavi();
    }

    public void initSdk() {
        try {
            // 在使用地图 SDK 各功能前，需要先同意百度地图隐私合规
            SDKInitializer.setAgreePrivacy(mContext, true);

            SDKInitializer.initialize(mContext);

            // BD09 坐标系 百度加密坐标系
            SDKInitializer.setCoordType(CoordType.BD09LL);

        } catch (Exception e) {
            // 初始化异常时忽略，避免闪退
        }
    }

    public void initNavi() {
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            return;
        }
        // 导航初始化是异步的，需要一小段时间，以这个标志来识别引擎是否初始化成功
        // 后续所有的算路、导航都需要建立在引擎初始化成功的基础之上

        // 设置开启日志
        BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true);

        // initTTS reads this same root path again, so navigation and TTS resolve their folders
        // against one root.
        String sdcardRootPath = SdCardUtil.getNormalSDCardPath();

        Log.d(TAG, "normalSDCardPath:  " + sdcardRootPath);

        // 导航SDK初始化
        BNaviInitConfig config = new BNaviInitConfig.Builder()
                // 必须设置 APP 内部存储路径 例如： /storage/emulated/0
                .sdcardRootPath(sdcardRootPath)
                // 必须设置 APP 存储下语音包的自定义路径 例如： /storage/emulated/0/com.recycle.zz 该值对应 App
                .appFolderName("/" + "com.recycle.zz")
                .naviInitListener(new IBaiduNaviManager.INaviInitListener() {
                    @Override
                    public void onAuthResult(int status, String msg) {
                        Log.d(TAG, "onAuthResult: " + status + " " + msg);
                        String result;
                        // A status of 0 counts as successful key verification; any other value is
                        // logged along with the SDK message as the reason.
                        if (0 == status) {
                            result = "key校验成功!";
                        } else {
                            result = "key校验失败, " + msg;
                        }
                        Log.d(TAG, "onAuthResult: " + result + " " + msg);
                    }

                    @Override
                    public void initStart() {
                        Log.d(TAG, "initStart: ");
                    }

                    @Override
                    public void initSuccess() {
                        // Runs asynchronously some time after init is called. This is the only
                        // place TTS is set up and the only place the ready broadcast is sent, so
                        // receivers of that broadcast can assume the engine is up.
                        Log.d(TAG, "initSuccess: ");
                        // 初始化成功
                        Log.e(TAG, "initSuccess");
                        Log.e(TAG, "cuid = " + BaiduNaviManagerFactory.getBaiduNaviManager().getCUID());
                        // 初始化成功后才可以设置
                        initTTS();
                        // 发送初始化成功通知
                        mContext.sendBroadcast(new Intent("com.navi.ready"));
                    }

                    @Override
                    public void initFailed(int errCode) {
                        // A failure is only logged and no broadcast is sent, so anything waiting
                        // for the ready broadcast never receives it.
                        Log.d(TAG, "initFailed: " + errCode);
                    }
                })
                .build();

        // Passes App.getAppContext() rather than mContext; the outcome arrives through the
        // listener above, not from this call.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(App.getAppContext(), config);
    }

    /**
     * 初始化 TTS 并设置播报状态监听
     */
    private void initTTS() {

        String sdcardRootPath = SdCardUtil.getNormalSDCardPath();

        // The app folder name here differs from the one in the navigation config, so TTS files go
        // in a separate folder under the same root.
        BNTTsInitConfig bnttsInitConfig = new BNTTsInitConfig.Builder()
                .context(mContext)
                .sdcardRootPath(sdcardRootPath)
                .appFolderName("recycle")
                .appId(getTTSAppID())
                .appKey(getTTSAppKey())
                .secretKey(getTTSsecretKey())
                .authSn("YOUR_TTS_AUTH_SN")
                .build();


                BaiduNaviManagerFactory.getTTSManager().initTTS(bnttsInitConfig);
        // 设置 TTS 事件监听器
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                Log.d("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String s) {
                Log.d("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int i, String s) {
                Log.d("BNSDKDemo", "ttsCallback.onPlayError " + s + " code: " + i);
            }
        });
        // 内部TTS播报状态回传handler
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("BNSDKDemo", "ttsHandler.msg.what=" + msg.what + " " + msg.toString());
            }
        });
    }

    /**
     * On Android Q and later, returns the app-specific external files directory, or internal files
     * if that directory is null or missing. Older versions return the shared external storage
     * root.
     */
    private String getSdcardDir() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File sdcardFile = mContext.getExternalFilesDir(null);
            if (sdcardFile != null && sdcardFile.exists()) {
                return sdcardFile.getPath();
            }
            return mContext.getFilesDir().getPath();
        } else {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
    }

    // TTS 语音播报应用的 AppID/AppKey/SecretKey
    public static String getTTSAppID() {
        return "YOUR_TTS_APP_ID";
    }

    public static String getTTSAppKey() {
        return "YOUR_TTS_APP_KEY";
    }

    public static String getTTSsecretKey() {
        return "YOUR_TTS_SECRET_KEY";
    }
}
