/*
 * Tests MyYardActivity, the member's list of yards, together with EditYardActivity, each test
 * against a fresh backend. Yards are created either through the editor screens or directly through
 * AccountApi after login. The list is made to reload by calling onActivityResult with request code
 * 111 and RESULT_OK, as a returning editor would. The tests cover paging ten rows at a time,
 * adding a yard with a location from the map screen, picking a yard for an order, renaming and
 * deleting. Each test polls the adapter's data through waitFor and stops the server in finally.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.recycle.zz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.APIManager;
import com.zs.paypay.modulebase.net.RxRequestBody;
import com.zs.recycle.mian.map.SelectLocation;
import com.zs.recycle.mian.map.SelectLocationMapActivity;
import com.zs.recycle.mian.mine.adapter.MyYardAdapter;
import com.zs.recycle.mian.mine.data.MyYard;
import com.zs.recycle.mian.mine.dataprovider.yard.Add_my_depository_request;
import com.zs.recycle.mian.net.AccountApi;
import com.zs.recycle.mian.order.OrderConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import androidx.recyclerview.widget.RecyclerView;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyYardActivityTest {

    /**
     * The cast to MyYardAdapter makes getData return MyYard rows, so names can be read from them.
     */
    private static MyYardAdapter adapter(Activity activity) {
        return (MyYardAdapter) ((RecyclerView) activity.findViewById(R.id.recycleView)).getAdapter();
    }

    /**
     * Creates a yard through the API without the editor, with only its name set; tests call it
     * only after login.
     */
    private static void addYard(String name) {
        Add_my_depository_request yard = new Add_my_depository_request();
        yard.setName(name);
        // blockingFirst waits for the response, so the yard exists before the next statement runs.
        APIManager.getRetrofit().create(AccountApi.class).add_my_depository(RxRequestBody.createBody(yard.createBody())).blockingFirst();
    }

    @Test
    public void afterTheLastPageARefreshLetsTheListLoadMoreAgain() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            MineTests.login(server, "13800000003", "2", "回收公司");
            // Eleven yards make a full first page of ten plus one row on the second page.
            for (int i = 1; i <= 11; i++)
                addYard("货场" + i);
            MyYardActivity list = Robolectric.buildActivity(MyYardActivity.class).setup().get();
            TestBackend.waitFor(() -> adapter(list).getData().size() == 10);
            SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);
            // Starts a load-more by hand; idling one simulated second lets its callbacks run.
            refresh.autoLoadMore();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The second page holds only one row, fewer than ten, so the list has reached its last
            // page.
            TestBackend.waitFor(() -> adapter(list).getData().size() == 11);

            addYard("货场12");
            // Acts as if an editor had returned: the list reloads from page one and drops back to
            // ten of the twelve yards.
            list.onActivityResult(111, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> adapter(list).getData().size() == 10);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // autoLoadMore returns whether a load-more was started, so true shows the reload made
            // loading more possible again.
            assertTrue(refresh.autoLoadMore());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The second page now brings yards 11 and 12.
            TestBackend.waitFor(() -> adapter(list).getData().size() == 12);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aYardAddedFromTheListCanBePickedForAnOrder() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            MineTests.login(server, "13800000001", "2", "回收公司");
            MyYardActivity list = Robolectric.buildActivity(MyYardActivity.class).setup().get();
            // An empty list with its empty view showing means the first load has completed.
            TestBackend.waitFor(() -> adapter(list).getData().isEmpty() && adapter(list).hasEmptyView());

            // 新增地址 -> the editor, which takes its location from the map screen.
            ((com.zs.paypay.modulebase.view.TitleBar) list.findViewById(R.id.titleBar)).getRightView().performClick();
            Intent toEditor = shadowOf(list).getNextStartedActivity();
            EditYardActivity editor = Robolectric.buildActivity(EditYardActivity.class, toEditor).setup().get();
            ((EditText) editor.findViewById(R.id.et_name)).setText("东城货场");
            // Tapping the address field opens the map picker instead of taking typed text.
            editor.findViewById(R.id.et_address).performClick();
            Intent toMap = shadowOf(editor).getNextStartedActivity();
            assertEquals(SelectLocationMapActivity.class.getName(), toMap.getComponent().getClassName());
            // This is the location the map screen would return. Its latitude has more decimals
            // than the yard keeps.
            SelectLocation location = new SelectLocation();
            location.setName("东直门");
            location.setAddress("北京市东城区东直门南大街1号");
            location.setLatitude(39.941234567);
            location.setLongitude(116.43);
            // Passing the recorded map intent back makes the editor match this result to its
            // request.
            shadowOf(editor).receiveResult(toMap, Activity.RESULT_OK, new Intent().putExtra("selectLocation", location));
            editor.findViewById(R.id.edit).performClick();
            TestBackend.waitFor(editor::isFinishing);
            // RESULT_OK is the result the list expects before it reloads.
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

            shadowOf(list).receiveResult(toEditor, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> adapter(list).getData().size() == 1);
            assertEquals("东城货场", ((TextView) list.findViewById(R.id.tv_name)).getText().toString());

            // An order screen opens the list to pick a yard.
            Intent select = new Intent().putExtra("Action", OrderConstant.action_select_my_yard);
            MyYardActivity picker = Robolectric.buildActivity(MyYardActivity.class, select).setup().get();
            TestBackend.waitFor(() -> adapter(picker).getData().size() == 1);
            MineTests.tapRow(picker.getWindow().getDecorView(), R.id.recycleView, 0);
            assertTrue(picker.isFinishing());
            MyYard yard = shadowOf(picker).getResultIntent().getParcelableExtra("myYard");
            // The picked yard's address is the location's name and address joined by the order
            // splicing separator.
            assertEquals("东直门" + OrderConstant.order_address_splicing + "北京市东城区东直门南大街1号", yard.getAddress());
            // The latitude comes back rounded to six decimals: 39.941234567 becomes 39.941235.
            assertEquals(39.941235, yard.getAddressLat(), 1e-9);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aYardIsRenamedThenDeleted() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            MineTests.login(server, "13800000002", "2", "回收公司");
            MyYardActivity list = Robolectric.buildActivity(MyYardActivity.class).setup().get();
            TestBackend.waitFor(() -> adapter(list).hasEmptyView());
            // Built with no intent, the editor adds a new yard.
            EditYardActivity adder = Robolectric.buildActivity(EditYardActivity.class).setup().get();
            ((EditText) adder.findViewById(R.id.et_name)).setText("西城货场");
            adder.findViewById(R.id.et_address).performClick();
            SelectLocation location = new SelectLocation();
            // The location has only an address, with no name or coordinates.
            location.setAddress("北京市西城区");
            shadowOf(adder).receiveResult(shadowOf(adder).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("selectLocation", location));
            adder.findViewById(R.id.edit).performClick();
            TestBackend.waitFor(adder::isFinishing);
            // Request code 111 with RESULT_OK makes the list reload, in place of a returning
            // editor.
            list.onActivityResult(111, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> adapter(list).getData().size() == 1);

            // Tapping the row opens it for editing.
            MineTests.tapRow(list.getWindow().getDecorView(), R.id.recycleView, 0);
            // In the default mode, tapping a row opens the editor for that yard instead of
            // returning it.
            Intent toEditor = shadowOf(list).getNextStartedActivity();
            EditYardActivity editor = Robolectric.buildActivity(EditYardActivity.class, toEditor).setup().get();
            ((EditText) editor.findViewById(R.id.et_name)).setText("西城二号货场");
            editor.findViewById(R.id.edit).performClick();
            TestBackend.waitFor(editor::isFinishing);
            list.onActivityResult(111, Activity.RESULT_OK, null);
            // The wait checks for the new name rather than a count, because the list still has one
            // row.
            TestBackend.waitFor(() -> "西城二号货场".equals(adapter(list).getData().get(0).getName()));

            // A new editor built from the same intent opens the same yard again; only its delete
            // button is used.
            EditYardActivity deleter = Robolectric.buildActivity(EditYardActivity.class, toEditor).setup().get();
            deleter.findViewById(R.id.delete).performClick();
            // Delete first asks for confirmation; clicking the latest dialog's positive button
            // goes ahead with it.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
            TestBackend.waitFor(deleter::isFinishing);
            list.onActivityResult(111, Activity.RESULT_OK, null);
            TestBackend.waitFor(() -> adapter(list).getData().isEmpty());
        } finally {
            server.stop();
        }
    }
}
