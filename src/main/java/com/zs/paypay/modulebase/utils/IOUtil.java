/*
 * Reads an asset file fully into memory and turns the bytes into a String.
 */
package com.zs.paypay.modulebase.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 文件
 */
public class IOUtil {

    /**
     * 以 UTF-8 读取 assets 下的文本文件；读取失败返回 null
     */
    public static String getAssetsContent(Context context, String fileName) {
        // try-with-resources closes the stream on both paths; a missing file or read error prints
        // the trace and returns null, so callers must check the result before parsing it.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies 4096 bytes at a time, but the whole file still ends up held in memory.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
