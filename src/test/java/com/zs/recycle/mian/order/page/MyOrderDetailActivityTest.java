/*
 * Drives MyOrderDetailActivity against a test backend in two flows. In the first, a driver starts
 * a trip, simulated GPS fixes are collected into an encoded route stored in the local database,
 * and ending the trip must send exactly that stored route to the server order. In the second, a
 * receiver's order is advanced through receipt, settlement and payment, and at each stage the
 * confirm button must lead to ResellActivity. Both tests grant location permissions before any
 * screen opens and stop the backend in finally.
 */
package com.zs.recycle.mian.order.page;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.database.DBManager;
import com.zs.recycle.mian.map.point.PolyUtils;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.OrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/** The driver opens the order, starts the trip, is tracked on the way and ends the trip with the track. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    /**
     * Robolectric's application, used both to grant permissions and to reach the shadowed
     * LocationManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the screen as the transport list would open it: the order detail fetched for this
     * viewer plus the transport action, taken through the full lifecycle by setup.
     */
    private MyOrderDetailActivity open(Party viewer, int orderId) throws Exception {
        Intent intent = new Intent().putExtra("OrderDetail", detail(viewer, orderId))
                .putExtra("order_action", OrderConstant.order_action_transport);
        return Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
    }

    /**
     * Pushes one GPS fix through the shadow LocationManager to any registered listeners; both
     * clocks are stamped with the current time so the fix carries a present timestamp.
     */
    private void fixAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    @Test
    public void theDriversTripIsStartedTrackedAndEnded() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // Granted before the screen opens, because the trip flow works with location.
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION);
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, receiver, driver, null, null);

            driver.signIn();
            MyOrderDetailActivity page = open(driver, orderId);
            TextView confirm = page.findViewById(R.id.confirm_order);
            // Before the trip, the confirm button reads as start trip; once the start event
            // succeeds it changes to end trip, and the wait below polls for that change.
            assertEquals("开始行程", confirm.getText().toString());
            confirm.performClick();
            TestBackend.waitFor(() -> "结束行程".equals(confirm.getText().toString()));

            // On the way, each fix is added to the order's stored route.
            fixAt(31.30, 121.40);
            // Advances the main looper's clock by 15 seconds, so the two fixes arrive at separate
            // times.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            fixAt(31.32, 121.35);
            // The route is stored as an encoded polyline. The wait checks for a missing row first,
            // since the record may not exist yet, and it ends only when the route decodes to
            // exactly two points, one for each fix.
            TestBackend.waitFor(() -> DBManager.queryTripRouteById(String.valueOf(orderId)) != null
                    && PolyUtils.decode(DBManager.queryTripRouteById(String.valueOf(orderId)).getRoute()).size() == 2);

            // Later the driver opens the order again, which records the current fix too, and ends the trip.
            MyOrderDetailActivity arrival = open(driver, orderId);
            // Runs the main-thread work queued by reopening the screen, including the fix it
            // records, before the route is read.
            ShadowLooper.idleMainLooper();
            // The route is read after the reopen, so the expected track includes anything the
            // reopening added.
            String route = DBManager.queryTripRouteById(String.valueOf(orderId)).getRoute();
            arrival.findViewById(R.id.confirm_order).performClick();
            // Ending the trip asks for confirmation; the dialog's positive button is what sends
            // the end event.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
            // The confirm button is hidden once the end event has gone through. The order is then
            // read back as the seller, so its track must match the locally stored route string
            // character for character.
            TestBackend.waitFor(() -> arrival.findViewById(R.id.confirm_order).getVisibility() == View.GONE);
            OrderDetail arrived = detail(seller, orderId);
            assertEquals(OrderConstant.Status.arrived, arrived.getStatus());
            assertEquals(route, arrived.getTrackPoints());
        } finally {
            server.stop();
        }
    }

    /** A receiver that may sell goods on is offered the resale from a received, settled and paid order. */
    @Test
    public void aReceiverWhoMayResellIsOfferedItOnceTheGoodsAreIn() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION);
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "2", "回收二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, receiver, driver, null, null);
            // The trip events go straight to the backend, bringing the order to arrived without
            // any UI.
            event(driver, orderId, OrderConstant.Event.startTrip);
            event(driver, orderId, OrderConstant.Event.endTrip);
            // Each pass moves the order one status further and reopens the page so it shows the
            // new status. The step name is passed as the assertion message, so a failure names the
            // stage.
            for (String step : new String[]{OrderConstant.Event.receiveGoods, OrderConstant.Event.settledOrder, OrderConstant.Event.confirmPayment}) {
                event(seller, orderId, step);
                MyOrderDetailActivity page = open(receiver, orderId);
                assertEquals(step, View.VISIBLE, page.findViewById(R.id.confirm_order).getVisibility());
                page.findViewById(R.id.confirm_order).performClick();
                // At these stages the button starts ResellActivity instead of sending an event.
                assertEquals(step, ResellActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            server.stop();
        }
    }
}
