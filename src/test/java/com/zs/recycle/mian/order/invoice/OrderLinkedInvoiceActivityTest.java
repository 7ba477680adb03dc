/*
 * Robolectric tests drive OrderLinkedInvoiceActivity against a stub backend. The backend is opened
 * by start and closed by stop around each test, with a seller, a customer and a driver registered
 * on it. Orders and invoices are set up through the scenario helpers. Each test then reaches the
 * screen through open, which signs the given member in, builds the activity with the invoice as
 * its extra, and settles the first page with one refresh. Results are checked on screen and by
 * reading the seller's invoices back from the server through mine.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.data.InvoiceOrder;
import com.zs.recycle.mian.order.invoice.adapter.InvoiceOrderListAdapter;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The seller manages one invoice: links its orders, ends the linking, voids it; its customer reads the linked orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderLinkedInvoiceActivityTest {

    /**
     * Recreated for every test by start and stopped by stop, so each test sees only the orders and
     * invoices it creates itself.
     */
    private BackendServer server;
    private Party seller;
    private Party customer;
    private Party driver;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        // Each party gets its own account on this test's server; the role strings are passed
        // through as given.
        seller = party(server, "13800000001", "2", "回收一厂");
        customer = party(server, "13800000002", "3", "利废二厂");
        driver = party(server, "13800000003", "4", "张师傅");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void linkTheOrdersThenEndTheLinking() throws Exception {
        // Two shipped orders give the invoice exactly two not-invoiced orders to link.
        ship(seller, customer, driver, null, null);
        ship(seller, customer, driver, null, null);
        Invoice invoice = issue(seller, customer, "FP0401", "100");

        OrderLinkedInvoiceActivity activity = open(seller, invoice);
        RecyclerView orders = activity.findViewById(R.id.recycleView);
        // The wait is for exactly two rows, so the select-all that follows covers both orders.
        TestBackend.waitFor(() -> orders.getAdapter().getItemCount() == 2);
        // No toast means no request failed while the list loaded.
        assertNull(ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.selectAll).performClick();
        activity.findViewById(R.id.next).performClick();
        TestBackend.waitFor(activity::isFinishing);
        // The screen hands over to CommonSuccessActivity; building it from that intent is the only
        // way to read the message, which counts the two linked orders.
        Intent success = shadowOf(activity).getNextStartedActivity();
        CommonSuccessActivity page = Robolectric.buildActivity(CommonSuccessActivity.class, success).setup().get();
        assertEquals("恭喜您,本次完成2个订单的发票流程!", ((TextView) page.findViewById(R.id.result)).getText().toString());
        // An empty not-invoiced list shows both orders were linked on the server, not just on
        // screen.
        assertTrue(list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).isEmpty());

        // The customer opens the same invoice and switches to its linked-orders list, which must
        // also hold both orders.
        OrderLinkedInvoiceActivity read = open(customer, invoice);
        read.findViewById(R.id.linkedOrder).performClick();
        TestBackend.waitFor(() -> ((RecyclerView) read.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 2);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The invoice is read back from the server so the screen opens with its state after the
        // linking.
        OrderLinkedInvoiceActivity again = open(seller, mine().get(0));
        again.findViewById(R.id.stopLinkOrder).performClick();
        // Ending the linking only goes through after the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
        TestBackend.waitFor(again::isFinishing);
        assertEquals(OrderConstant.Invoice.status_closed, mine().get(0).getStatus());
    }

    @Test
    public void voidAnInvoice() throws Exception {
        Invoice invoice = issue(seller, customer, "FP0402", "100");
        OrderLinkedInvoiceActivity activity = open(seller, invoice);
        activity.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
        TestBackend.waitFor(activity::isFinishing);
        // Voiding an invoice with no orders still leaves it in the list, now in the rejected
        // status.
        assertEquals(OrderConstant.Invoice.status_rejected, mine().get(0).getStatus());
    }

    /** Orders beyond the first ten load on scrolling and join the first page; each row shows its own amount. */
    @Test
    public void moreThanTenOrdersLoadPageByPage() throws Exception {
        // Twelve orders fill one page of ten and leave two for the next page, so 10 then 12 rows
        // are expected.
        for (int i = 0; i < 12; i++)
            ship(seller, customer, driver, null, null);
        OrderLinkedInvoiceActivity activity = open(seller, issue(seller, customer, "FP0403", "100"));
        RecyclerView orders = activity.findViewById(R.id.recycleView);
        TestBackend.waitFor(() -> orders.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true only when a load actually starts, so this proves the second
        // page was asked for.
        assertTrue(((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoLoadMore());
        // Lets the load-more delay and animation on the main looper run so its request is sent.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestBackend.waitFor(() -> orders.getAdapter().getItemCount() == 12);

        // An order row without an order id, bound to a row that showed an order.
        assertEquals("0.00元", ((IconTextRow) row(activity, 0).findViewById(R.id.orderAmount)).getRightText().toString());
        // setList replaces the adapter data with this single row, so row 0 is rebound from an
        // order with amount 20, shown with two decimals as 20.00.
        InvoiceOrder noId = JsonUtil.fromJson("{\"groupFlag\":\"0\",\"customerName\":\"利废二厂\",\"amount\":20}", InvoiceOrder.class);
        ((InvoiceOrderListAdapter) orders.getAdapter()).setList(Collections.singletonList(noId));
        assertEquals("20.00元", ((IconTextRow) row(activity, 0).findViewById(R.id.orderAmount)).getRightText().toString());
    }

    /**
     * Signs the member in before the activity is built, so every request the screen sends goes out
     * as that member.
     */
    private OrderLinkedInvoiceActivity open(Party member, Invoice invoice) throws InterruptedException {
        member.signIn();
        // The invoice travels under the "invoice" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLinkedInvoiceActivity.class).putExtra("invoice", invoice);
        OrderLinkedInvoiceActivity activity = Robolectric.buildActivity(OrderLinkedInvoiceActivity.class, intent).setup().get();
        // The screen starts with three first-page loads, two of them sent before the invoice is known, and
        // their answers may come back in any order: one pull to refresh, after they are all in, asks once.
        TestBackend.settle();
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Two rounds of idle and settle: the first sends the refresh, the second delivers its
        // answer and binds the rows.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestBackend.settle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * Uses a default query as the seller; callers read index 0 because each test holds a single
     * invoice.
     */
    private java.util.List<Invoice> mine() throws Exception {
        return InvoiceScenario.list(seller, new Query_invoice_list_request());
    }
}
