/*
 * Joins a map's entries into query text such as "a=1&b=2", prefixed with "?" when head is true and
 * "&" otherwise. Keys and values are appended as their toString text, in the map's iteration
 * order. For example, head true with {a=1, b=2} gives "?a=1&b=2".
 */
package com.zs.paypay.modulebase.utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 集合处理工具类
 */
public class MapUtils {


    /**
     * 将map转换为url拼凑的字符串
     */
    public static String mapToUrl(boolean head, Map map) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null or empty map gives "" with no prefix.
        if (map == null || map.isEmpty()) {
            return stringBuilder.toString();
        }
        if (head) {
            stringBuilder.append("?");
        } else {
            stringBuilder.append("&");
        }
        Set keys = map.keySet();
        Iterator keyItr = keys.iterator();
        while (keyItr.hasNext()) {
            Object key = keyItr.next();
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(map.get(key));
            stringBuilder.append("&");
        }
        String params = stringBuilder.toString();
        // A non-empty map always leaves one trailing "&", which is removed here.
        if (params.endsWith("&")) {
            params = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        }
        return params;
    }

    /**
     * Defaults to the "?" prefix for the start of a query.
     */
    public static String mapToUrl(Map map) {
        return mapToUrl(true, map);
    }
}
