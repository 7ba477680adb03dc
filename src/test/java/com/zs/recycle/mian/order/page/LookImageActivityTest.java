/*
 * Checks that an uploaded picture opens full screen in LookImageActivity. A signed-in party
 * uploads a small JPEG through ResellPresenter, and the returned file name is passed to
 * lookBigImage from a bare host activity. The intent that call starts is then used to build the
 * viewer, which must show a bitmap, a close label, and finish when close is clicked.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderScenario.Screen;
import com.zs.recycle.mian.order.page.presenter.ResellPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LookImageActivityTest {

    @Test
    public void anUploadedPictureOpensFullScreen() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // The upload runs as whoever is signed in, so sign-in has to come before the presenter
            // call.
            party(server, "13800000001", "2", "回收一厂").signIn();
            Screen screen = new Screen();
            new ResellPresenter(screen).uploadImageFile(OrderEventsTest.picture());
            // The upload completes asynchronously, and screen.uploaded stays null until the
            // presenter reports back, so getFileName can only be read after this wait.
            TestBackend.waitFor(() -> screen.uploaded != null);

            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            LookImageActivity.Companion.lookBigImage(screen.uploaded.getFileName(), from);
            // The shadow captures the intent lookBigImage started, so the viewer is built with
            // exactly those extras.
            Intent opened = shadowOf(from).getNextStartedActivity();
            LookImageActivity activity = Robolectric.buildActivity(LookImageActivity.class, opened).setup().get();

            ImageView image = activity.findViewById(R.id.image);
            // The picture arrives from the backend asynchronously, so the drawable only becomes a
            // BitmapDrawable once it has loaded.
            TestBackend.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
            assertEquals(activity.getString(R.string.close), ((TextView) activity.findViewById(R.id.closePage)).getText().toString());
            activity.findViewById(R.id.closePage).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
