/*
 * Starts a stub backend that reports version 9.9.9 and opens the about screen. It checks the shown
 * app version, the update notice and the offer dialog, and that accepting the offer starts a
 * browser intent on the download link.
 */
package com.zs.recycle.mian.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

/**
 * The about page checks for a newer release and offers it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aNewerReleaseIsShownAndOpensItsDownloadPage() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // The version and subject are set before the screen opens, since the screen starts its
            // update query on its own, with no click.
            server.store().appVersion.version = "9.9.9";
            server.store().appVersion.subject = "新版本 9.9.9";
            AboutActivity about = Screens.open(AboutActivity.class, null);
            assertEquals(about.getString(R.string.app_name) + " v1.0.0", ((TextView) about.findViewById(R.id.appInfo)).getText().toString());

            TextView result = about.findViewById(R.id.checkUpdateResult);
            TestBackend.waitFor(() -> result.getText().toString().equals("发现新版本 9.9.9"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("新版本 9.9.9", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
            dialog.findViewById(R.id.dialogPositive).performClick();

            // getNextStartedActivity reads the intent the positive button started from the
            // activity's shadow without launching anything. The intent must be ACTION_VIEW on the
            // store's download URL.
            Intent browser = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(server.store().appVersion.downloadUrl, browser.getDataString());
        } finally {
            server.stop();
        }
    }
}
