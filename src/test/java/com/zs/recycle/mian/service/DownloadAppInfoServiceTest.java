/*
 * Runs the config-download service once against a local stub backend. It then checks that the
 * public config the service fetches is saved in preferences as JSON, with a service-agreement link
 * under the backend's base URL.
 */
package com.zs.recycle.mian.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.Preference;
import com.zs.recycle.mian.account.data.AppPropertiesData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppInfoServiceTest {

    @Test
    public void publicConfigIsDownloadedAndStored() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Intent intent = new Intent().setAction(DownloadAppInfoService.ACTION_query_common_config);
            // onHandleIntent is called directly because building the service with only create()
            // never delivers the intent. The saved value is then polled for, since the save can
            // land after this call returns.
            Robolectric.buildService(DownloadAppInfoService.class, intent).create().get().onHandleIntent(intent);
            TestBackend.waitFor(() -> !Preference.get().getString("AppPropertiesData").isEmpty());

            AppPropertiesData data = JsonUtil.fromJson(Preference.get().getString("AppPropertiesData"), AppPropertiesData.class);
            assertEquals(server.baseUrl() + "h5/service", data.getUserSerivceAgreement());
        } finally {
            server.stop();
        }
    }
}
