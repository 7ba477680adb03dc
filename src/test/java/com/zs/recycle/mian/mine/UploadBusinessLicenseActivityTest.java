/*
 * Takes UploadBusinessLicenseActivity through a first submission and a resubmission after a
 * refusal. The first pass fills the form, picks a region and a licence picture, and moves the
 * store's member to auth status "I". The test then sets that status to "F", fetches the cert info
 * through a local Retrofit interface, and opens a new activity with it. It checks that the region,
 * the status text and the name come back filled in and can be submitted again. Real sleeps allow
 * for work done off the main thread and for confirm accepting only one tap a second.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.bean.BaseBean;
import com.zs.paypay.modulebase.net.bean.BaseBody;
import com.zs.recycle.mian.home.data.CertInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import stubserver.BackendServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UploadBusinessLicenseActivityTest {

    /**
     * A minimal Retrofit interface for query_cert_info, which posts JSON to the "api" path of the
     * configured base URL.
     */
    interface CertApi {
        @Headers("Content-Type: application/json")
        @POST("api")
        Flowable<BaseBean<CertInfo>> query_cert_info(@Body RequestBody body);
    }

    @Test
    public void aRefusedMerchantSeesItsRegionAgainAndResubmits() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store.Member merchant = MineTests.login(server, "13800000051", "1", "李记回收站");
            UploadBusinessLicenseActivity activity = Robolectric.buildActivity(UploadBusinessLicenseActivity.class).setup().get();
            // The phone field starts out filled with the logged-in member's identity.
            assertEquals("13800000051", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());
            ((EditText) activity.findViewById(R.id.et_name)).setText("李五");
            ((EditText) activity.findViewById(R.id.et_id_no)).setText("92110105MA0000000Y");
            ((EditText) activity.findViewById(R.id.et_address)).setText("朝阳路8号");
            Thread.sleep(200); // the region data is read off the main thread from initView
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.select_address).performClick();
            // Accepting the picker's default choice sets the region; idling then delivers the
            // dialog's callback.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.confirm).performClick();
            // Confirming without a licence picture is refused with a toast.
            assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
            Thread.sleep(1000); // confirm takes one tap a second
            activity.findViewById(R.id.tv_iv_Business_license).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
            // The gallery result is a file URI to a PNG written on the device, returned for the
            // recorded request.
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(MineTests.picture(activity))));
            ImageView licence = activity.findViewById(R.id.iv_Business_license);
            // The picture loads asynchronously, so a drawable appearing means it was read and
            // shown.
            TestBackend.waitFor(() -> licence.getDrawable() != null);
            activity.findViewById(R.id.confirm).performClick();
            TestBackend.waitFor(activity::isFinishing);
            // The submission is checked on the server side, through the store's member record.
            assertEquals("I", merchant.authStatus);

            // The review refuses it; the certificate state comes back through query_cert_info.
            merchant.authStatus = "F";
            CertInfo[] cert = new CertInfo[1];
            APIManager.getRetrofit().create(CertApi.class).query_cert_info(BaseBody.getRequestBody("query_cert_info"))
                    .subscribe(bean -> cert[0] = bean.getContent(CertInfo.class));
            assertEquals("F", cert[0].getAuditStatus());
            UploadBusinessLicenseActivity again = Robolectric.buildActivity(UploadBusinessLicenseActivity.class,
                    new Intent().putExtra("certInfo", cert[0])).setup().get();
            // The region is restored from the cert info asynchronously, so the test polls for it.
            TestBackend.waitFor(() -> "北京市  市辖区  东城区".equals(((TextView) again.findViewById(R.id.select_address)).getText().toString()));
            assertEquals("实名失败，请重新提交", ((TextView) again.findViewById(R.id.tvStatus)).getText().toString());
            assertEquals("李五", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
            // No new picture is picked; the resubmission goes through with what the cert info
            // supplied.
            again.findViewById(R.id.confirm).performClick();
            TestBackend.waitFor(again::isFinishing);
            assertEquals("I", merchant.authStatus);
        } finally {
            server.stop();
        }
    }
}
