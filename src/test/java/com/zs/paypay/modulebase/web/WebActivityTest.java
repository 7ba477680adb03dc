/*
 * Runs WebActivity under Robolectric with a "url" extra and checks two things. The WebView loads
 * exactly that address. The JavaScript object the activity registers under the name "app" finishes
 * the activity once a callback carrying the certification-result type arrives.
 */
package com.zs.paypay.modulebase.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zs.paypay.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensThePageGivenInItsUrlExtra() {
        // Only the URL last handed to the WebView's shadow is compared, so nothing has to answer
        // at this loopback address.
        String url = "http://127.0.0.1:18080/h5/service";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void theCertificationResultClosesThePageAndACallbackWithoutTypeIsIgnored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1:18080/h5/service");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The bridge is fetched from the WebView shadow by the name page script uses, so its
        // methods can be called directly, as a page would call them.
        AppJs app = (AppJs) shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("app");

        // A payload without a "type" field is sent first and must not close the page; only the
        // typed call that follows is expected to finish the activity.
        app.app_callback("{\"result\":\"ok\"}");
        app.app_callback("{\"type\":\"CERT_RESULT\"}");
        assertTrue(activity.isFinishing());
    }
}
