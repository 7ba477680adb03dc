/*
 * Rewrites outgoing OkHttp requests so their parameters travel encrypted by
 * EncryptAndDecodeHelper.encryptRequest. For GET and DELETE, the whole encoded query is replaced
 * by a single param value. For POST and PUT, the body text is replaced by the encrypted text,
 * keeping the same content type. Multipart bodies, requests without a body or query, and other
 * methods go out unchanged, and when encryption throws the original request is sent.
 */
package com.zs.paypay.modulebase.net.converter;

import android.text.TextUtils;

import com.zs.paypay.modulebase.net.EncryptAndDecodeHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * OkHttp Interceptor(同时支持Post/Get/Multipart)
 */

public class RequestEncryptInterceptor implements Interceptor {

    private static final String TAG = "Interceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String UTF_8 = "UTF-8";

    private static final String DELETE = "delete";
    private static final String PUT = "put";
    private static final String POST = "post";
    private static final String GET = "get";
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 拿到我们的请求
        Request request = chain.request();
        // Lower-cased and trimmed so the comparisons with the get, delete, post and put constants
        // ignore case and surrounding spaces.
        String method = request.method().toLowerCase().trim();
        // Scheme, host, port and encoded path are used to rebuild the URL for GET and DELETE; the
        // original query is left off and replaced by the encrypted param.
        HttpUrl httpUrl = request.url();
        // 拿到路径"schemata:回环地址:端口:apiPath";
        String schemata = httpUrl.scheme() + ":" + httpUrl.host() + ":" + httpUrl.port() + (httpUrl.encodedPath());

        Request newRequest = request;
        //1.Get/Delete协议处理--> 原url参数加密后放入param参数
        if (!TextUtils.isEmpty(method)) {
            if (method.equals(GET) || method.equals(DELETE)) {
                try {
                    String encodedQuery = httpUrl.encodedQuery();
                    if (!TextUtils.isEmpty(encodedQuery)) {
                        // The encrypted query is URL-encoded in UTF-8 so that any reserved
                        // characters in it stay inside the single param value.
                        schemata += "?" + "param=" + URLEncoder.encode(EncryptAndDecodeHelper.encryptRequest(encodedQuery), UTF_8);

                        //重新构造url
                        newRequest = request.newBuilder().url(schemata).build();
                    } else {
                        // With no query there is nothing to encrypt, so the request goes out
                        // untouched.
                        return chain.proceed(request);
                    }
                } catch (Exception e) {
                    // Any failure while encrypting or rebuilding the URL falls back to sending the
                    // original, unencrypted request.
                    return chain.proceed(request);
                }
            } else {
                /*************************** Post/Multipart协议处理 ****************************/
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    MediaType mediaType = requestBody.contentType();

                    if (mediaType != null) {
                        //当multipart时不对请求文件做加密处理
                        if (mediaType.type().toLowerCase().equals("multipart")) {
                            return chain.proceed(request);
                        }
                    }
                    try {
                        //1.转换成源数据
                        Buffer buffer = new Buffer();
                        // The body is copied into an okio Buffer and then read as UTF-8, whatever
                        // charset the content type declares.
                        requestBody.writeTo(buffer);
                        //Post协议data param参数加密处理
                        String requestParam = buffer.readString(UTF8);
                        //2.加密
                        String encryptionParameters = EncryptAndDecodeHelper.encryptRequest(requestParam);
                        //3.再重新构造body
                        RequestBody newRequestBody = RequestBody.create(mediaType, encryptionParameters);
                        // The new body reuses the original media type, which may be null.
                        Request.Builder builder = request.newBuilder();
                        // Only POST and PUT receive the encrypted body; for any other method the
                        // builder keeps the original body and the encrypted text is dropped.
                        switch (method) {
                            case POST:
                                builder.post(newRequestBody);
                                break;
                            case PUT:
                                builder.put(newRequestBody);
                                break;
                            default:
                                break;
                        }

                        newRequest = builder.build();
                    } catch (Exception e) {
                        // The exception is only printed; newRequest still holds the original
                        // request, so the unencrypted body is sent.
                        e.printStackTrace();
                    }
                }
            }
        }
        return chain.proceed(newRequest);
    }

}
