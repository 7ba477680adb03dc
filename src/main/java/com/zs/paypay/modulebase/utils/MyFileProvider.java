package com.zs.paypay.modulebase.utils;

import androidx.core.content.FileProvider;

/**
 * android7.0开始，文件夹必须用fileProvider管理
 */
public class MyFileProvider extends FileProvider {
}
