/*
 * Holds string codes for account screen actions and the four certification states: unverified,
 * submitted, in progress and failed.
 */
package com.zs.recycle.mian.account.data;

public interface AccountConstant {

    interface Action {
        String forget_pass = "forget_pass";
        String real_name_edit = "real_name_edit";
    }

    interface CertStatus {
        String N = "N";//- 未认证
        String S = "S";//- 提交
        String I = "I";//- 认证中
        String F = "F";//- 失败
    }
}
