/*
 * A Robolectric test of the customer's side of invoice receipt. The seller issues one invoice
 * through the scenario helper. The customer then opens it from the waiting tab of
 * ReceiptOfInvoiceActivity, accepts it in InvoiceConfirmationActivity, and hands the result back.
 * The test finally checks that the waiting tab empties and the accepted tab shows the invoice.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.BackendServer;

/** The customer opens a received invoice from its list, accepts it, and the list moves on. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptOfInvoiceActivityTest {

    @Test
    public void anAcceptedInvoiceMovesToTheConfirmedTab() throws Exception {
        // The server is stopped in the finally block so a failed assertion does not leave it
        // running.
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party customer = party(server, "13800000002", "3", "利废二厂");
            issue(seller, customer, "FP0501", "10");

            // The customer must be signed in before the activity is built, since the lists load as
            // soon as it starts.
            customer.signIn();
            ReceiptOfInvoiceActivity activity = Robolectric.buildActivity(ReceiptOfInvoiceActivity.class).setup().get();
            InvoiceListFragment waiting = tab(activity, OrderConstant.Invoice.action_confirm_invoice);
            TestBackend.waitFor(() -> waiting.mInvoiceListAdapter.getData().size() == 1);
            RecyclerView rows = waiting.requireView().findViewById(R.id.recycleView);
            // Without a measure and layout the RecyclerView creates no child views, and
            // getChildAt(0) would be null.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.getChildAt(0).performClick();

            // The row opens the confirmation screen for a result; its intent is checked and reused
            // to build that screen.
            ShadowActivity.IntentForResult toConfirm = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(InvoiceConfirmationActivity.class.getName(), toConfirm.intent.getComponent().getClassName());
            InvoiceConfirmationActivity confirm = Robolectric.buildActivity(InvoiceConfirmationActivity.class, toConfirm.intent).setup().get();
            confirm.findViewById(R.id.receive_invoice).performClick();
            TestBackend.waitFor(confirm::isFinishing);
            // Passing the confirmation's result code back is what makes the receipt screen reload
            // its waiting list, which must end up empty.
            shadowOf(activity).receiveResult(toConfirm.intent, shadowOf(confirm).getResultCode(), null);
            TestBackend.waitFor(() -> waiting.mInvoiceListAdapter.getData().isEmpty());

            InvoiceListFragment accepted = tab(activity, OrderConstant.Invoice.action_confirm_invoice_active);
            // The accepted tab is refreshed by hand, since only the waiting tab reacts to the
            // result.
            accepted.refreshData();
            TestBackend.waitFor(() -> accepted.mInvoiceListAdapter.getData().size() == 1);
            Invoice shown = accepted.mInvoiceListAdapter.getData().get(0);
            assertEquals("FP0501", shown.getInvoiceNo());
            assertEquals(OrderConstant.Invoice.status_accepted, shown.getStatus());
        } finally {
            server.stop();
        }
    }

    /**
     * Finds the list fragment by its invoice type and fails with the missing type named when no
     * tab has it.
     */
    private static InvoiceListFragment tab(ReceiptOfInvoiceActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InvoiceListFragment && type.equals(((InvoiceListFragment) fragment).getMInvoiceType()))
                return (InvoiceListFragment) fragment;
        }
        throw new AssertionError("no tab " + type);
    }
}
