/*
 * Checks that MainApp starts the push and navigation SDKs only after the agreement flag is stored
 * in Preference. The automatic first start leaves the push registration ID empty. A second
 * onCreate with the flag set gives a non-empty ID and an initialised navigation manager.
 */
package com.zs.recycle.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.zs.paypay.modulebase.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class MainAppStartTest {

    @Test
    public void sdksStartOnlyOnceTheAgreementIsRecorded() {
        MainApp app = (MainApp) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();
        assertEquals("", JPushInterface.getRegistrationID(app));

        Preference.get().setBoolean("agreeAgreement", true);
        // onCreate is called again by hand because Robolectric already ran it once, before the
        // flag was set.
        app.onCreate();
        ShadowLooper.idleMainLooper();

        assertNotEquals("", JPushInterface.getRegistrationID(app));
        assertTrue(BaiduNaviManagerFactory.getBaiduNaviManager().isInited());
    }
}
