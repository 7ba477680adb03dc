/*
 * Checks the tax certificate services through the scenario helper and through the certificate
 * screen's tax tab. A new backend and one party are set up before each test, and the backend is
 * stopped after each test. One test uploads a certificate and expects it as the only row of the
 * PayTaxesCertificateFragment. The other uploads without a picture and expects the refusal text
 * back.
 */
package com.zs.recycle.mian.order.tax;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.tax.TaxScenario.upload;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.page.certificate.ManageCertificateActivity;
import com.zs.recycle.mian.order.page.certificate.PayTaxesCertificateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** The tax certificate services, asked through the presenters as the tax screens ask them. */
@RunWith(RobolectricTestRunner.class)
public class TaxCertificatesTest {

    private BackendServer server;
    private Party me;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        me = party(server, "13800000001", "2", "回收一厂");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theCertificatesScreenListsThemOnItsTaxTab() throws Exception {
        upload(me, "SZ2024050001", 1000, 200, "2024-05-10", photo());

        me.signIn();
        ManageCertificateActivity activity = Robolectric.buildActivity(ManageCertificateActivity.class).setup().get();
        PayTaxesCertificateFragment tab = null;
        // The tab is found by type among the activity's fragments. taxes is then an effectively
        // final copy that the lambda can capture.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayTaxesCertificateFragment)
                tab = (PayTaxesCertificateFragment) fragment;
        }
        PayTaxesCertificateFragment taxes = tab;
        TestBackend.waitFor(() -> taxes.getMPayTaxesCertificateAdapter().getData().size() == 1);
        RecyclerView list = taxes.requireView().findViewById(R.id.recycleView);
        // The list is laid out at a fixed size so the RecyclerView binds row 0 for reading.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("凭证号码: SZ2024050001", ((TextView) list.getChildAt(0).findViewById(R.id.taxPaymentNo)).getText().toString());
    }

    @Test
    public void aCertificateIsNotTakenWithoutItsPicture() throws Exception {
        // With a null picture no file path or hash is sent, and upload returns the service's
        // refusal message.
        assertEquals("请点击上传纳税凭证", upload(me, "SZ2024050001", 1000, 200, "2024-05-10", null));
    }
}
