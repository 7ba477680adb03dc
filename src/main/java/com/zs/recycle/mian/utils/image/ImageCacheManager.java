/*
 * Image helpers built on Glide. Two getBitmap overloads decode a URL or a byte array into a
 * Bitmap, and getFile downloads a URL into a File. All three report through
 * OnGlideRequestListener. Each request is started with preload(), so nothing is drawn into a view
 * and the result arrives only through the listener. A static method queries the storage-write
 * permission, and a private helper builds a timestamped path under Constant.ZSZF_PATH.
 */
package com.zs.recycle.mian.utils.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zs.paypay.modulebase.Constant;
import com.zs.paypay.modulebase.glide.GlideApp;

import java.io.File;

public class ImageCacheManager {
    /**
     * 保存头像（目前只检查存储权限）
     */
    public static void saveUserHeadImage(Bitmap mHeadPropertyBitmap, FragmentActivity activity) {
        ActivityCompat.checkSelfPermission(activity,
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * 获取图片文件名
     */
    private static String getImageFileName(String suffix) {
        // The name is the current time in milliseconds plus .png, for example 12345.png, prefixed
        // with Constant.ZSZF_PATH.
        String fileName = System.currentTimeMillis() + ".png";
        return Constant.ZSZF_PATH + fileName;
    }


    /**
     * One callback serves all three loaders: isSuccess tells whether a result arrived, bitmap
     * loads fill only resource, file downloads fill only file, and a failure passes null for both.
     */
    public interface OnGlideRequestListener{
        void onResourceReady(boolean isSuccess, Bitmap resource, File file);
    }

    public void getBitmap(String imageUrl, Context mContext, OnGlideRequestListener onGlideRequestListener){
        GlideApp.with(mContext)
                .asBitmap().load(imageUrl).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onGlideRequestListener.onResourceReady(false,null,null);
                // Returning false tells Glide the listener has not consumed the failure, so Glide
                // goes on with its normal failure handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // A null resource is reported to the caller the same way as a failed load.
                if (resource!=null){
                    onGlideRequestListener.onResourceReady(true,resource,null);
                }else {
                    onGlideRequestListener.onResourceReady(false,null,null);
                }
                return false;
            }
        }).preload();
    }
    /**
     * Same flow as the URL overload, except the image is decoded from bytes already in memory.
     */
    public void getBitmap(byte[] byteArray, Context mContext, OnGlideRequestListener onGlideRequestListener){
        GlideApp.with(mContext)
                .asBitmap().load(byteArray).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onGlideRequestListener.onResourceReady(false,null,null);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (resource!=null){
                    onGlideRequestListener.onResourceReady(true,resource,null);
                }else {
                    onGlideRequestListener.onResourceReady(false,null,null);
                }
                return false;
            }
        }).preload();
    }

    /**
     * downloadOnly yields the File in which Glide stores the downloaded data rather than a decoded
     * Bitmap, so the listener receives it in its third argument.
     */
    public void getFile (String imageUrl, Context mContext, OnGlideRequestListener onGlideRequestListener){
        GlideApp.with(mContext)
                .downloadOnly().load(imageUrl).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                onGlideRequestListener.onResourceReady(false,null,null);
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                if (resource!=null){
                    onGlideRequestListener.onResourceReady(true,null,resource);
                }else {
                    onGlideRequestListener.onResourceReady(false,null,null);
                }
                return false;
            }
        }).preload();

    }
}
