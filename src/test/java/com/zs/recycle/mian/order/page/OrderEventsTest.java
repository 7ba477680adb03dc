/*
 * Sends each order event through the presenter that the app's screens use, then checks the status
 * the test backend reports. A fresh backend and three parties are set up before each test, and the
 * backend is stopped afterwards, so no order carries over between tests. The tests cover the
 * driver's trip and rejection, the seller's receipt, settlement and payment, deletion through the
 * delete dialog, and refusals for outsiders or steps taken out of turn. The static picture helper
 * writes a small real JPEG that the upload tests in this package share.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;
import com.zs.recycle.mian.dialog.DeleteOrderDialog;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.OrderScenario.Screen;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;
import com.zs.recycle.mian.order.page.presenter.MyOrderDetailPresenter;
import com.zs.recycle.mian.order.page.presenter.MyOrderPresenter;
import com.zs.recycle.mian.order.page.presenter.ReceiveGoodsPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** The order's steps, each sent by the presenter of the screen that sends it. */
@RunWith(RobolectricTestRunner.class)
public class OrderEventsTest {

    /**
     * These are recreated for every test by start and released by stop.
     */
    private BackendServer server;
    private Party seller;
    private Party receiver;
    private Party driver;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        seller = party(server, "13800000001", "2", "回收一厂");
        receiver = party(server, "13800000002", "2", "回收二厂");
        driver = party(server, "13800000003", "4", "张师傅");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As MyOrderDetailActivity sends them. */
    private Screen send(Party actor, Process_order_request request) throws Exception {
        // Presenters act as whoever is signed in, so the actor signs in first. The wait ends on
        // either a result or an error, so a refused step returns with its error instead of timing
        // out.
        actor.signIn();
        Screen screen = new Screen();
        new MyOrderDetailPresenter(screen).process_order(request);
        TestBackend.waitFor(() -> screen.processed != null || screen.error != null);
        return screen;
    }

    /**
     * Carries only the order id and the event type; callers set any further fields an event needs.
     */
    private static Process_order_request request(int orderId, String eventType) {
        Process_order_request request = new Process_order_request();
        request.setOrderId(orderId);
        request.setEventType(eventType);
        return request;
    }

    /** The order's way to "arrived": the driver starts and ends the trip. */
    private int arrivedOrder() throws Exception {
        int orderId = ship(seller, receiver, driver, null, null);
        // Each step asserts that there was no error, so a failed setup shows up here rather than
        // in a later status check.
        assertNull(send(driver, request(orderId, OrderConstant.Event.startTrip)).error);
        assertNull(send(driver, request(orderId, OrderConstant.Event.endTrip)).error);
        return orderId;
    }

    @Test
    public void theDriverRunsTheTripOrRejectsTheOrder() throws Exception {
        int orderId = ship(seller, receiver, driver, null, null);
        // A second, untouched order is kept for the rejection.
        int rejected = ship(seller, receiver, driver, null, null);

        Screen started = send(driver, request(orderId, OrderConstant.Event.startTrip));
        assertEquals(OrderConstant.Event.startTrip, started.processed.getEventType());
        assertEquals(OrderConstant.Status.transport, detail(driver, orderId).getStatus());
        Process_order_request end = request(orderId, OrderConstant.Event.endTrip);
        // The track string is sent as it is, and the equality check on the seller's copy shows it
        // is stored verbatim.
        end.setTrackPoints("_p~iF~ps|U_ulLnnqC");
        send(driver, end);
        // The order is read as the seller, which shows that the driver's trip data reaches the
        // other party.
        OrderDetail arrived = detail(seller, orderId);
        assertEquals(OrderConstant.Status.arrived, arrived.getStatus());
        assertEquals("_p~iF~ps|U_ulLnnqC", arrived.getTrackPoints());
        assertEquals("张师傅", arrived.getDriverName());

        send(driver, request(rejected, OrderConstant.Event.rejectOrder));
        assertEquals(OrderConstant.Status.rejected, detail(seller, rejected).getStatus());
    }

    @Test
    public void theSellerConfirmsReceiptSettlesAndIsPaid() throws Exception {
        int orderId = arrivedOrder();
        // Sign-in happens here because this presenter is called directly instead of through send.
        seller.signIn();
        Screen screen = new Screen();
        ReceiveGoodsPresenter presenter = new ReceiveGoodsPresenter(screen);
        Process_order_request receipt = request(orderId, OrderConstant.Event.receiveGoods);
        receipt.setBeforeUnloadingUrl("before.jpg");
        receipt.setAfterUnloadPictureUrl("after.jpg");
        presenter.process_order(receipt);
        TestBackend.waitFor(() -> screen.processed != null);
        assertEquals(OrderConstant.Status.received, detail(seller, orderId).getStatus());

        // Clearing the field makes the next wait depend on the settlement reply; otherwise it
        // would end at once on the receipt reply still stored there.
        screen.processed = null;
        Process_order_request settle = request(orderId, OrderConstant.Event.settledOrder);
        settle.setReceiveWeight("1000");
        settle.setSettleWeight("980");
        settle.setAmount("2450.50");
        settle.setSettlemetFilePath("sheet.jpg");
        settle.setSettlemetFileHash("abc123");
        presenter.process_order(settle);
        TestBackend.waitFor(() -> screen.processed != null);
        OrderDetail settled = detail(seller, orderId);
        assertEquals(OrderConstant.Status.settled, settled.getStatus());
        assertEquals("sheet.jpg", settled.getSettlementFilePath());
        assertEquals("abc123", settled.getSettlementFilePathHash());
        // The after-unload URL set at receipt is still present after settlement.
        assertEquals("after.jpg", settled.getAfterUnloadPictureUrl());
        // The unpaid list filtered to settled holds this order exactly once before payment and, as
        // checked below, not at all afterwards.
        assertEquals(1, list(seller, OrderConstant.order_action_ship_order, "query_order_list_send_unPay", OrderConstant.Status.settled).size());

        // A null return from event means the step was accepted; a refusal returns the server's
        // message instead, as the last test shows.
        assertNull(event(seller, orderId, OrderConstant.Event.confirmPayment));
        assertEquals(OrderConstant.Status.paid, detail(seller, orderId).getStatus());
        assertTrue(list(seller, OrderConstant.order_action_ship_order, "query_order_list_send_unPay", OrderConstant.Status.settled).isEmpty());
    }

    @Test
    public void deletingAnOrderFromItsDialogInvalidatesIt() throws Exception {
        int orderId = ship(seller, receiver, driver, null, null);
        Order order = list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", null).get(0);
        // A plain activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Screen screen = new Screen();
        MyOrderPresenter presenter = new MyOrderPresenter(screen);
        // What MyOrderActivity's listener does with the dialog's order.
        SmartDialog.solo(activity).setCustomViewController(new DeleteOrderDialog(activity, order, deleted -> {
            Process_order_request request = request(deleted.getOrderId(), OrderConstant.Event.invalidOrder);
            presenter.process_order(request);
            SmartDialog.dismiss(activity);
        })).show();

        // The presenter call in the callback needs a signed-in seller, and it only runs once the
        // confirm button is clicked.
        seller.signIn();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteOrderConfirm).performClick();
        TestBackend.waitFor(() -> screen.processed != null);
        assertEquals(OrderConstant.Status.invalid, detail(seller, orderId).getStatus());
        assertTrue(OrderConstant.Event.invalidOrder.equals(screen.processed.getEventType()));
    }

    @Test
    public void aStrangerOrAStepOutOfTurnIsRefused() throws Exception {
        int orderId = ship(seller, receiver, driver, null, null);
        Party stranger = party(server, "13800000009", "4", "李师傅");

        // Parties the order does not name for a step get the no-permission message, and so does
        // the receiver trying to invalidate.
        assertEquals("无权操作此订单", event(stranger, orderId, OrderConstant.Event.startTrip));
        assertEquals("无权操作此订单", event(receiver, orderId, OrderConstant.Event.invalidOrder));
        // From the initial status, steps taken out of turn get the wrong-state message: ending a
        // trip that never started, and paying an unsettled order.
        assertEquals("订单当前状态不能进行此操作", event(driver, orderId, OrderConstant.Event.endTrip));
        assertEquals("订单当前状态不能进行此操作", event(seller, orderId, OrderConstant.Event.confirmPayment));
        // None of the refused steps changed the order's status.
        assertEquals(OrderConstant.Status.init, detail(seller, orderId).getStatus());
    }

    /** A small picture as the camera would leave it. */
    static File picture() throws Exception {
        // Writes a real 8 by 8 bitmap compressed as JPEG at quality 90, so uploads and image
        // loaders receive a decodable file; try-with-resources closes the stream before the file
        // is returned.
        File file = File.createTempFile("sheet", ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
