package com.zs.paypay.modulebase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zs.paypay.modulebase.R;

public class StringReplaceUtil {

    //姓名替换为*
    public static String userNameReplaceWithStar(String str) {
        // A null name is treated as empty and returned as "", unlike the card methods, which
        // return null.
        if (str == null) {
            str = "";
        }
        int length = str.length();
        // Any character is masked. Up to 5 characters keep the first one; longer input keeps the
        // first three. Length 2 keeps the first, so "12" becomes "1*", and length 4 keeps the
        // last two, so "1234" becomes "1*34".
        if (length > 1) {
            if (length == 2)
                str = replaceAction(str, "(?<=.{1}).(?=.{0})");
            else if (length >= 3 && length <= 5)
                str = replaceAction(str, "(?<=.{1}).(?=.{2})");
            else
                str = replaceAction(str, "(?<=.{3}).(?=.{2})");
        }
        return str;
    }

    private static String replaceAction(String str, String regex) {
        return str.replaceAll(regex, "*");
    }

    //身份证的替换为*
    public static String idCardReplaceWithStar(String str) {
        // Keeps the first 4 and last 4 digits. For example, "1234567890" becomes "1234**7890".
        if (str == null || str.isEmpty())
            return null;
        else
            return replaceAction(str, "(?<=\\d{4})\\d(?=\\d{4})");
    }

    //银行卡的 替换为*
    public static String bankCardReplaceWithStar(String str) {
        // Masks every digit except the last 4. For example, "12345678" becomes "****5678".
        if (str == null || str.isEmpty())
            return null;
        else
            return replaceAction(str, "(?<=\\d{0})\\d(?=\\d{4})");
    }

    //将年和月替换掉
    public static String replaceYearAndMonth(Context context, String strTime) {
        // Both strings are read before the empty check, so context must be non-null even for empty
        // input.
        String year = context.getString(R.string.year);
        String month = context.getString(R.string.month);
        if (TextUtils.isEmpty(strTime)) {
            return strTime;
        }

        return strTime.replaceAll("年", year).replaceAll("月", month);
    }
}
