/*
 * Keeps the system keyboard closed when the field gains focus, while the field still takes focus
 * and shows its cursor.
 */
package com.zs.paypay.modulebase.utils.keyboard;

import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    /**
     * 获取焦点时不弹出系统软键盘（输入由自定义键盘完成）
     */
    public static void hideSystemKeyBoard(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }
}
