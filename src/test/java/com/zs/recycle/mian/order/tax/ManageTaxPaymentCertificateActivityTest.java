/*
 * Covers the tax certificate summary, list and upload screens against a test backend. The first
 * test opens the upload screen from the summary's button, fills the form, delivers a captured
 * photo through onActivityResult and uploads. It then hands the result back to the summary, which
 * shows one monthly row. The second test seeds three certificates across two months through
 * TaxScenario.upload, checks the monthly totals, opens the list and then views one certificate
 * read-only. rows and text are small readers for the list count and a row's text.
 */
package com.zs.recycle.mian.order.tax;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static com.zs.recycle.mian.order.tax.TaxScenario.upload;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.DateUtil;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.recycle.mian.order.OrderScenario.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ManageTaxPaymentCertificateActivityTest {

    /**
     * Returns the item count of the activity's recycleView adapter. The waits poll this because
     * rows arrive asynchronously.
     */
    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCertificateIsUploadedWithItsPictureFromTheSummary() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            party(server, "13800000001", "2", "回收一厂").signIn();
            ManageTaxPaymentCertificateActivity summary = Robolectric.buildActivity(ManageTaxPaymentCertificateActivity.class).setup().get();
            summary.findViewById(R.id.upload_TaxPaymentCertificate).performClick();
            // The summary starts the upload screen for a result. The recorded intent is used both
            // to build that screen and later to hand its result back to the summary.
            ShadowActivity.IntentForResult opened = shadowOf(summary).getNextStartedActivityForResult();
            UploadTaxPaymentCertificateActivity activity = Robolectric.buildActivity(UploadTaxPaymentCertificateActivity.class, opened.intent).setup().get();

            ((EditText) activity.findViewById(R.id.et_certificate_no)).setText("SZ2024050001");
            ((EditText) activity.findViewById(R.id.et_certificate_amount)).setText("1200.50");
            ((EditText) activity.findViewById(R.id.et_Deductible_amount)).setText("300");
            // The static capture file is set before a capture result is delivered with no data
            // intent, so the picture is taken from that field.
            MultimediaIntent.sCaptureFile = photo();
            shadowOf(activity).callOnActivityResult(MultimediaIntent.REQ_CODE_IMAGE_CAPTURE, Activity.RESULT_OK, null);
            // Upload is tapped only after the picture view shows, because a certificate without a
            // picture is refused, as TaxCertificatesTest shows.
            TestBackend.waitFor(() -> activity.findViewById(R.id.iv_certificate).getVisibility() == View.VISIBLE);
            activity.findViewById(R.id.upload).performClick();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

            // Before the result comes back the summary has no rows. Delivering the result makes it
            // reload.
            assertEquals(0, rows(summary));
            shadowOf(summary).receiveResult(opened.intent, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> rows(summary) == 1);
            View month = row(summary, 0);
            // No payment date is typed, so the certificate falls under the current month in
            // yyyy-MM form.
            assertEquals(DateUtil.format(System.currentTimeMillis(), "yyyy-MM"), text(month, R.id.tv_month));
            assertEquals("缴纳金额合计: 1200.50元", text(month, R.id.tv_amount));
            // The 300 typed into the form is shown with two decimals, as 300.00.
            assertEquals("可抵扣金额合计: 300.00元", text(month, R.id.tv_deductible_amount));
            assertEquals("凭证数: 1", text(month, R.id.tv_count));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSummaryLeadsToTheListAndOneCertificateIsViewed() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party me = party(server, "13800000001", "2", "回收一厂");
            // Three certificates are created. The two in May total 1000 plus 500.5, which is
            // 1500.50, and one in June has 800, so the summary has two monthly rows.
            upload(me, "SZ2024050001", 1000, 200, "2024-05-10", photo());
            upload(me, "SZ2024050002", 500.5, 100, "2024-05-20", photo());
            upload(me, "SZ2024060001", 800, 0, "2024-06-15", photo());

            me.signIn();
            ManageTaxPaymentCertificateActivity summary = Robolectric.buildActivity(ManageTaxPaymentCertificateActivity.class).setup().get();
            TestBackend.waitFor(() -> rows(summary) == 2);
            // Months are listed newest first: row 0 is June, and row 1 holds both May
            // certificates.
            assertEquals("2024-06", text(row(summary, 0), R.id.tv_month));
            assertEquals("缴纳金额合计: 1500.50元", text(row(summary, 1), R.id.tv_amount));
            assertEquals("凭证数: 2", text(row(summary, 1), R.id.tv_count));

            summary.findViewById(R.id.look_TaxPaymentCertificate).performClick();
            Intent listIntent = shadowOf(summary).getNextStartedActivity();
            TaxPaymentCertificateListActivity list = Robolectric.buildActivity(TaxPaymentCertificateListActivity.class, listIntent).setup().get();
            TestBackend.waitFor(() -> rows(list) == 3);
            // The list also puts the newest certificate, from June, first.
            View newest = row(list, 0);
            assertEquals("凭证号码: SZ2024060001", text(newest, R.id.taxPaymentNo));

            newest.performClick();
            Intent viewIntent = shadowOf(list).getNextStartedActivity();
            UploadTaxPaymentCertificateActivity view = Robolectric.buildActivity(UploadTaxPaymentCertificateActivity.class, viewIntent).setup().get();
            assertEquals("SZ2024060001", ((EditText) view.findViewById(R.id.et_certificate_no)).getText().toString());
            // Tapping a row opens the upload screen with that certificate filled in and its upload
            // button hidden, so the screen only displays it.
            assertEquals(View.GONE, view.findViewById(R.id.upload).getVisibility());
            // The picture loads asynchronously, so it is waited for after the synchronous checks.
            TestBackend.waitFor(() -> view.findViewById(R.id.iv_certificate).getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
    }
}
