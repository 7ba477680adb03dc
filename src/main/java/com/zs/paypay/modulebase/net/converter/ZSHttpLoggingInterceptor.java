/*
 * Logs each request and response that passes through an OkHttp chain, with the detail chosen by
 * the volatile level. At NONE it only forwards the call. Otherwise it logs the request line and,
 * from HEADERS up, the headers, plus the text body at BODY. It then proceeds and measures the
 * elapsed time. The response status line, headers and body are logged the same way. Every line
 * goes through the Logger given to the constructor, so the caller decides where output ends up.
 */
package com.zs.paypay.modulebase.net.converter;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp 日志拦截器：按 Level 打印请求行与响应行、请求头与响应头、文本类型的请求体与响应体。
 * Bodies that are not text (images, multipart files) or are compressed are left out.
 */
public class ZSHttpLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /**
         * 不打印
         */
        NONE,
        /**
         * 请求行与响应行
         */
        BASIC,
        /**
         * 另加请求头与响应头
         */
        HEADERS,
        /**
         * 另加请求体与响应体
         */
        BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public ZSHttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once into a local so that a setLevel on another thread during a call cannot mix two
        // levels in one log.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // Levels are cumulative: HEADERS adds header lines, and BODY adds both header and body
        // lines.
        boolean logHeaders = level == Level.HEADERS || level == Level.BODY;
        boolean logBody = level == Level.BODY;

        RequestBody requestBody = request.body();
        logger.log("--> " + request.method() + ' ' + request.url());
        if (logHeaders) {
            // The content type may be carried only by the body object; it is printed here only
            // when no explicit header already shows it, so it is not listed twice.
            if (requestBody != null && requestBody.contentType() != null
                    && request.header("Content-Type") == null) {
                logger.log("Content-Type: " + requestBody.contentType());
            }
            logHeaders(request.headers());
            if (logBody && requestBody != null) {
                // Duplex and one-shot bodies are skipped because writing them into a buffer would
                // use up the bytes the real call still has to send.
                if (isText(requestBody.contentType()) && !requestBody.isDuplex()
                        && !requestBody.isOneShot()) {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    logger.log("");
                    logger.log(buffer.readString(charsetOf(requestBody.contentType())));
                    // contentLength is -1 when the body does not know its size, so the END line
                    // can read "(-1-byte body)".
                    logger.log("--> END " + request.method() + " (" + requestBody.contentLength() + "-byte body)");
                } else {
                    logger.log("--> END " + request.method() + " (body omitted)");
                }
            } else {
                logger.log("--> END " + request.method());
            }
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and rethrown unchanged, so the caller still receives the
            // original IOException.
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        logger.log("<-- " + response.code() + ' ' + response.message() + ' '
                + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
            ResponseBody responseBody = response.body();
            if (logBody && responseBody != null) {
                // Any Content-Encoding other than none or "identity", such as gzip, means the raw
                // bytes are not readable text, so those bodies are omitted.
                String encoding = response.header("Content-Encoding");
                if (isText(responseBody.contentType())
                        && (encoding == null || "identity".equalsIgnoreCase(encoding))) {
                    // Reads the whole body into the source's buffer and logs a copy, so the
                    // caller still gets every byte.
                    BufferedSource source = responseBody.source();
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();
                    logger.log("");
                    logger.log(buffer.clone().readString(charsetOf(responseBody.contentType())));
                    logger.log("<-- END HTTP (" + buffer.size() + "-byte body)");
                } else {
                    logger.log("<-- END HTTP (body omitted)");
                }
            } else {
                logger.log("<-- END HTTP");
            }
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        // Headers.size counts name/value pairs, so a name that repeats is printed once per value.
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * For example, "application/json; charset=utf-8" has subtype "json" and counts as text, while
     * "image/png" and "multipart/form-data" do not; a null type is never text.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equalsIgnoreCase(type.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    /**
     * Falls back to UTF-8 when there is no media type or when it names no charset.
     */
    private static Charset charsetOf(MediaType type) {
        return type == null ? UTF8 : type.charset(UTF8);
    }
}
