/*
 * A Robolectric test of ManageInvoiceActivity's two list tabs. Three invoices are issued and the
 * first two are grouped under one name through InvoiceScenario. The test waits for both list
 * fragments to load, then checks that the ungrouped invoice appears alone in the default tab and
 * the group appears in the groups tab. It finally checks which add button shows when the second
 * tab is selected.
 */
package com.zs.recycle.mian.order.invoice.manager;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.InvoiceScenario;
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.BackendServer;

/** My invoices and my invoice groups, each in its tab. */
@RunWith(RobolectricTestRunner.class)
public class ManageInvoiceActivityTest {

    @Test
    public void invoicesInAGroupShowOnlyInTheGroupsTab() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party customer = party(server, "13800000002", "3", "利废二厂");
            // Amounts 100, 50 and 30; only the first two go into the group.
            Invoice first = issue(seller, customer, "FP0101", "100");
            Invoice second = issue(seller, customer, "FP0102", "50");
            issue(seller, customer, "FP0103", "30");
            // The grouping call is expected to return null here.
            assertNull(InvoiceScenario.group(seller, "五月", first, second));

            seller.signIn();
            ManageInvoiceActivity activity = Robolectric.buildActivity(ManageInvoiceActivity.class).setup().get();
            InvoiceListFragment invoices = tab(activity, OrderConstant.Invoice.invoice_default);
            InvoiceListFragment groups = tab(activity, OrderConstant.Invoice.invoice_group);
            // Both tabs load on their own; the wait ends only when each holds exactly one entry.
            TestBackend.waitFor(() -> invoices.mInvoiceListAdapter.getData().size() == 1 && groups.mInvoiceListAdapter.getData().size() == 1);
            assertEquals("FP0103", invoices.mInvoiceListAdapter.getData().get(0).getInvoiceNo());
            List<Invoice> shownGroups = groups.mInvoiceListAdapter.getData();
            assertEquals("五月", shownGroups.get(0).getGroupName());
            // The group's amount is the sum of its invoices: 100 + 50 = 150.
            assertEquals(150.0, shownGroups.get(0).getAmount(), 0.001);

            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // With the second tab selected, only the add-group button is shown.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.addInvoiceGroup).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.addInvoiceOrder).getVisibility());
        } finally {
            server.stop();
        }
    }

    /**
     * Finds the list fragment whose invoice type matches, failing with the type named when there
     * is none.
     */
    private static InvoiceListFragment tab(ManageInvoiceActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceListFragment && type.equals(((InvoiceListFragment) fragment).getMInvoiceType()))
                return (InvoiceListFragment) fragment;
        }
        throw new AssertionError("no tab " + type);
    }
}
