/*
 * Checks strings against precompiled patterns; null or empty input returns false before any
 * matching.
 */
package com.zs.paypay.modulebase.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularExpUtils {

    /**
     * ASCII digits only: "0123" passes, while "12.5" and "-1" fail.
     */
    private static final Pattern ONLY_NUMBER = Pattern.compile("^[0-9]+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * 是否全是数字（空字符串为 false）
     */
    public static boolean isOnlyNumber(String str) {
        return !TextUtils.isEmpty(str) && ONLY_NUMBER.matcher(str).matches();
    }

    /**
     * 是否是合法邮箱
     */
    public static boolean isValidEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }
}
