/*
 * Checks whether an account string is either a phone number of the configured length or a valid
 * email.
 */
package com.zs.recycle.mian.utils;

import android.text.TextUtils;

import com.zs.paypay.modulebase.utils.RegularExpUtils;
import com.zs.recycle.mian.order.OrderConstant;

public class CheckAccountUtils {
    public static boolean isLegalAccount(String account) {
        if (TextUtils.isEmpty(account)){
            return false;
        }
        // All-digit input counts as a phone number, which must match the configured length
        // exactly; anything else must pass the email check.
        if (RegularExpUtils.isOnlyNumber(account)){
            return OrderConstant.INSTANCE.getPhone_length() == account.length();
        }else {
            return RegularExpUtils.isValidEmail(account);
        }

    }
}
