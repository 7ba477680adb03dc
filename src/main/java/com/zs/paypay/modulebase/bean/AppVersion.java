/*
 * Carries the update strategy from the server and decides whether it offers a newer version than
 * the one installed.
 */
package com.zs.paypay.modulebase.bean;

import android.text.TextUtils;

import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.utils.AppInfo;
import com.zs.paypay.modulebase.utils.NumberUtils;

import java.io.Serializable;

/**
 * Description: 版本更新策略（get_update_strategy 的返回内容）
 */
public class AppVersion implements Serializable {

    /**
     * 最新版本号，如 "1.2.0"
     */
    private String version;
    /**
     * 更新标题
     */
    private String subject;
    /**
     * 更新说明
     */
    private String content;
    /**
     * 下载地址，空时打开应用市场
     */
    private String downloadUrl;
    /**
     * 是否强制更新
     */
    private boolean forceUpdate;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * True when version is higher than the installed versionName, compared number by number
     * ("1.10.0" is higher than "1.9.2"; a missing part counts as 0).
     */
    public boolean hasNewVersion() {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        // The dot is escaped because split takes a regular expression; an unescaped "." would
        // match every character.
        String[] latest = version.split("\\.");
        String[] installed = String.valueOf(AppInfo.getVersionName(App.getAppContext())).split("\\.");
        // Runs to the length of the longer list and fills the shorter with 0, so "1.2" against
        // "1.2.0" compares equal and returns false.
        for (int i = 0; i < Math.max(latest.length, installed.length); i++) {
            int l = i < latest.length ? NumberUtils.strToInt(latest[i].trim()) : 0;
            int c = i < installed.length ? NumberUtils.strToInt(installed[i].trim()) : 0;
            // The first differing part decides. For "2.0.1" against an installed "2.1.0", 0 < 1 at
            // the second part, so the result is false.
            if (l != c) {
                return l > c;
            }
        }
        return false;
    }

    public String getVersion() {
        return version;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
