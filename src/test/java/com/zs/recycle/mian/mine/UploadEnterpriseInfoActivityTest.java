/*
 * Covers UploadEnterpriseInfoActivity in two cases. Cancelling a filled form finishes it and
 * leaves the member's auth status at "N". A full application with region, licence picture and
 * company details finishes the form, starts a screen with Action "real_name_edit" and moves the
 * status to "I". The region data loads only on the first tap of the region field, so the picker
 * needs a second tap after a pause. Confirm accepts one tap a second, so a real sleep separates
 * the refused tap from the accepted one.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UploadEnterpriseInfoActivityTest {

    @Test
    public void cancelClosesAFilledFormWithoutApplying() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store.Member firm = MineTests.login(server, "13800000042", "2", "回收公司");
            UploadEnterpriseInfoActivity activity = Robolectric.buildActivity(UploadEnterpriseInfoActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_enterprise_name)).setText("北京绿源再生资源有限公司");
            // Cancel finishes the screen at once.
            activity.findViewById(R.id.cancel).performClick();
            assertTrue(activity.isFinishing());
            // The unchanged "N" status shows that nothing was applied on the server.
            assertEquals("N", firm.authStatus);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEnterpriseAppliesWithItsRegionAndLicence() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store.Member firm = MineTests.login(server, "13800000041", "2", "回收公司");
            UploadEnterpriseInfoActivity activity = Robolectric.buildActivity(UploadEnterpriseInfoActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_enterprise_name)).setText("北京绿源再生资源有限公司");
            ((EditText) activity.findViewById(R.id.et_id_no)).setText("91110101MA0000000X");
            ((EditText) activity.findViewById(R.id.et_enterprise_person_name)).setText("李四");
            ((EditText) activity.findViewById(R.id.et_enterprise_person_phone)).setText("13800000041");
            ((EditText) activity.findViewById(R.id.et_address)).setText("东直门南大街1号");

            // The first tap only loads the region data; the next one shows the picker.
            activity.findViewById(R.id.select_address).performClick();
            // There is no picker yet, because the region data is still loading.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // A real pause of just over a second, followed by draining the main looper, lets the
            // load finish before the second tap.
            Thread.sleep(1100);
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.select_address).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // The positive button with the default selection fills the field with three region
            // levels joined by two spaces.
            assertEquals("北京市  市辖区  东城区", ((TextView) activity.findViewById(R.id.select_address)).getText().toString());
            activity.findViewById(R.id.confirm).performClick();
            assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
            Thread.sleep(1000); // confirm takes one tap a second

            activity.findViewById(R.id.tv_Business_license).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
            // The picker was started for a result, and the same intent is handed back so the
            // request matches.
            Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(MineTests.picture(activity))));
            ImageView licence = activity.findViewById(R.id.iv_Business_license);
            TestBackend.waitFor(() -> licence.getDrawable() != null);

            activity.findViewById(R.id.confirm).performClick();
            TestBackend.waitFor(activity::isFinishing);
            // Success is checked on both sides: the mode of the started screen and the auth status
            // in the store.
            assertEquals("real_name_edit", shadowOf(activity).getNextStartedActivity().getStringExtra("Action"));
            assertEquals("I", firm.authStatus);
        } finally {
            server.stop();
        }
    }
}
