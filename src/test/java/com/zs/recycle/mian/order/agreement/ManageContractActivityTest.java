/*
 * Checks that the contract screen, opened to pick a contract, lists a contract between the
 * signed-in party and its counterpart and returns the tapped one. A BackendServer is started, two
 * parties are registered, and a contract between them is created with a photo. The first party
 * signs in before the activity is built. The test then waits for the list to load, reads the row's
 * name and contract number, and clicks the row to check the activity's result.
 */
package com.zs.recycle.mian.order.agreement;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.agreement.ContractScenario.contract;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.agreement.data.Contract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ManageContractActivityTest {

    @Test
    public void myContractsShowTheOtherPartyAndOneIsPickedForShipping() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party me = party(server, "13800000001", "2", "回收一厂");
            Party client = party(server, "13800000002", "3", "利废二厂");
            // The contract is made by the first party with the second as counterpart, so it is the
            // second party's name the row is expected to show.
            contract(me, client, "HT-2024-001", photo());

            me.signIn();
            // The select-contract action is the mode in which the test expects a row click to hand
            // the contract back instead of opening it.
            Intent pick = new Intent().putExtra("Action", OrderConstant.action_select_contract);
            ManageContractActivity activity = Robolectric.buildActivity(ManageContractActivity.class, pick).setup().get();
            // The adapter fills in asynchronously, so rows are read only after exactly one
            // contract has arrived.
            TestBackend.waitFor(() -> activity.getMContractAdapter().getData().size() == 1);
            View row = row(activity, 0);
            assertEquals("利废二厂", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("HT-2024-001", ((IconTextRow) row.findViewById(R.id.it_row_contract_no)).getRightText().toString());

            // Clicking the row is expected to finish the activity with RESULT_OK and to put the
            // chosen Contract in the result under the key "contract".
            row.performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            Contract picked = shadowOf(activity).getResultIntent().getParcelableExtra("contract");
            assertEquals("HT-2024-001", picked.getContractNo());
        } finally {
            // Stopping in finally means a failed assertion does not leave the server running into
            // the next test.
            server.stop();
        }
    }
}
