package com.zs.paypay.modulebase;

import static org.junit.Assert.assertTrue;

import com.zs.paypay.modulebase.net.url.URLFactory;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Starts the backend stand-in where the app's runtime_url.json points, and waits for answers that
 * reach the main thread.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        return BackendServer.start(URI.create(URLFactory.getBaseUrl()).getPort());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }
}
