/*
 * Static validation helpers for form input: an email regex, inclusive length ranges for phone
 * numbers, bank cards, login passwords and arbitrary strings, and digit-pattern rules for payment
 * passwords. Phone and bank-card limits come from the AppPropertiesPacking singleton. The other
 * limits come from arguments or fixed numbers.
 */
package com.zs.paypay.modulebase.utils;

import android.text.TextUtils;

import com.zs.paypay.modulebase.bean.AppPropertiesPacking;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RuleCheckUtils {
    public static boolean checkEmail(String text) {
        boolean flag;
        try {
            // The local part is at least two letters or digits, with a single '-', '|', '_' or '.'
            // allowed between them. Then come one or more dot-ended labels, each with at most one
            // hyphenated part, and a final run of two or more letters.
            String check = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            Pattern        regex   = Pattern.compile(check);
            Matcher        matcher = regex.matcher(text);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }

        return flag;
    }

    /**
     * 验证是否是手机号码
     */
    public static boolean checkMobileNumber(String number, int minLength, int maxLength) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        int length = number.length();
        return length >= minLength && length <= maxLength;
    }

    /**
     * 验证是否是手机
     */
    public static boolean checkMobileNumber(String number) {
        // The limits are read from the singleton on every call.
        int maxLength = AppPropertiesPacking.getInstance()
                .getPhoneLengthMax();
        int minLength = AppPropertiesPacking.getInstance()
                .getPhoneLengthMin();
        number.length();

        return checkMobileNumber(number, minLength, maxLength);
    }

    /**
     * 验证登录密码是否符合标准
     */
    public static boolean checkLoginPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        int length = password.length();
        // The range is 8 to 16 inclusive, so a 7-character password fails.
        return length >= 8 && length <= 16;
    }

    /**
     * 验证银行卡号是否合法
     *
     * @param cardNo 银行卡号
     * @return true:合法，false:不合法
     */
    public static boolean checkBankCard(String cardNo) {
        int maxLength = AppPropertiesPacking.getInstance()
                .getBankCardNoLengthMax();
        int minLength = AppPropertiesPacking.getInstance()
                .getBankCardNoLengthMin();
        if (TextUtils.isEmpty(cardNo)) {
            return false;
        }
        int length = cardNo.length();
        // Both bounds are inclusive.
        return minLength <= length && maxLength >= length;
    }


    /**
     * 判断字符串的长度是否符合指定要求
     */
    public static boolean checkStrLength(String str, int minLength, int maxLength) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        int length = str.length();
        return minLength <= length && maxLength >= length;
    }

    /**
     * 验证是否符合支付密码规则验证
     * 六位数字，不能是连续数字或重复相同数字
     *
     * @param psw 密码
     */
    public static boolean checkPayPassword(String psw) {
        // Input shorter than six characters is rejected before any parsing.
        if (TextUtils.isEmpty(psw) || (psw.length() < 6)) {
            return false;
        }

        int   pswLength       = psw.length();
        int[] passwordNumbers = new int[pswLength];
        for (int i = 0; i < psw.length(); i++) {
            // Each character is converted separately through NumberUtils.strToInt.
            passwordNumbers[i] = NumberUtils.strToInt(psw.substring(i, i + 1));
        }
        //判断是否是顺序
        int sum = 0;
        // This counts adjacent pairs where the next digit is one greater. "123456" gives five
        // pairs and is rejected, while "123457" gives four and passes.
        for (int i = 0; i < pswLength - 1; i++) {
            if (passwordNumbers[i] + 1 == passwordNumbers[i + 1]) {
                sum++;
            }
        }
        if (sum == 5) {
            return false;
        }
        //判断是否是倒序
        sum = 0;
        // The same count for descending steps, so "654321" is rejected.
        for (int i = 0; i < pswLength - 1; i++) {
            if (passwordNumbers[i] - 1 == passwordNumbers[i + 1]) {
                sum++;
            }
        }
        if (sum == 5) {
            return false;
        }
        //判断是否是相同数字
        sum = 0;
        // The same count for equal neighbours, so "111111" is rejected.
        for (int i = 0; i < pswLength - 1; i++) {
            if (passwordNumbers[i] == passwordNumbers[i + 1]) {
                sum++;
            }
        }
        if (sum == 5) {
            return false;
        }

        return true;
    }

    /**
     * 判断是否是重复数字
     */
    public static boolean isSameNum(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        int   strLength = str.length();
        int[] nums      = new int[strLength];
        for (int i = 0; i < str.length(); i++) {
            nums[i] = NumberUtils.strToInt(str.substring(i, i + 1));
        }
        int sum = 0;
        for (int i = 0, nLength = strLength; i < nLength - 1; i++) {
            if (nums[i] == nums[i + 1]) {
                sum++;
            }
        }
        // The result is true only for exactly five equal adjacent pairs. "111111" returns true,
        // but "11111", with four pairs, returns false.
        if (sum == 5) {
            return true;
        } else {
            return false;
        }
    }
}
