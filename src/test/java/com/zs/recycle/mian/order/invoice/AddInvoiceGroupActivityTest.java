/*
 * Checks that AddInvoiceGroupActivity gathers a seller's invoices into a group and later renames
 * it without losing them. Two invoices of 100 and 20.5 are issued through InvoiceScenario before
 * the screen opens. The test selects all rows in the InvoiceListFragment, names the group and
 * saves it. It then reopens the screen in edit mode with the saved group and changes only the
 * name. After each save the group is read back through the groups helper.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** The seller gathers two invoices into a group, then renames the group. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceGroupActivityTest {

    @Test
    public void createAGroupThenRenameIt() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party customer = party(server, "13800000002", "3", "利废二厂");
            // Both invoices go to the same customer, so they can share one group, with a combined
            // amount of 100 + 20.5 = 120.5.
            issue(seller, customer, "FP0301", "100");
            issue(seller, customer, "FP0302", "20.5");

            seller.signIn();
            AddInvoiceGroupActivity activity = Robolectric.buildActivity(AddInvoiceGroupActivity.class).setup().get();
            // The invoice list lives in a fragment placed in the base module's content_container,
            // not in the activity's own layout.
            InvoiceListFragment list = (InvoiceListFragment) activity.getSupportFragmentManager()
                    .findFragmentById(com.zs.paypay.modulebase.R.id.content_container);
            // Select-all is clicked only after both invoices have loaded, so that it covers both.
            TestBackend.waitFor(() -> list.mInvoiceListAdapter.getData().size() == 2);
            activity.findViewById(R.id.selectAll).performClick();
            // Two rows selected, 100 + 20.5 = 120.5, shown with two decimals as 120.50.
            assertEquals("选中2个订单,合计金额:120.50元", ((TextView) activity.findViewById(R.id.total)).getText().toString());
            ((EditText) activity.findViewById(R.id.et_invoice_group_name)).setText("五月发票");
            activity.findViewById(R.id.next).performClick();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Invoice group = groups(seller);
            assertEquals("五月发票", group.getGroupName());
            assertEquals(120.5, group.getAmount(), 0.001);

            Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddInvoiceGroupActivity.class)
                    .putExtra("invoice", group).putExtra("Action", OrderConstant.Invoice.action_edit_invoice);
            // In edit mode the same fragment is expected to load the group's members.
            AddInvoiceGroupActivity editor = Robolectric.buildActivity(AddInvoiceGroupActivity.class, edit).setup().get();
            InvoiceListFragment members = (InvoiceListFragment) editor.getSupportFragmentManager()
                    .findFragmentById(com.zs.paypay.modulebase.R.id.content_container);
            TestBackend.waitFor(() -> members.mInvoiceListAdapter.getData().size() == 2);
            // The members must arrive already checked, so saving keeps them in the group without
            // any re-selection.
            assertEquals(true, members.mInvoiceListAdapter.getData().get(0).isChecked());
            ((EditText) editor.findViewById(R.id.et_invoice_group_name)).setText("五月");
            editor.findViewById(R.id.next).performClick();
            TestBackend.waitFor(editor::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            assertEquals("五月", groups(seller).getGroupName());
            // The rename must leave the total at 120.5, because the group still holds both
            // invoices.
            assertEquals(120.5, groups(seller).getAmount(), 0.001);
        } finally {
            server.stop();
        }
    }

    /**
     * Setting groupFlag to "1" asks for groups rather than single invoices. Only one group exists
     * here, so the first entry is it.
     */
    private static Invoice groups(Party seller) throws Exception {
        Query_invoice_list_request request = new Query_invoice_list_request();
        request.setGroupFlag("1");
        return InvoiceScenario.list(seller, request).get(0);
    }
}
