/*
 * Checks that ProtocolListActivity needs the common config cached in Preference before it can open
 * an agreement. With nothing cached, a tap only starts DownloadAppInfoService. Once the service
 * has stored the config, a tap opens WebActivity at a page under the backend's base URL. The test
 * runs the service by hand, because Robolectric records started services without running them.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.Preference;
import com.zs.paypay.modulebase.web.WebActivity;
import com.zs.recycle.mian.service.DownloadAppInfoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProtocolListActivityTest {

    @Test
    public void theFirstTapFetchesTheConfigAndTheNextOpensTheAgreement() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            ProtocolListActivity activity = Robolectric.buildActivity(ProtocolListActivity.class).setup().get();
            ShadowApplication app = shadowOf(activity.getApplication());

            // Nothing cached yet: the tap only starts the config download.
            activity.findViewById(R.id.serviceProtocol).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            Intent download = app.getNextStartedService();
            assertEquals(DownloadAppInfoService.ACTION_query_common_config, download.getAction());
            // Runs the recorded intent through the service's start command, so the config is
            // actually fetched.
            Robolectric.buildService(DownloadAppInfoService.class, download).create().startCommand(0, 1);
            // Polls until the config text is stored, which the next tap depends on.
            TestBackend.waitFor(() -> !Preference.get().getString("AppPropertiesData").isEmpty());

            activity.findViewById(R.id.privacyProtocol).performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            // The page URL is built from the backend's base URL, so it changes with each server
            // start.
            assertEquals(server.baseUrl() + "h5/privacy", page.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }
}
