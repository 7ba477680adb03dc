/*
 * Starts the system camera or a content picker for a result, each under its own request code. The
 * camera writes its photo to a file made here. That file and its Uri are kept in static fields so
 * that onActivityResult can find them after takeCapture. Each new capture replaces them and
 * deletes the previous file.
 */
package com.zs.paypay.modulebase.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zs.paypay.modulebase.R;

import java.io.File;

/**
 * 意图打开图片拍摄、相册
 */
public class MultimediaIntent {
    /**
     * Request codes to match in onActivityResult for the camera, the image picker and the any-file
     * picker.
     */
    public static final int REQ_CODE_IMAGE_CAPTURE = 0x151;
    public static final int REQ_CODE_IMAGE_GALLERY = 0x152;
    public static final int REQ_CODE_IMAGE_GALLERY_OR_FILE = 0x153;

    /**
     * Set by takeCapture and left set after the result arrives, until the next capture replaces
     * them.
     */
    public static File sCaptureFile;

    public static Uri sCaptureUri;


    public static void takeCapture(Activity activity) {
        // The file name is the app name, "IMG_", the current milliseconds and ".jpg".
        String name = activity.getString(R.string.app_name) + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        // The previous capture file is deleted first, so it must be read or copied before another
        // capture starts.
        if (sCaptureFile != null) {
            sCaptureFile.delete();
        }
        sCaptureFile = FileUtils.createFile(name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sCaptureUri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.recycle.zz.fileProvider", sCaptureFile); // 传递路径
        } else {
            sCaptureUri = Uri.fromFile(sCaptureFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, sCaptureUri);//设置Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app write the photo into the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // With no camera app installed nothing starts, though the file from createFile was already
        // assigned above.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQ_CODE_IMAGE_CAPTURE);
        }
    }

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_CODE_IMAGE_GALLERY);
    }

    public static void openGalleryOrFilePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(intent, REQ_CODE_IMAGE_GALLERY_OR_FILE);
    }

    public static void openAllPicture() {
    }


}
