/*
 * Hosts OrderDetailFragment in a bare FragmentActivity and checks what the panel shows. The first
 * test builds a settled order with a loading picture on the test backend. It then checks the
 * panel's labels, the downloaded picture and the long-press link to the route, and that the
 * driver's view hides the settlement section. The second test uses a hand-built received order
 * with the resale action and checks that the panel turns the client and amount into editable
 * fields.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.map.DrawLineActivity;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.OrderScenario.Screen;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;
import com.zs.recycle.mian.order.page.presenter.IWantToShipPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** The order's detail panel as the order screens host it (OrderDetailFragment.newInstance(detail)). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentTest {

    /**
     * An empty action gives the panel's ordinary, non-resale form.
     */
    private static FragmentActivity host(OrderDetail detail) {
        return host(detail, "");
    }

    /**
     * commitNow attaches the fragment synchronously, so its views can be found as soon as this
     * returns. Replacing android.R.id.content puts the fragment at the activity's root.
     */
    private static FragmentActivity host(OrderDetail detail, String action) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, OrderDetailFragment.Companion.newInstance(detail, action)).commitNow();
        return host;
    }

    /**
     * The view is read as a TextView; this also works for EditText fields, since EditText extends
     * TextView.
     */
    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void aSettledOrderShowsItsPartiesWeightsAndLoadingPictureButNotToItsDriver() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            seller.signIn();
            Screen upload = new Screen();
            // The picture is uploaded first, so its returned file name can be given to ship as the
            // order's loading picture.
            new IWantToShipPresenter(upload).uploadImageFile(OrderEventsTest.picture());
            TestBackend.waitFor(() -> upload.uploaded != null);
            int orderId = ship(seller, receiver, driver, null, upload.uploaded.getFileName());
            event(driver, orderId, OrderConstant.Event.startTrip);
            event(driver, orderId, OrderConstant.Event.endTrip);
            event(seller, orderId, OrderConstant.Event.receiveGoods);
            // Settlement carries weights and an amount, so it is built as a full request rather
            // than going through the plain event helper.
            Process_order_request settle = new Process_order_request();
            settle.setOrderId(orderId);
            settle.setEventType(OrderConstant.Event.settledOrder);
            settle.setReceiveWeight("1000");
            settle.setSettleWeight("980");
            settle.setAmount("2450.5");
            event(seller, settle);

            OrderDetail order = detail(seller, orderId);
            FragmentActivity host = host(order);
            assertEquals("已上传结算单", text(host, R.id.tvOrderStatus));
            // Only the ending is checked, because the order number is shown after a label.
            assertTrue(text(host, R.id.tvOrderNo).endsWith(order.getOrderNo()));
            assertEquals("利废二厂", text(host, R.id.receiveCompanyName));
            assertEquals("张师傅", text(host, R.id.driverName));
            assertEquals("回收一厂", text(host, R.id.tvSellerName));
            assertEquals("普通运输", text(host, R.id.tvIsSelfPick));
            assertEquals("1000公斤", text(host, R.id.tvReceiveWeight));
            // The amount is stored as 2450.5 and shown with two decimals plus the currency unit,
            // giving 2450.50 followed by the unit.
            assertEquals("2450.50元", text(host, R.id.tvPayAmount));
            ImageView loading = host.findViewById(R.id.iv_loading);
            // The loading picture downloads asynchronously, so the test waits for a bitmap.
            TestBackend.waitFor(() -> loading.getDrawable() instanceof BitmapDrawable);

            // A long press on the status opens the order's route.
            host.findViewById(R.id.tvOrderStatus).performLongClick();
            // The long press starts DrawLineActivity from the host activity, where the shadow
            // records it.
            Intent route = shadowOf(host).getNextStartedActivity();
            assertEquals(DrawLineActivity.class.getName(), route.getComponent().getClassName());

            // The driver sees the trip but not the settlement.
            driver.signIn();
            // Signing in again as the driver and fetching the detail gives the driver's view of
            // the same order.
            FragmentActivity driversView = host(detail(driver, orderId));
            assertEquals(View.GONE, driversView.findViewById(R.id.settlementContainer).getVisibility());
            assertEquals(View.VISIBLE, driversView.findViewById(R.id.loadingContainer).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void forAResaleThePanelAsksForTheClientAndANumericAmount() {
        // No backend is needed here: the detail is built by hand in received status.
        OrderDetail received = new OrderDetail();
        received.setStatus(OrderConstant.Status.received);
        received.setReceiverName("回收二厂");
        // The stored address is a name and a street joined with the order's address separator.
        received.setReceiverAddress("再生厂" + OrderConstant.order_address_splicing + "上海市嘉定区二号路2号");
        received.setAmount("2450.5");

        FragmentActivity host = host(received, OrderConstant.action_resell);
        // In resale mode the buyer field starts empty and enabled so a new client can be chosen,
        // and the former receiver appears as the seller.
        assertEquals("", text(host, R.id.receiveCompanyName));
        assertTrue(host.findViewById(R.id.receiveCompanyName).isEnabled());
        assertEquals("回收二厂", text(host, R.id.tvSellerName));
        EditText amount = host.findViewById(R.id.tvPayAmount);
        // The order's stored amount of 2450.5 is not carried into the resale amount field.
        assertEquals("", amount.getText().toString());
        assertTrue(amount.isEnabled());
        // Masking with TYPE_MASK_CLASS keeps only the input class, so a number field that also has
        // decimal or signed flags still passes.
        assertEquals(InputType.TYPE_CLASS_NUMBER, amount.getInputType() & InputType.TYPE_MASK_CLASS);
    }
}
