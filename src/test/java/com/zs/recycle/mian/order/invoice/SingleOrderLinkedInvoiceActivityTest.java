/*
 * A Robolectric test that links one invoice to a single order through
 * SingleOrderLinkedInvoiceActivity. The order and invoice are created through the scenario
 * helpers, and the screen is built from the order's detail. The invoice is picked and confirmed on
 * screen. The test then checks the finished result and reads both the order lists and the invoice
 * lists back from the server.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** The seller links one of its invoices to an order not invoiced yet. */
@RunWith(RobolectricTestRunner.class)
public class SingleOrderLinkedInvoiceActivityTest {

    @Test
    public void aLinkedOrderLeavesTheNotInvoicedList() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // ship returns the new order's id, needed later to fetch its detail for the screen.
            int orderId = ship(seller, receiver, driver, null, null);
            Invoice invoice = issue(seller, receiver, "FP0002", "100");
            // Precondition: exactly one not-invoiced order exists before the linking.
            assertEquals(1, list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).size());

            // The screen works on the order passed under the "OrderDetail" extra.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleOrderLinkedInvoiceActivity.class)
                    .putExtra("OrderDetail", detail(seller, orderId));
            SingleOrderLinkedInvoiceActivity activity = Robolectric.buildActivity(SingleOrderLinkedInvoiceActivity.class, intent).setup().get();
            RecyclerView invoices = activity.findViewById(R.id.recycleView);
            TestBackend.waitFor(() -> invoices.getAdapter().getItemCount() == 1);
            // The list is laid out by hand so its first row exists as a child view to click.
            invoices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            invoices.layout(0, 0, 1080, 1920);
            // Tapping the row selects the invoice; confirm then sends the link.
            invoices.getChildAt(0).performClick();
            activity.findViewById(R.id.confirm).performClick();

            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).isEmpty());
            Query_invoice_list_request unlinked = new Query_invoice_list_request();
            // With loadUnmappedOrder set, only invoices without an order are listed, and none may
            // remain.
            unlinked.setLoadUnmappedOrder(true);
            assertTrue(InvoiceScenario.list(seller, unlinked).isEmpty());
            // The plain query still returns the same invoice, now marked as mapped to an order.
            Invoice linked = InvoiceScenario.list(seller, new Query_invoice_list_request()).get(0);
            assertEquals(invoice.getId(), linked.getId());
            assertTrue(linked.isMappedOrder());
        } finally {
            server.stop();
        }
    }
}
