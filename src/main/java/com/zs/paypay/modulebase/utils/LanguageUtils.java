/*
 * Returns the locale the resources are set to: from API 24 (N) the first entry of the locale list,
 * and before that the single legacy locale field.
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * 当前使用的语言
 */
public class LanguageUtils {

    public static Locale getCurrentUseLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /**
     * 语言代码，如 "zh"、"en"
     */
    public static String getCurrentUseLanguage(Context context) {
        // getLanguage returns only the code, for example "zh" for zh_CN.
        return getCurrentUseLocale(context).getLanguage();
    }
}
