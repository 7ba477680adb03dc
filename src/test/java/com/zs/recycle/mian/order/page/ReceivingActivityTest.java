/*
 * Exercises ReceivingActivity in its receipt and settlement modes, as well as its return button,
 * against a test backend. Receipt needs both unloading pictures. On confirm the screen finishes
 * and starts an intent carrying the now-received order, which the test uses to build a second
 * ReceivingActivity for the weights, the amount and the settlement picture. Settling ends on
 * CommonSuccessActivity. A second test shows that self-pick and no-driver orders are created
 * already arrived and can be received straight away.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.photograph;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.BackendServer;

/** The seller receives an arrived order with its unloading pictures, then settles it; another is returned. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingActivityTest {

    /** Takes a picture for the slot and waits for its upload to show. */
    private static void photographed(Activity screen, int slot, int delete) throws Exception {
        // photograph fills the given picture slot on the screen and starts its upload.
        photograph(screen, slot);
        // The slot's delete button becomes visible only once the picture is in place, which marks
        // the upload as finished.
        TestBackend.waitFor(() -> screen.findViewById(delete).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anArrivedOrderIsReceivedThenSettledAndAnotherReturned() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, receiver, driver, null, null);
            // A second order takes the same trip and is the one returned at the end.
            int returned = ship(seller, receiver, driver, null, null);
            // Both orders must be arrived before either screen can receive them.
            for (int id : new int[]{orderId, returned}) {
                event(driver, id, OrderConstant.Event.startTrip);
                event(driver, id, OrderConstant.Event.endTrip);
            }

            Intent toReceive = new Intent().putExtra("OrderDetail", detail(seller, orderId));
            ReceivingActivity receiving = Robolectric.buildActivity(ReceivingActivity.class, toReceive).setup().get();
            photographed(receiving, R.id.tv_Before_unloading, R.id.deleteBefore_unloadingImage);
            photographed(receiving, R.id.tv_after_unloading, R.id.deleteAfter_unloadingImage);
            receiving.findViewById(R.id.confirm_receipt).performClick();
            // The screen finishes only after the backend accepts the receipt.
            TestBackend.waitFor(receiving::isFinishing);
            Intent toSettle = shadowOf(receiving).getNextStartedActivity();
            // The received order travels as a parcelable on the next intent, which is why its
            // status can be checked without calling the backend.
            OrderDetail received = toSettle.getParcelableExtra("OrderDetail");
            assertEquals(OrderConstant.Status.received, received.getStatus());

            ReceivingActivity settling = Robolectric.buildActivity(ReceivingActivity.class, toSettle).setup().get();
            // The weight field is shown only in settlement mode, so this proves the second screen
            // switched modes.
            assertTrue(settling.findViewById(R.id.receivingWight).isShown());
            ((EditText) settling.findViewById(R.id.receivingWight)).setText("1000");
            ((EditText) settling.findViewById(R.id.Settlement_weight)).setText("980");
            ((EditText) settling.findViewById(R.id.pay_amount)).setText("2450.5");
            // The settlement slot signals completion through deleteImage rather than a
            // slot-specific id.
            photographed(settling, R.id.tv_Settlement_sheet_unloading, R.id.deleteImage);
            settling.findViewById(R.id.confirm_receipt).performClick();
            TestBackend.waitFor(settling::isFinishing);
            Intent done = shadowOf(settling).getNextStartedActivity();
            assertEquals(CommonSuccessActivity.class.getName(), done.getComponent().getClassName());
            // The Action extra tells the success screen which outcome to show.
            assertEquals(OrderConstant.action_upload_settled_success, done.getStringExtra("Action"));
            OrderDetail settled = detail(seller, orderId);
            assertEquals(OrderConstant.Status.settled, settled.getStatus());
            // The settle weight comes back as the string that was entered.
            assertEquals("980", settled.getSettleWeight());

            ReceivingActivity returning = Robolectric.buildActivity(ReceivingActivity.class,
                    new Intent().putExtra("OrderDetail", detail(seller, returned))).setup().get();
            // Returning needs no pictures and acts on the other arrived order.
            returning.findViewById(R.id.returnGoods).performClick();
            TestBackend.waitFor(returning::isFinishing);
            assertEquals(OrderConstant.Status.returned, detail(seller, returned).getStatus());
        } finally {
            server.stop();
        }
    }

    /** Self-pick and no-freight orders run no trip: they wait for their receipt from the start. */
    @Test
    public void ordersWithoutATripAreReceivedFromTheStart() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            // These two shipping types are the ones that skip the trip.
            for (int selfPick : new int[]{OrderConstant.TypeOfShipping.INSTANCE.getBuyer_self_delivery(), OrderConstant.TypeOfShipping.INSTANCE.getNot_has_driver()}) {
                // No driver is passed, and the extra argument sets the shipping type.
                int orderId = ship(seller, receiver, null, null, null, selfPick);
                OrderDetail order = detail(seller, orderId);
                // With no trip to run, the order is created already in arrived status.
                assertEquals(OrderConstant.Status.arrived, order.getStatus());
                ReceivingActivity receiving = Robolectric.buildActivity(ReceivingActivity.class, new Intent().putExtra("OrderDetail", order)).setup().get();
                // Only orders that are not self-pick get unloading pictures before the receipt is
                // confirmed.
                if (!order.isSelfPick()) {
                    photographed(receiving, R.id.tv_Before_unloading, R.id.deleteBefore_unloadingImage);
                    photographed(receiving, R.id.tv_after_unloading, R.id.deleteAfter_unloadingImage);
                }
                receiving.findViewById(R.id.confirm_receipt).performClick();
                TestBackend.waitFor(receiving::isFinishing);
                assertEquals(OrderConstant.Status.received, detail(seller, orderId).getStatus());
            }
        } finally {
            server.stop();
        }
    }
}
