/*
 * Signs in a driver and opens the picture chooser in a SmartDialog, then checks that its gallery
 * option asks for images. UploadIdPresenter then uploads a picture, with a recording view
 * collecting every callback. The test checks the upload's hash against the stored copy and fetches
 * the file back. It then applies for personal certification with the uploaded name and checks that
 * the member goes under review and that a second application is refused.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;
import com.zs.recycle.mian.dialog.MultimediaController;
import com.zs.recycle.mian.mine.contract.UploadIContract;
import com.zs.recycle.mian.mine.dataprovider.Person_info_cert_apply_request;
import com.zs.recycle.mian.mine.presenter.UploadIdPresenter;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.BackendServer;
import stubserver.Store;

/** A picture picked through MultimediaController goes up through uploadFile and the driver applies with it. */
@RunWith(RobolectricTestRunner.class)
public class CertificationUploadTest {

    /**
     * Records each callback's arguments so the test can poll for them; null means the callback has
     * not come yet.
     */
    static class IdView implements UploadIContract.View {
        UploadFileResult uploaded;
        File uploadedFile;
        byte[] fetched;
        GetFileRequest fetchedFor;
        Boolean applied;
        String errMsg;

        @Override public void onUploadFile(UploadFileResult result, File file, String fileType) { uploaded = result; uploadedFile = file; }
        @Override public void getFileCallback(byte[] fileData, GetFileRequest request) { fetched = fileData; fetchedFor = request; }
        @Override public void on_person_info_cert_apply_callback(Boolean result) { applied = result; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onResultError(String errMsg, String errCode) { this.errMsg = errMsg; }
        @Override public void onServiceError(String errMsg, String errCode) { }
    }

    @Test
    public void aPickedPictureIsUploadedAndUsedInTheApplication() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // Member type "4" makes this member the driver that applies.
            Store.Member driver = MineTests.login(server, "13800000081", "4", "张师傅");
            FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A chooser built with false has its file option hidden, as checked next.
            SmartDialog.solo(screen).setWidthScale(0.8f).setCustomViewController(new MultimediaController(screen, false)).show();
            View chooser = ShadowDialog.getLatestDialog().findViewById(R.id.gallery).getRootView();
            assertEquals(View.GONE, chooser.findViewById(R.id.file).getVisibility());
            // Only the intent is checked; no picture is returned through it, and the upload below
            // uses a file directly.
            chooser.findViewById(R.id.gallery).performClick();
            ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(MultimediaIntent.REQ_CODE_IMAGE_GALLERY, gallery.requestCode);
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            assertEquals("image/*", gallery.intent.getType());

            File picture = MineTests.picture(screen);
            IdView view = new IdView();
            UploadIdPresenter presenter = new UploadIdPresenter(view);
            presenter.uploadImageFile(picture);
            TestBackend.waitFor(() -> view.uploaded != null);
            byte[] bytes = Files.readAllBytes(picture.toPath());
            // The hash the server reports is the SHA-256 of the file's bytes.
            assertEquals(MineTests.sha256(bytes), view.uploaded.getFileHash());
            // The store keeps the file under the returned name with the same hash.
            assertEquals(view.uploaded.getFileHash(), server.store().file(view.uploaded.getFileName(), null).fileHash);
            assertEquals(picture, view.uploadedFile);

            // The stored picture comes back through getFile with the request that asked for it.
            GetFileRequest fetch = new GetFileRequest(view.uploaded.getFileName());
            fetch.setType("111");
            presenter.getFile(fetch);
            TestBackend.waitFor(() -> view.fetched != null);
            // The callback must hand back the very request object passed in, not an equal copy.
            assertTrue(fetch == view.fetchedFor);
            // The fetched bytes must be as many as were uploaded.
            assertEquals(bytes.length, view.fetched.length);

            Person_info_cert_apply_request apply = new Person_info_cert_apply_request();
            apply.setCertName("张三");
            apply.setCertNo("110101199001011234");
            // The one uploaded name stands for all four required pictures.
            apply.setIdCartFaceUrl(view.uploaded.getFileName());
            apply.setIdCartBackUrl(view.uploaded.getFileName());
            apply.setDriverLicenseUrl(view.uploaded.getFileName());
            apply.setVehicleLicenseUrl(view.uploaded.getFileName());
            presenter.person_info_cert_apply(apply);
            TestBackend.waitFor(() -> view.applied != null);
            // A successful application moves the member's auth status to "I".
            assertEquals("I", driver.authStatus);

            // While it is in review a second application is refused.
            presenter.person_info_cert_apply(apply);
            TestBackend.waitFor(() -> view.errMsg != null);
            // The refusal comes through onResultError, with this message as its text.
            assertEquals("您的认证信息正在审核中", view.errMsg);
        } finally {
            server.stop();
        }
    }
}
