/*
 * Creates a named file in the app's external Pictures folder and returns it even when creation
 * fails, since the IOException is only printed.
 */
package com.zs.paypay.modulebase.utils;

import android.os.Environment;

import com.zs.paypay.modulebase.base.App;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 在应用的外部图片目录（Android/data/&lt;包名&gt;/files/Pictures/）下创建文件，FileProvider 的路径需覆盖此目录
     */
    public static File createFile(String name) {
        File dir = App.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, name);
        // Creates missing folders first, including the ones in a name like "a/b.jpg"; an existing
        // file is left as it is by createNewFile.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
