/*
 * Checks that a customer can accept an invoice a seller issued, from InvoiceConfirmationActivity.
 * The invoice is issued through InvoiceScenario and then found in the customer's uploaded received
 * list. It is passed to the screen as the "invoice" extra, and the test checks the shown amount,
 * the seller's name and the voucher image. After the accept button is clicked, the invoice must
 * leave the uploaded list and appear in the accepted one.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.BackendServer;

/** The customer accepts an invoice a supplier sent, from the confirmation screen. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceConfirmationActivityTest {

    @Test
    public void theCustomerAcceptsAReceivedInvoice() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party customer = party(server, "13800000002", "3", "利废二厂");
            // Issuing uploads a voucher photo, which gives the confirmation screen an image to
            // load.
            issue(seller, customer, "FP0001", "88.5");

            // Exactly one invoice is waiting, so index 0 is the one just issued.
            List<Invoice> waiting = received(customer, OrderConstant.Invoice.status_uploaded);
            assertEquals(1, waiting.size());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceConfirmationActivity.class)
                    .putExtra("invoice", waiting.get(0));
            InvoiceConfirmationActivity activity = Robolectric.buildActivity(InvoiceConfirmationActivity.class, intent).setup().get();
            // The amount "88.5" is shown with two decimals and a yuan sign, as 88.50元.
            assertEquals("88.50元", ((IconTextRow) activity.findViewById(R.id.invoice_amount)).getRightText().toString());
            assertEquals("回收一厂", ((IconTextRow) activity.findViewById(R.id.Seller)).getRightText().toString());
            ImageView voucher = activity.findViewById(R.id.invoice_img);
            // The voucher image loads asynchronously, so the test waits until the ImageView has a
            // drawable.
            TestBackend.waitFor(() -> voucher.getDrawable() != null);

            // Accepting finishes the screen with RESULT_OK once the backend has answered.
            activity.findViewById(R.id.receive_invoice).performClick();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Moving from uploaded to accepted is checked on both lists, so a copy left in the old
            // status would also fail the test.
            assertTrue(received(customer, OrderConstant.Invoice.status_uploaded).isEmpty());
            assertEquals("FP0001", received(customer, OrderConstant.Invoice.status_accepted).get(0).getInvoiceNo());
        } finally {
            server.stop();
        }
    }
}
