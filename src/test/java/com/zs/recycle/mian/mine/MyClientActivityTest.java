/*
 * Drives MyClientActivity in two launch modes, each test against a fresh backend. One test adds a
 * temporary client through EditClientActivity and then picks it; the other searches the other
 * members by name and picks one. Each test polls the list adapter's data instead of waiting a
 * fixed time, hands results between screens by hand with receiveResult, and reads the picked
 * client from the activity's result intent under "MyClient". The server is stopped in finally, so
 * a failed assertion does not leave it running into the next test.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.view.TitleBar;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.data.MyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyClientActivityTest {

    /**
     * Reads the adapter of the screen's recycleView. The cast uses wildcards because only the data
     * size and the empty view are checked.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }

    @Test
    public void aTemporaryClientIsAddedThenPicked() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // The logged-in member owns the client list, which starts empty.
            MineTests.login(server, "13800000011", "2", "回收公司");
            // Opens the list in client-picking mode with the temporary-client flag set; the test
            // reaches the editor through the title bar's right view.
            Intent mine = new Intent().putExtra("Action", OrderConstant.action_mine_client)
                    .putExtra("Action_add_temporary_client", true);
            MyClientActivity list = Robolectric.buildActivity(MyClientActivity.class, mine).setup().get();
            // An empty view appearing means the first load finished with no rows.
            TestBackend.waitFor(() -> adapter(list).hasEmptyView());

            ((TitleBar) list.findViewById(R.id.titleBar)).getRightView().performClick();
            // Robolectric records the start instead of launching the activity. The same intent is
            // later passed to receiveResult, so the result matches this request.
            Intent toEditor = shadowOf(list).getNextStartedActivity();
            EditClientActivity editor = Robolectric.buildActivity(EditClientActivity.class, toEditor).setup().get();
            ((EditText) editor.findViewById(R.id.et_Client_name)).setText("王老板");
            ((EditText) editor.findViewById(R.id.et_Client_phone)).setText("13900000000");
            editor.findViewById(R.id.ok).performClick();
            // Waiting for the editor to finish makes sure the save has completed before the list
            // is told to reload.
            TestBackend.waitFor(editor::isFinishing);

            // Sending RESULT_OK back to the list makes it reload, and the new client becomes its
            // only row.
            shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> adapter(list).getData().size() == 1);
            // findViewById finds the status view of the first bound row, which is the only row
            // here.
            assertEquals("临时客户", ((TextView) list.findViewById(R.id.status)).getText().toString());
            MineTests.tapRow(list.getWindow().getDecorView(), R.id.recycleView, 0);
            // In this mode, tapping a row sets the activity result instead of opening another
            // screen.
            MyClient client = shadowOf(list).getResultIntent().getParcelableExtra("MyClient");
            assertEquals("王老板", client.getName());
            assertEquals("13900000000", client.getPhone());
        } finally {
            server.stop();
        }
    }

    @Test
    public void membersAreSearchedByName() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // Of these three members, two appear before any search, as the wait below checks.
            server.store().addMember("13800000013", "3", "绿源利废");
            server.store().addMember("13800000014", "1", "李记回收站");
            server.store().addMember("13800000015", "4", "张师傅");
            MineTests.login(server, "13800000012", "2", "回收公司");
            Intent search = new Intent().putExtra("Action", OrderConstant.action_customer);
            MyClientActivity list = Robolectric.buildActivity(MyClientActivity.class, search).setup().get();
            TestBackend.waitFor(() -> adapter(list).getData().size() == 2);

            // The search box listens from 999 ms after start; its first (empty) text is skipped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) list.findViewById(R.id.et_Client)).setText("利废");
            // Only one of the two listed members has the typed text in its name.
            TestBackend.waitFor(() -> adapter(list).getData().size() == 1);
            MineTests.tapRow(list.getWindow().getDecorView(), R.id.recycleView, 0);
            MyClient client = shadowOf(list).getResultIntent().getParcelableExtra("MyClient");
            assertEquals("绿源利废", client.getName());
            // The picked client carries the member's id from the store as its user id.
            assertEquals(server.store().member("13800000013").memberId, client.getUserId());
            // Picking a row also finishes the screen.
            assertTrue(list.isFinishing());
        } finally {
            server.stop();
        }
    }
}
