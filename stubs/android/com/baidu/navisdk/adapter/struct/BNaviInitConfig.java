// Stand-in for the Baidu navigation SDK (not served): the engine's start-up settings.
package com.baidu.navisdk.adapter.struct;

import com.baidu.navisdk.adapter.IBaiduNaviManager;

public class BNaviInitConfig {

    private String sdcardRootPath;
    private String appFolderName;
    private IBaiduNaviManager.INaviInitListener naviInitListener;

    public String getSdcardRootPath() {
        return sdcardRootPath;
    }

    public String getAppFolderName() {
        return appFolderName;
    }

    public IBaiduNaviManager.INaviInitListener getNaviInitListener() {
        return naviInitListener;
    }

    public static class Builder {
        private final BNaviInitConfig config = new BNaviInitConfig();

        public Builder sdcardRootPath(String path) {
            config.sdcardRootPath = path;
            return this;
        }

        public Builder appFolderName(String name) {
            config.appFolderName = name;
            return this;
        }

        public Builder naviInitListener(IBaiduNaviManager.INaviInitListener listener) {
            config.naviInitListener = listener;
            return this;
        }

        public BNaviInitConfig build() {
            return config;
        }
    }
}
