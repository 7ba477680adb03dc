package com.zs.paypay.modulebase;

import static org.junit.Assert.assertTrue;

import androidx.core.content.FileProvider;

import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.url.RunURL;
import com.zs.paypay.modulebase.net.url.URLFactory;
import com.zs.paypay.modulebase.utils.JsonUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import stubserver.BackendServer;

/**
 * Starts the backend stand-in for a test, and waits for answers that reach the main thread.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /**
     * On a free port (test runs may share the machine), with the app switched to it.
     */
    public static BackendServer start() throws Exception {
        forgetFileProviderRoots();
        BackendServer server = BackendServer.start(0);
        RunURL url = JsonUtil.fromJson("{\"name\":\"test\",\"baseURL\":\"" + server.baseUrl() + "\"}", RunURL.class);
        URLFactory.switchURL(RuntimeEnvironment.getApplication(), url);
        return server;
    }

    /**
     * FileProvider caches its roots for the process, but every Robolectric test has its own files
     * folder: a new test starts as a new process would.
     */
    private static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Waits until no call of the app has been on the wire for a while, then lets the main thread
     * take the answers.
     */
    public static void settle() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) APIManager.getRetrofit().callFactory();
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            long now = System.currentTimeMillis();
            if (client.dispatcher().runningCallsCount() != 0)
                quietSince[0] = now;
            return now - quietSince[0] >= 200;
        });
        ShadowLooper.idleMainLooper();
    }
}
