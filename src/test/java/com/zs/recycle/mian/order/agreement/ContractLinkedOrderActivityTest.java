/*
 * One Robolectric test of linking an order to a contract. It ships an order from me to the client
 * with a driver and adds a contract that names the client as first party, both through the
 * presenters. Then it opens the link screen on that contract, selects the only row and confirms.
 * The started success screen is built from the intent so its message can be read, and the order
 * detail is checked for the contract number.
 */
package com.zs.recycle.mian.order.agreement;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static com.zs.recycle.mian.order.agreement.ContractScenario.contract;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ContractLinkedOrderActivityTest {

    @Test
    public void aShippedOrderIsLinkedToTheContract() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party me = party(server, "13800000001", "2", "回收一厂");
            Party client = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // No contract number is given when shipping, so the order starts unlinked and can be
            // offered for linking.
            int orderId = ship(me, client, driver, null, null);
            Contract contract = contract(me, client, "HT-2024-001", photo());

            // The screen asks the backend as whoever LocalUser holds, so me is signed in before it
            // is built.
            me.signIn();
            ContractLinkedOrderActivity activity = Robolectric.buildActivity(ContractLinkedOrderActivity.class,
                    new Intent().putExtra("contract", contract)).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycleView);
            // The list fills asynchronously; one row means the shipped order is offered for
            // linking.
            TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("利废二厂", ((TextView) activity.findViewById(R.id.customerName)).getText().toString());

            // row lays the list out first; without a layout the RecyclerView has no child views to
            // click.
            row(activity, 0).findViewById(R.id.checkbox).performClick();
            // The summary line starts with the count of selected orders, here one.
            assertTrue(((TextView) activity.findViewById(R.id.total)).getText().toString().startsWith("选中1个订单"));
            activity.findViewById(R.id.next).performClick();
            TestBackend.waitFor(activity::isFinishing);

            Intent success = shadowOf(activity).getNextStartedActivity();
            // The success intent is built into its own activity so the text it shows can be read.
            CommonSuccessActivity done = Robolectric.buildActivity(CommonSuccessActivity.class, success).setup().get();
            assertEquals("恭喜您,您的合同与订单号关联成功\n本次关联成功订单1个", ((TextView) done.findViewById(R.id.result)).getText().toString());
            // detail signs me in again and reads the order from the backend, which now carries the
            // contract's number.
            assertEquals("HT-2024-001", detail(me, orderId).getContractNo());
        } finally {
            server.stop();
        }
    }
}
