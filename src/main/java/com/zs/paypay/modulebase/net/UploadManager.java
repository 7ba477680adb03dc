/*
 * Lazy singleton that builds the UploadApi client through NetworkManager. It points the client at
 * URLFactory's base URL, logs at the HEADERS level under the class-name tag, and returns 60 for
 * each of the connect, read and write timeouts.
 */
package com.zs.paypay.modulebase.net;

import android.util.Log;

import com.zs.paypay.modulebase.net.converter.ZSHttpLoggingInterceptor;
import com.zs.paypay.modulebase.net.url.URLFactory;

import okhttp3.Interceptor;

/**
 * Description: 上传文件的管理类
 */

public class UploadManager extends NetworkManager<UploadApi> {
	public static String UPLOAD_URL;
	private static final String TAG = UploadManager.class.getSimpleName();

	private static UploadManager uploadManager = null;
	private UploadApi uploadApi;

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public static synchronized UploadManager getInstance() {
		if (null == uploadManager) {
			uploadManager = new UploadManager();
		}
		return uploadManager;
	}

	private UploadManager() {
	}

	@Override
	public synchronized void reset() {
		// The base URL is read again on each reset, so a changed URL takes effect only after reset
		// runs again; the public UPLOAD_URL mirrors the value in use.
		UPLOAD_URL = URLFactory.getBaseUrl();
		uploadApi = createNetworkApi(UPLOAD_URL);
	}

	@Override
	protected Class<UploadApi> getApiClass() {
		return UploadApi.class;
	}

	public UploadApi getUploadApi() {
		return uploadApi;
	}

	@Override
	protected Interceptor createLoggingInterceptor() {
		ZSHttpLoggingInterceptor logging =
				new ZSHttpLoggingInterceptor(message -> Log.d(TAG, message));
		// Each message goes to Log.d under the class-name tag.
		logging.setLevel(ZSHttpLoggingInterceptor.Level.HEADERS);
		return logging;
	}

	@Override
	protected long getConnectTimeout() {
		return 60;
	}

	@Override
	protected long getReadTimeout() {
		return 60;
	}

	@Override
	protected long getWriteTimeout() {
		return 60;
	}
}
