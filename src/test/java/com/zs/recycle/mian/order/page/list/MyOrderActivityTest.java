/*
 * Covers the seller's ship-order list screen against a test backend. Eleven orders are shipped and
 * one is put on the road by a startTrip event. The screen shows a first page of ten, and load-more
 * brings the eleventh. The drawer's status picker then narrows the list to the moving order, and a
 * tap on that order starts the detail activity with the same order_action extra. A reset restores
 * paging from the first page. Loading is asynchronous throughout, so the test waits by polling the
 * adapter and idling the main looper.
 */
package com.zs.recycle.mian.order.page.list;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.adapter.OrderListAdapter;
import com.zs.recycle.mian.order.page.MyOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The seller's shipped orders: page by page, filtered by status in the drawer, and one opened. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Test
    public void theShipListLoadsMoreFiltersByStatusAndOpensAnOrder() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // The first order's id is kept so the filtered result can be matched against it. The
            // ten further orders bring the total to eleven, one more than a page of ten.
            int onTheRoad = ship(seller, receiver, driver, null, null);
            for (int i = 0; i < 10; i++)
                ship(seller, receiver, driver, null, null);
            event(driver, onTheRoad, OrderConstant.Event.startTrip);

            seller.signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION);
            // This extra selects the ship-order mode, and the same value is expected back on the
            // detail intent below.
            Intent intent = new Intent().putExtra("order_action", OrderConstant.order_action_ship_order);
            MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
            RecyclerView list = orders.findViewById(R.id.recycleView);
            OrderListAdapter adapter = (OrderListAdapter) list.getAdapter();
            // The first page holds ten of the eleven orders, so the wait is for exactly 10 rows.
            TestBackend.waitFor(() -> adapter.getData().size() == 10);
            ((SmartRefreshLayout) orders.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
            // autoLoadMore runs through posted, delayed steps. The main looper is idled for two
            // seconds so they run before the test waits for the eleventh row.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            TestBackend.waitFor(() -> adapter.getData().size() == 11);

            // The drawer: status 运输中, then confirm.
            orders.findViewById(R.id.tvFilter).performClick();
            orders.findViewById(R.id.selectOrderStatus_nameContainer).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(2);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the positive button's handler write the chosen status into the drawer
            // before its text is read.
            ShadowLooper.idleMainLooper();
            assertEquals("运输中", ((TextView) orders.findViewById(R.id.selectOrderStatus)).getText().toString());
            orders.findViewById(R.id.confirm_button).performClick();
            // Confirming sends the filtered query. Only the order that received startTrip matches,
            // so the list shrinks to one row.
            TestBackend.waitFor(() -> adapter.getData().size() == 1);
            assertEquals(onTheRoad, adapter.getData().get(0).getOrderId());

            // The list is laid out so that adapter position 0 has a view holder. Without layout,
            // findViewHolderForAdapterPosition returns null and the click below would throw.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The detail activity may be started after an asynchronous step, so the test peeks
            // until an intent is recorded and only then consumes it.
            TestBackend.waitFor(() -> shadowOf(orders).peekNextStartedActivity() != null);
            Intent opened = shadowOf(orders).getNextStartedActivity();
            assertEquals(MyOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(OrderConstant.order_action_ship_order, opened.getStringExtra("order_action"));

            // A reset after the short filtered page lists all orders again, page by page.
            orders.findViewById(R.id.resetSubmit).performClick();
            // Reset drops the status filter and reloads from the first page, so the list returns
            // to ten rows.
            TestBackend.waitFor(() -> adapter.getData().size() == 10);
            // The footer first settles from the earlier load-more: it starts another only when idle.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            ((SmartRefreshLayout) orders.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            TestBackend.waitFor(() -> adapter.getData().size() == 11);
        } finally {
            server.stop();
        }
    }
}
