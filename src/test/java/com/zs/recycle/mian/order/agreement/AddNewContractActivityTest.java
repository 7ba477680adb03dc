/*
 * Robolectric tests of the new-contract screen, each against its own BackendServer that is stopped
 * in finally. A party signs in and the screen opens; the test waits for the system contract
 * number, answers the client picker with a chosen client and feeds camera results straight to
 * onActivityResult. After confirm, it reads the saved contract back through
 * ContractScenario.contracts. The first test also reopens the screen on the saved contract to
 * check its read-only detail mode.
 */
package com.zs.recycle.mian.order.agreement;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.agreement.ContractScenario.contracts;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.paypay.modulebase.view.TitleBar;
import com.zs.recycle.mian.mine.MyClientActivity;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.agreement.adapter.ContractImageAdapter;
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.data.MyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddNewContractActivityTest {

    /**
     * The photo adapter behind the screen's R.id.recycleView list.
     */
    private static ContractImageAdapter photos(Activity activity) {
        return (ContractImageAdapter) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }

    /** A photo as the camera hands it back. */
    private static void takePhoto(AddNewContractActivity activity, int photos) throws Exception {
        // Skips the picture dialog: points sCaptureFile at a fresh picture and delivers the
        // capture result directly.
        MultimediaIntent.sCaptureFile = photo();
        shadowOf(activity).callOnActivityResult(MultimediaIntent.REQ_CODE_IMAGE_CAPTURE, Activity.RESULT_OK, null);
        // The adapter already holds one entry before any photo, so with photos = 1 the wait ends
        // at 2 entries and with photos = 2 at 3.
        TestBackend.waitFor(() -> photos(activity).getData().size() == photos + 1);
    }

    @Test
    public void aContractIsWrittenWithItsSystemNumberAndPhotosThenViewed() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party me = party(server, "13800000001", "2", "回收一厂");
            Party client = party(server, "13800000002", "3", "利废二厂");
            me.signIn();
            AddNewContractActivity activity = Robolectric.buildActivity(AddNewContractActivity.class).setup().get();
            TextView sysContractNo = activity.findViewById(R.id.tv_contract_no);
            // The system number comes from the backend after the screen opens, so the test waits
            // until it shows.
            TestBackend.waitFor(() -> sysContractNo.getText().length() > 0);
            // By default the signed-in party's name is filled in as party B.
            assertEquals("回收一厂", ((TextView) activity.findViewById(R.id.et_Name_of_Party_B)).getText().toString());

            activity.findViewById(R.id.et_Name_of_Party_A).performClick();
            Intent pickClient = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyClientActivity.class.getName(), pickClient.getComponent().getClassName());
            // The picked client is built from JSON holding only memberId and memberName and is
            // returned under the extra key "MyClient", the key the screen reads.
            MyClient picked = JsonUtil.fromJson("{\"memberId\":" + client.member.memberId + ",\"memberName\":\"利废二厂\"}", MyClient.class);
            shadowOf(activity).receiveResult(pickClient, Activity.RESULT_OK, new Intent().putExtra("MyClient", picked));
            ((EditText) activity.findViewById(R.id.et_contract_no)).setText("HT-2024-001");

            takePhoto(activity, 1);
            takePhoto(activity, 2);
            // Keeps the path of the entry at index 1, then deletes the row at position 0; the
            // entries go from 3 to 2, and the saved contract must carry the kept path.
            String kept = photos(activity).getData().get(1).getImagePath();
            row(activity, 0).findViewById(R.id.delete_image).performClick();
            assertEquals(2, photos(activity).getData().size());
            assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter().getItemCount());

            activity.findViewById(R.id.confirm).performClick();
            // Confirm uploads and saves asynchronously, and the screen finishes only after that,
            // so the result code is checked after the wait.
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

            // contracts signs me in again and asks page 1; the new contract is my only one, so it
            // is row 0.
            Contract added = contracts(me).get(0);
            assertEquals(sysContractNo.getText().toString(), added.getSysContractNo());
            assertEquals("利废二厂", added.getFirstPartyMemberName());
            assertEquals(kept, added.getContractPicturePath());

            Intent look = new Intent().putExtra("contract", added);
            // Opened with a "contract" extra, the screen shows that contract: it loads the picture
            // from the server, titles itself as contract details, hides confirm and locks the
            // number field.
            AddNewContractActivity view = Robolectric.buildActivity(AddNewContractActivity.class, look).setup().get();
            TestBackend.waitFor(() -> photos(view).getData().size() == 1);
            assertNotNull(photos(view).getData().get(0).getResponse());
            assertEquals("合同详情", ((TitleBar) view.findViewById(R.id.titleBar)).getTitle().toString());
            assertEquals(View.GONE, view.findViewById(R.id.confirm).getVisibility());
            assertTrue(!view.findViewById(R.id.et_contract_no).isEnabled());
        } finally {
            server.stop();
        }
    }

    /** After "I am party A" the cleared party B is picked from the clients, and the contract saves. */
    @Test
    public void iAmPartyAThenPartyBIsPicked() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party me = party(server, "13800000001", "2", "回收一厂");
            Party client = party(server, "13800000002", "3", "利废二厂");
            me.signIn();
            AddNewContractActivity activity = Robolectric.buildActivity(AddNewContractActivity.class).setup().get();
            TestBackend.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_contract_no)).getText().length() > 0);
            activity.findViewById(R.id.iAmName_of_Party_A).performClick();
            TextView partyB = activity.findViewById(R.id.et_Name_of_Party_B);
            assertEquals("", partyB.getText().toString());

            partyB.performClick();
            Intent pickClient = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyClientActivity.class.getName(), pickClient.getComponent().getClassName());
            MyClient picked = JsonUtil.fromJson("{\"memberId\":" + client.member.memberId + ",\"memberName\":\"利废二厂\"}", MyClient.class);
            shadowOf(activity).receiveResult(pickClient, Activity.RESULT_OK, new Intent().putExtra("MyClient", picked));
            ((EditText) activity.findViewById(R.id.et_contract_no)).setText("HT-2024-002");
            takePhoto(activity, 1);

            activity.findViewById(R.id.confirm).performClick();
            TestBackend.waitFor(activity::isFinishing);
            Contract added = contracts(me).get(0);
            // The roles are swapped from the first test: the signed-in party is first party and
            // the picked client is second.
            assertEquals("回收一厂", added.getFirstPartyMemberName());
            assertEquals("利废二厂", added.getSecondPartyMemberName());
        } finally {
            server.stop();
        }
    }
}
