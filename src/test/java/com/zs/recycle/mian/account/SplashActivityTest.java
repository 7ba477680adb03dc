/*
 * Opens SplashActivity on a first start and answers its agreement dialog both ways. Declining
 * finishes the activity, stores no flag and leaves the push registration ID empty. Agreeing stores
 * the flag in Preference, gives push a registration ID and starts LoginActivity once the main
 * looper has advanced.
 */
package com.zs.recycle.mian.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.utils.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;

/**
 * The first start: the agreement dialog, declined or agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void decliningTheAgreementClosesTheApp() {
        SplashActivity splash = Screens.open(SplashActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The expected title is built from the app_name resource, so it follows any change to the
        // app's name.
        assertEquals("欢迎使用" + splash.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        dialog.findViewById(R.id.negative).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(Preference.get().getBoolean("agreeAgreement"));
        assertEquals("", JPushInterface.getRegistrationID(splash));
    }

    @Test
    public void agreeingRecordsItStartsTheSdksAndGoesToLogin() throws Exception {
        // With no signed-in user, agreeing is expected to lead to LoginActivity rather than
        // another screen.
        LocalUser.getLocalUser().loginOut();
        SplashActivity splash = Screens.open(SplashActivity.class, null);

        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Advances the main looper clock by 600 ms, so work the splash posts with a delay of up to
        // that long has run before the flag and the next screen are checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        assertTrue(Preference.get().getBoolean("agreeAgreement"));
        assertNotEquals("", JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication()));
        Screens.started(splash, LoginActivity.class);
    }
}
