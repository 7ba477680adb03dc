/*
 * Rounds and adds amounts through BigDecimal.valueOf, which starts from the double's decimal
 * string and not from its binary value.
 */
package com.zs.paypay.modulebase.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算与格式化，四舍五入，默认保留两位小数
 */
public class FinanceUtil {

    private static final int DEFAULT_SCALE = 2;

    public static String formatWithScale(double value) {
        return formatWithScale(value, DEFAULT_SCALE);
    }

    /**
     * 不能解析的字符串按 0 处理
     */
    public static String formatWithScale(String value) {
        return formatWithScale(NumberUtils.strToDouble(value), DEFAULT_SCALE);
    }

    public static String formatWithScale(double value, int scale) {
        // For example, 2.345 at scale 2 becomes "2.35" under HALF_UP, and 1.0 becomes "1.00"
        // because setScale pads with zeros.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 精确相加，如 0.1 + 0.2 得 0.3
     */
    public static BigDecimal add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2));
    }
}
