package com.zs.paypay.modulebase;

import android.os.Environment;

/**
 * Description: 基础模块的常量
 */
public class Constant {

    /**
     * 应用在存储卡上的目录，以 "/" 结尾
     */
    public static final String ZSZF_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZSZF/";
}
