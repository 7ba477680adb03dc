/*
 * Checks that a member of type "4" can fill in UploadIdActivity's name and ID number, put a
 * picture into each of the four image slots through the gallery, and apply. The picture reaches
 * the backend store, the form finishes, CommonSuccessActivity starts with Action "real_name_edit",
 * and the store's auth status becomes "I".
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UploadIdActivityTest {

    @Test
    public void aDriverUploadsTheFourPicturesAndApplies() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store.Member driver = MineTests.login(server, "13800000031", "4", "张师傅");
            UploadIdActivity activity = Robolectric.buildActivity(UploadIdActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
            ((EditText) activity.findViewById(R.id.et_id)).setText("110101199001011234");

            File picture = MineTests.picture(activity);
            // Each pair holds the view tapped to pick a picture and the image view that shows it;
            // the loop runs the same pick flow for all four slots.
            int[][] slots = {{R.id.tv_id_font, R.id.iv_id_font}, {R.id.tv_id_back, R.id.iv_id_back},
                    {R.id.tv_driverLicense, R.id.iv_driverLicense}, {R.id.tv_vehicleLicense, R.id.iv_vehicleLicense}};
            for (int[] slot : slots) {
                activity.findViewById(slot[0]).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
                Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
                // The pick goes through ACTION_GET_CONTENT.
                assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
                shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
                ImageView image = activity.findViewById(slot[1]);
                // Each slot must show its picture before the next slot is picked.
                TestBackend.waitFor(() -> image.getDrawable() != null);
            }
            // The same file is used for every slot, so one hash covers all four uploads, and the
            // store is searched by that hash.
            String hash = MineTests.sha256(Files.readAllBytes(picture.toPath()));
            assertNotNull(server.store().file(null, hash));

            // Confirm is tapped only after all four pictures are in place.
            activity.findViewById(R.id.confirm).performClick();
            TestBackend.waitFor(activity::isFinishing);
            Intent success = shadowOf(activity).getNextStartedActivity();
            assertEquals(CommonSuccessActivity.class.getName(), success.getComponent().getClassName());
            assertEquals("real_name_edit", success.getStringExtra("Action"));
            assertEquals("I", driver.authStatus);
        } finally {
            server.stop();
        }
    }
}
