/*
 * Takes one order through startTrip, endTrip, receiveGoods and settledOrder using the scenario
 * helpers, then opens the confirm-pay activity with the order's detail in its OrderDetail extra.
 * Tapping confirm must finish the activity, and a fresh detail fetch must report the paid status.
 */
package com.zs.recycle.mian.order.pay;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConfirmPayActivityTest {

    @Test
    public void theSellerConfirmsPaymentOfASettledOrder() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, receiver, driver, null, null);
            // The driver sends the two trip events and the seller sends the receiving and settling
            // events, in that order, before payment is confirmed.
            event(driver, orderId, OrderConstant.Event.startTrip);
            event(driver, orderId, OrderConstant.Event.endTrip);
            event(seller, orderId, OrderConstant.Event.receiveGoods);
            event(seller, orderId, OrderConstant.Event.settledOrder);

            Intent intent = new Intent().putExtra("OrderDetail", detail(seller, orderId));
            ConfirmPayActivity activity = Robolectric.buildActivity(ConfirmPayActivity.class, intent).setup().get();
            activity.findViewById(R.id.confirm_pay).performClick();
            // The activity finishing is the signal that the confirm call completed. The status is
            // then read back from the backend, not from the activity.
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(OrderConstant.Status.paid, detail(seller, orderId).getStatus());
        } finally {
            server.stop();
        }
    }
}
