/*
 * Parses numbers with a zero fallback, trims money typed into an input, and formats amounts as
 * Portuguese-style text, with '.' grouping and ',' before two decimal digits. Formatting relies on
 * the pt currency format for grouping and drops the currency symbol by cutting the text at its
 * first digit. formatMoney(String) treats its input as a digit string whose last two digits are
 * cents, accepting either '.' or ',' as separators.
 */
package com.zs.paypay.modulebase.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {
    /**
     * A language-only pt locale, used for its '.' grouping and ',' decimal separator.
     */
    private static Locale PT = new Locale("pt");

    /**
     * Integer.parseInt doesn't trim, so " 12" gives 0, as do null and "12a".
     */
    public static int strToInt(String intIn) {

        int retValue = 0;

        try {
            retValue = Integer.parseInt(intIn);
        } catch (Exception ex) {
            retValue = 0;
        }

        return retValue;

    }

    /**
     * Double.parseDouble trims whitespace but rejects a comma decimal, so "1,5" gives 0.0.
     */
    public static double strToDouble(String doubleIn) {
        double retValue = 0.00;

        try {
            retValue = Double.parseDouble(doubleIn);
        } catch (Exception ex) {
            retValue = 0.00;
        }

        return retValue;
    }

    /**
     * null, non-digits and values outside the long range all give 0L.
     */
    public static long strToLong(String longIn) {
        long retValue = 0L;

        try {
            retValue = Long.parseLong(longIn);
        } catch (Exception ex) {
            retValue = 0L;
        }
        return retValue;
    }


    //输入框控制两个小数点
    public static String checkMoneyLegal(CharSequence s) {
        // Returns replacement text for an amount being typed, or "" when there is none. For
        // example, "1.234" gives "1.23" and "05" gives "0", while ".5", "12.3" and "12" all give
        // "".
        if (!TextUtils.isEmpty(s)) {
            String text = s.toString();


            if (text.startsWith(".")) {
                return "";
            }

            if (text.contains(".")) {
                int index = text.indexOf(".");
                // True only with three or more digits after the point; index + 3 keeps the point
                // and two digits.
                if (index < text.length() - 3) {
                    return text.substring(0, index + 3);
                }
            } else {
                // A leading zero followed by more digits is cut back to the single "0".
                if (text.startsWith("0") && text.length() > 1) {

                    if (!(".".equalsIgnoreCase(text.substring(1, 2)))) {

                        return text.substring(0, 1);
                    }
                }
            }
        }
        return "";
    }

    public static String formatMoney2(double money){
        // 按葡萄牙语货币格式输出，并去掉数字前的货币符号
        String format = NumberFormat.getCurrencyInstance(PT).format(money);
        Log.d("wj", "原始：format:" + format);
        char[] chars = format.toCharArray();
        int startBeginIndex = 2;
        // Starts at the first digit, which skips the currency symbol and any space, e.g. 1234567.5
        // yields "1.234.567,50".
        for (int i = 0; i < chars.length; i++) {
            if (Character.isDigit(chars[i])) {
                startBeginIndex = i;
                break;
            }
        }
        String substring = format.substring(startBeginIndex);
        Log.d("wj", "截取1：" + "format:" + substring + " " + "startBeginIndex: " + startBeginIndex);
        if (substring.startsWith(".")) {
            substring = substring.substring(1);
        }
        return substring;
    }

    public static String formatMoney2(String money){
        // Zero or unparsable input is returned unchanged, e.g. "0" or "1,5".
        double amount = strToDouble(money);
        if(amount == 0){
            return money;
        }
        return formatMoney2(amount);
    }
    /**
     * The amount is written with two decimals and no exponent, e.g. "12.50" for 12.5, as the
     * string overload reads it.
     */
    public static String formatMoney(double money) {
        // Locale.US keeps '.' as the decimal point whatever the device locale, which the String
        // overload needs; a pt default would give "12,50".
        String format2 = String.format(Locale.US, "%.2f", money);
        return formatMoney(format2);
    }

    /**
     * Examples: "12.5" gives "12,50", "1.234,5" gives "1.234,50" and "0.05" gives "0,05".
     */
    public static String formatMoney(String money) {
        Log.d("WJ", "bankCardNoSpace: " + money);
        money = money.trim();
        if(!money.contains(",")){
            int i = money.indexOf(".");
            Log.d("WJ", " " + (i));
            // A single digit after '.' is padded, e.g. "12.5" becomes "12.50", so the cents fill
            // two places.
            if (i != -1 && i == money.length() - 2) {
                money = money + "0";
            }
        } else if (money.indexOf(",") == money.length() - 2) {
            // The same after a comma, e.g. "12,5" becomes "12,50".
            money = money + "0";
        }

        String replace = money.replaceAll(",", "");
        if (money.endsWith(".0")) {
            money = money.substring(0, money.length() - 2) + "00";
        }
        replace = replace.replaceAll("\\.", "");
        int length1 = replace.length();
        String integerPart = "";
        String decimalPart = "";
        // A single digit is read as cents, e.g. "7" returns "0,07".
        if(length1 == 1){
            return "0,0"+money;
        }
        // A comma marks the decimal part. Without one, the whole text, dots included, is the
        // integer part, and its dots are removed below.
        String[] split = money.split(",");

        if (split.length == 2) {
            integerPart = split[0];
            decimalPart = split[1];
        }

        if(split.length == 1){
            integerPart = split[0];
        }
        Log.d("wj", "integer: " + integerPart + " decimal: " + decimalPart);
        if (!TextUtils.isEmpty(integerPart)) {
            String integer = integerPart.replace(" ", "");
            // Dots here are grouping marks or a decimal point; dropping them leaves only digits,
            // e.g. "1.234" becomes "1234" and "12.50" becomes "1250".
            String[] split1 = integer.split("\\.");

            if (split1.length > 1) {
                integer = "";
                for (int i = 0; i < split1.length; i++) {
                    integer = integer + split1[i];
                }
            }
            boolean isAllZero = false;
            String decimal = decimalPart;
            if (!TextUtils.isEmpty(decimal)) {
                isAllZero = true;
                char[] chars = decimal.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] != '0') {
                        isAllZero = false;
                    }
                }
            }

            // An all-zero decimal part is appended to the integer digits, e.g. "12,00" gives
            // integer "1200", the same as "12.00" would.
            if (isAllZero) {
                integer = integer + decimal;
                decimal = "";
            }

            Log.d("wj", "isAllZero: " + integer + " decimal: " + decimal);

            if (strToLong(integer) > 0) {
                Log.d("wj", "替换后的integer: " + integer);
                long longNum;
                // valueOf(strToLong) strips leading zeros, e.g. "005" becomes "5", so "0.05" ends
                // as longNum 5.
                String s = String.valueOf(strToLong(integer));
                if (!TextUtils.isEmpty(decimal)) {
                    s += decimal;
                }
                longNum = strToLong(s);
                Log.d("wj", "originNum:" + longNum);
                // The layout is picked by size: 5 gives "0,05" and 50 gives "0,50". Up to 99999,
                // the comma goes before the last two digits, e.g. 1250 gives "12,50".
                if (longNum <= 9) {
                    return ("0,0" + longNum);
                }
                if (longNum <= 99) {
                    return ("0,"+ longNum);
                }
                if (longNum <= 99999) {
                    return (s.substring(0, s.length() - 2) + "," + s.substring(s.length() - 2));
                }
                // Larger values format the whole part, longNum / 100, with the pt currency format,
                // then put the input's last two digits in place of its ",00" cents. For example,
                // 123456789 gives "1.234.567,89".
                NumberFormat format = NumberFormat.getCurrencyInstance(PT);
                String substring = s.substring(s.length() - 2);
                String format1 = format.format(longNum / 100);
                Log.d("wj", "原始：" + "format:" + format1);
                char[] chars = format1.toCharArray();
                int startBeginIndex = 2;
                for (int i = 0; i < chars.length; i++) {
                    if (Character.isDigit(chars[i])) {
                        startBeginIndex = i;
                        break;
                    }
                }
                String substring1 = format1.substring(startBeginIndex);
                Log.d("wj", "截取1：" + "format:" + substring1 + " " + "startBeginIndex: " + startBeginIndex);
                if (substring1.startsWith(".")) {
                    substring1 = substring1.substring(1);
                }
                Log.d("wj", "截取2：" + "format:" + substring1);
                return substring1.substring(0, substring1.length() - 2) + substring;
            } else {
                // With a zero integer part, an empty decimal, including an all-zero one merged
                // above, gives "0,00".
                if (TextUtils.isEmpty(decimal)) {
                    return ("0,00");
                }

                if (!TextUtils.isEmpty(decimal)) {
                    long decimalNum = strToLong(decimal);
                    // Fewer than 100 is plain cents, e.g. "0,5", padded to "0,50", gives "0,50".
                    // Three to five digits go to format1, e.g. "0,123" gives "1,23", and six or
                    // more give "".
                    if(decimalNum < 100){
                        if(decimalNum < 10){
                            return ("0,0" + decimalNum);
                        }
                        return "0,"+decimalNum;
                    }
                    if (decimal.length() < 6) {
                        return format1(decimal);
                    }else {
                        return "";
                    }
                }
            }
        }
        // Reached when no integer part was found, e.g. ",5" returns the padded input ",50".
        return money;
    }


    /**
     * Puts the comma before the last two digits for three- to five-character input, e.g. "1234"
     * gives "12,34". Callers here pass only those lengths.
     */
    private static String format1(String str) {
        int length = str.length();
        if (length == 3) {
            return (str.substring(0, 1) + "," + str.substring(1));
        } else if (length == 4) {
            return (str.substring(0, 2) + "," + str.substring(2));
        } else {
            return (str.substring(0, 3) + "," + str.substring(3));
        }
    }

    /**
     * Turns display text back into a plain decimal, e.g. "1.234,50" becomes "1234.50". Dots go
     * first; replacing ',' first would let the next step delete the new decimal point.
     */
    public static String removeSpecialSymbol(String money) {
        // 去掉格式化的特殊符号 . 和 ,
        String str = money.replaceAll("\\.", "");
        str = str.replaceAll(",", ".");
        return str;
    }
}
