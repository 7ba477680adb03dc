/*
 * Joins string pieces into one SpannableString and styles one or two pieces by character range.
 * Each range starts at the total length of the pieces before it, so no piece may be null.
 */
package com.zs.paypay.modulebase.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * 拼接文字并给其中一段设置颜色或字号
 */
public class StrUtil {

    /**
     * a + b，b 显示为 colorOfB
     */
    public static SpannableString mergeTextWithColor(String a, String b, int colorOfB) {
        // An empty c makes the text exactly a + b with the same range for b.
        return mergeTextWithColor(a, b, colorOfB, "");
    }

    /**
     * a + b + c，b 显示为 colorOfB
     */
    public static SpannableString mergeTextWithColor(String a, String b, int colorOfB, String c) {
        SpannableString span = new SpannableString(a + b + c);
        // For example, a = "Total " and b = "12.00" give the range 6 to 11, exactly b;
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unstyled.
        span.setSpan(new ForegroundColorSpan(colorOfB), a.length(), a.length() + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * a + b，b 的字号为原字号的 sizeRatioOfB 倍
     */
    public static SpannableString mergeTextWithRatio(String a, String b, float sizeRatioOfB) {
        SpannableString span = new SpannableString(a + b);
        // A sizeRatioOfB of 1.5f draws b at one and a half times the TextView's text size.
        span.setSpan(new RelativeSizeSpan(sizeRatioOfB), a.length(), a.length() + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * a + b + c + d + e，b 显示为 colorB，d 显示为 colorD
     */
    public static SpannableString mergeTextWithRatioColor(String a, String b, String c, String d, String e, int colorB, int colorD) {
        SpannableString span = new SpannableString(a + b + c + d + e);
        int bStart = a.length();
        // d starts after a, b and c: with a = "A", b = "BB" and c = "C", b covers 1 to 3 and d
        // starts at 4.
        int dStart = bStart + b.length() + c.length();
        span.setSpan(new ForegroundColorSpan(colorB), bStart, bStart + b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(colorD), dStart, dStart + d.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
