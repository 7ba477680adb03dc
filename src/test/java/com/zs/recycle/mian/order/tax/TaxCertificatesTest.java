package com.zs.recycle.mian.order.tax;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.tax.TaxScenario.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.utils.NumberUtils;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.page.certificate.ManageCertificateActivity;
import com.zs.recycle.mian.order.page.certificate.PayTaxesCertificateFragment;
import com.zs.recycle.mian.order.tax.TaxScenario.Screen;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal;
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_summary_list_request;
import com.zs.recycle.mian.order.tax.presenter.TaxPaymentCertificatePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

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
    public void uploadedCertificatesAreSummedByMonthOfPayment() throws Exception {
        assertNull(upload(me, "SZ2024050001", 1000, 200, "2024-05-10", photo()));
        assertNull(upload(me, "SZ2024050002", 500.5, 100, "2024-05-20", photo()));
        assertNull(upload(me, "SZ2024060001", 800, 0, "2024-06-15", photo()));
        upload(party(server, "13800000002", "3", "利废二厂"), "SZ2024050003", 99, 9, "2024-05-01", photo());

        me.signIn();
        Screen screen = new Screen();
        Query_tax_summary_list_request request = new Query_tax_summary_list_request();
        request.setMemberId(NumberUtils.strToInt(LocalUser.getLocalUser().getMemberId()));
        new TaxPaymentCertificatePresenter(screen).query_tax_summary_list(request);
        TestBackend.waitFor(() -> screen.summary != null);
        List<TaxPaymentCertificateTotal> months = screen.summary;
        assertEquals(2, months.size());
        assertEquals("2024-06", months.get(0).getMonth());
        assertEquals("2024-05", months.get(1).getMonth());
        assertEquals(1500.5, months.get(1).getAmount(), 0);
        assertEquals(300, months.get(1).getDeductibleAmount(), 0);
        assertEquals(2, months.get(1).getCount());
    }

    @Test
    public void theCertificatesScreenListsThemOnItsTaxTab() throws Exception {
        upload(me, "SZ2024050001", 1000, 200, "2024-05-10", photo());

        me.signIn();
        ManageCertificateActivity activity = Robolectric.buildActivity(ManageCertificateActivity.class).setup().get();
        PayTaxesCertificateFragment tab = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PayTaxesCertificateFragment)
                tab = (PayTaxesCertificateFragment) fragment;
        }
        PayTaxesCertificateFragment taxes = tab;
        TestBackend.waitFor(() -> taxes.getMPayTaxesCertificateAdapter().getData().size() == 1);
        RecyclerView list = taxes.requireView().findViewById(R.id.recycleView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("凭证号码: SZ2024050001", ((TextView) list.getChildAt(0).findViewById(R.id.taxPaymentNo)).getText().toString());
    }

    @Test
    public void aCertificateIsNotTakenWithoutItsPicture() throws Exception {
        assertEquals("请点击上传纳税凭证", upload(me, "SZ2024050001", 1000, 200, "2024-05-10", null));
    }
}
