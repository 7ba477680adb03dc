/*
 * Builds OkHttp multipart form bodies that upload a file together with a JSON-serialized BaseBody,
 * sent in the form field requestBaseStr. Each method makes the file part from the File on disk,
 * gives the part a file name, adds the JSON part and returns the built body. The variants differ
 * in the media type of the file part and in how the part's file name is chosen. They also differ
 * in whether the BaseBody has encryption switched off and in which extra form fields are sent
 * alongside.
 */
package com.zs.paypay.modulebase.net.bean;

import android.text.TextUtils;
import android.util.Log;

import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.LanguageUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadBody {
    public static final String TAG = "UploadBody";
    public static final String image_type_TlevaDoc = "TlevaDoc";
    public static final String image_type_TlevaUserPhoto = "TlevaUserPhoto";

    /**
     * Sends the image typed image/jpeg. A name that does not end in .png, .jpeg or .jpg is
     * replaced by the current epoch milliseconds plus .jpeg, so scan.bmp becomes <millis>.jpeg.
     * The check is case sensitive, so photo.JPG is replaced too. An empty name skips the check and
     * is sent empty.
     */
    public MultipartBody getImageMultipartBody(File image) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        String fileName = image.getName();
        if (!TextUtils.isEmpty(fileName)) {
            if (!fileName.endsWith(".png") && !fileName.endsWith(".jpeg") && !fileName.endsWith(".jpg")) {
                fileName = System.currentTimeMillis() + ".jpeg";
            }
        }
        String infoJson = JsonUtil.toJson(new BaseBody());
        Log.d(TAG, "文件名称: " + fileName);
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("file", fileName, requestBody);
        multipartBodyBuilder.addFormDataPart("requestBaseStr", infoJson);
        return multipartBodyBuilder.build();
    }

    /**
     * Same image/jpeg upload, but the file's own name is sent unchanged, with no extension check
     * and no log line.
     */
    public MultipartBody getImageMultipartBody(File image, String type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        String fileName = image.getName();
        String infoJson = JsonUtil.toJson(new BaseBody());
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("file", fileName, requestBody);
        multipartBodyBuilder.addFormDataPart("requestBaseStr", infoJson);
        return multipartBodyBuilder.build();
    }

    /**
     * Generic file upload typed multipart/form-data. The caller's name is used unless it is null
     * or empty, in which case the file's name is used. The BaseBody gets setNeedEncrypt(false)
     * before it is serialized.
     */
    public MultipartBody getMultipartBody(File image, String type, String name) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        String fileName = TextUtils.isEmpty(name) ? image.getName() : name;
        BaseBody baseBody = new BaseBody();
        baseBody.setNeedEncrypt(false);
        String infoJson = JsonUtil.toJson(baseBody);
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("file", fileName, requestBody);
        multipartBodyBuilder.addFormDataPart("requestBaseStr", infoJson);
        return multipartBodyBuilder.build();
    }


    /**
     * The file part is always named <millis>.docx, whatever the file is. bizType, the current
     * language from LanguageUtils and a fixed sysCode value are added as extra form fields before
     * requestBaseStr.
     */
    public MultipartBody getMultipartBody(File image, String type) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        String infoJson = JsonUtil.toJson(new BaseBody());
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("file", System.currentTimeMillis() + ".docx", requestBody);
        multipartBodyBuilder.addFormDataPart("bizType", type);
        multipartBodyBuilder.addFormDataPart("language", LanguageUtils.getCurrentUseLanguage(App.getAppContext()));
        multipartBodyBuilder.addFormDataPart("sysCode", "gateway-tleva");
        multipartBodyBuilder.addFormDataPart("requestBaseStr", infoJson);
        return multipartBodyBuilder.build();
    }
}
