/*
 * Drives the certificate-management screen against a fresh test backend. One order is shipped
 * between a seller, a receiver and a driver, and the seller signs in. The evidence tab's adapter
 * is then checked for the steps that need saved evidence and the steps that already have it, and
 * its first row is laid out so its text can be read. A synthetic leftward drag is sent to the view
 * pager to show the page does not change. The server is stopped in finally, so a failed assertion
 * does not leave it running.
 */
package com.zs.recycle.mian.order.page.certificate;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.view.CustomViewPager;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.page.data.CertificateStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ManageCertificateActivityTest {

    @Test
    public void theEvidenceTabShowsEachOrdersSavedSteps() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // Unlike the order tests that pass null, this call passes two extra strings. The
            // saved-steps assertion below expects exactly two steps, loading and relateContract.
            ship(seller, receiver, driver, "HT2024001", "loading.jpg");

            seller.signIn();
            ManageCertificateActivity activity = Robolectric.buildActivity(ManageCertificateActivity.class).setup().get();
            OrderCertificateFragment tab = null;
            // The tab is found by type among the manager's fragments, not by position. If several
            // fragments matched, the last one would be kept.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof OrderCertificateFragment)
                    tab = (OrderCertificateFragment) fragment;
            }
            // The fragment is copied into a second local because the lambda below may capture only
            // an effectively final variable, and tab is reassigned inside the loop.
            OrderCertificateFragment evidence = tab;
            // Loading is asynchronous, so the test polls until the adapter holds at least one row
            // before reading row 0.
            TestBackend.waitFor(() -> !evidence.getMCertificateStatusAdapter().getData().isEmpty());

            CertificateStatus row = evidence.getMCertificateStatusAdapter().getData().get(0);
            // Both sets are compared as ordered lists: five needed steps in this order, and two
            // saved steps. A change of order would fail the test even with the same members.
            assertEquals(Arrays.asList("loading", "arrived", "received", "paid", "relateContract"), row.getNeedSaveEvidenceProcessSet());
            assertEquals(Arrays.asList("loading", "relateContract"), row.getHasSaveEvidenceProcessSet());
            RecyclerView list = evidence.requireView().findViewById(R.id.recycleView);
            // Measuring and laying out at a fixed 1080 by 1920 pixels makes the RecyclerView bind
            // its visible rows, so getChildAt(0) has a row view to read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View shown = list.getChildAt(0);
            assertEquals("利废二厂", ((TextView) shown.findViewById(R.id.tvOrderName)).getText().toString());
            assertEquals("待运输", ((TextView) shown.findViewById(R.id.status)).getText().toString());
            // The row's status field is checked against Status.init, alongside the status text the
            // row displays.
            assertEquals(OrderConstant.Status.init, row.getStatus());

            // Swiping is off on this screen: a drag across the list leaves the page where it is.
            CustomViewPager pager = activity.findViewById(R.id.customViewPager);
            // Every event shares downTime t, and each move advances the event time by 10 ms. The
            // moves step x from 260 to 20 by 40, which is seven moves, so the finger travels 280
            // pixels left from its start at 300.
            long t = SystemClock.uptimeMillis();
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
            for (int x = 260; x >= 20; x -= 40)
                pager.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, x, 200, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 20, 200, 0));
            // Both the scroll offset and the current page must stay at zero. Checking scrollX as
            // well catches a drag that moved the content without switching the page.
            assertEquals(0, pager.getScrollX());
            assertEquals(0, pager.getCurrentItem());
        } finally {
            server.stop();
        }
    }
}
