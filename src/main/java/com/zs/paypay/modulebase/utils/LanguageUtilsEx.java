/*
 * Reduces the current locale's language to "zh" or "en", the only two codes returned. A null
 * locale, an empty language or any other language such as "pt" gives "en".
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class LanguageUtilsEx {
    public static String getCurrentUseLanguage(Context context) {
        String language = "";
        Locale locale = LanguageUtils.getCurrentUseLocale(context);
        if (locale != null) {
            language = locale.getLanguage();
        }
        if (TextUtils.isEmpty(language)) {
            return "en";
        }
        switch (language) {
            case "zh":
                return "zh";
            case "en":
                return "en";
        }
        return "en";
    }
}
