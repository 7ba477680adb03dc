// Stand-in for the Baidu navigation SDK (not served). No engine runs here: init checks its
// configuration, then reports start, authorisation and success to the listener on the main thread.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

import java.util.UUID;

public class BaiduNaviManagerFactory {

    private static final NaviManager NAVI_MANAGER = new NaviManager();
    private static final TTSManager TTS_MANAGER = new TTSManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }

    private static class NaviManager implements IBaiduNaviManager {
        private final String mCuid = UUID.randomUUID().toString();
        private boolean mInited;

        @Override
        public boolean isInited() {
            return mInited;
        }

        @Override
        public void enableOutLog(boolean enable) {
        }

        @Override
        public String getCUID() {
            return mCuid;
        }

        @Override
        public void init(Context context, BNaviInitConfig config) {
            INaviInitListener listener = config.getNaviInitListener();
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.initStart();
                if (config.getSdcardRootPath() == null || config.getAppFolderName() == null) {
                    listener.initFailed(-1);
                    return;
                }
                listener.onAuthResult(0, "");
                mInited = true;
                listener.initSuccess();
            });
        }
    }

    private static class TTSManager implements IBNTTSManager {
        @Override
        public void initTTS(BNTTsInitConfig config) {
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
        }
    }
}
