/*
 * Formats and parses dates with a new SimpleDateFormat per call, in the default locale and time
 * zone. Failures fall back to the input string or to 0 rather than throwing.
 */
package com.zs.paypay.modulebase.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String format(long millis) {
        return format(millis, DEFAULT_PATTERN);
    }

    public static String format(long millis, String pattern) {
        // Millis are shown in the device's time zone, so the same millis can give different
        // strings on devices set to other zones.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 把 fromPattern 格式的日期字符串转成 toPattern 格式；解析失败时原样返回
     */
    public static String format(String date, String fromPattern, String toPattern) {
        try {
            Date parsed = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(parsed);
        } catch (ParseException e) {
            // For example, format("2020/01/01", "yyyy-MM-dd", "dd.MM") fails at the "/" where "-"
            // is expected and returns "2020/01/01" unchanged.
            return date;
        }
    }

    /**
     * 日期字符串转毫秒；解析失败返回 0
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 当天开始时间，如 "2020-01-01 00:00:00"
     */
    public static String getTodayStartTime(long millis) {
        // Only the date part comes from millis; the time is a fixed suffix, so the result always
        // has the DEFAULT_PATTERN shape.
        return format(millis, "yyyy-MM-dd") + " 00:00:00";
    }

    /**
     * 当天结束时间，如 "2020-01-01 23:59:59"
     */
    public static String getTodayEndTime(long millis) {
        return format(millis, "yyyy-MM-dd") + " 23:59:59";
    }
}
