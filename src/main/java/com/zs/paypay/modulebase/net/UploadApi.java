/*
 * Retrofit declaration of the file upload call: one multipart POST to the relative path
 * uploadFile, whose parsed result arrives as a Flowable.
 */
package com.zs.paypay.modulebase.net;

import com.zs.paypay.modulebase.net.bean.BaseObjectBean;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;

import io.reactivex.Flowable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UploadApi {

	/**
	 * 上传文件
	 * @param requestBody -
	 * @return -
	 */
	@POST("uploadFile")
	Flowable<BaseObjectBean<UploadFileResult>> uploadFile(@Body MultipartBody requestBody);
}
