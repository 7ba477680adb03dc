/*
 * Covers ResellActivity from the receiver's side. Both orders are brought to received through
 * direct events; one is then resold and the other declined. For the resale, the test opens the
 * client list, feeds back a chosen client as an activity result, enters an amount and a settlement
 * picture, and confirms. It then checks the success screen, the original order's reselled status,
 * and a new order from the receiver to that client carrying the entered amount. Cancelling on the
 * second order sets refuse_to_resell.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.photograph;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.mine.MyClientActivity;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.BackendServer;

/** The receiver resells received goods to a client of its own, and declines to resell another order. */
@RunWith(RobolectricTestRunner.class)
public class ResellActivityTest {

    @Test
    public void receivedGoodsAreResoldToTheChosenClientOrNot() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "2", "回收二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // The client needs a real member id to be sold to, and is later used to read the new
            // order.
            Party client = party(server, "13800000005", "3", "利废五厂");
            int resold = ship(seller, receiver, driver, null, null);
            int declined = ship(seller, receiver, driver, null, null);
            for (int id : new int[]{resold, declined}) {
                event(driver, id, OrderConstant.Event.startTrip);
                event(driver, id, OrderConstant.Event.endTrip);
                event(seller, id, OrderConstant.Event.receiveGoods);
            }

            // The resale acts as the receiver, so the receiver must be signed in before the screen
            // opens.
            receiver.signIn();
            ResellActivity resell = Robolectric.buildActivity(ResellActivity.class,
                    new Intent().putExtra("OrderDetail", detail(receiver, resold))).setup().get();
            // The client comes back from the client list the panel opens.
            resell.findViewById(R.id.receiveCompanyName).performClick();
            // Clicking the client field starts MyClientActivity, and the shadow records that
            // intent.
            Intent toClients = shadowOf(resell).getNextStartedActivity();
            assertEquals(MyClientActivity.class.getName(), toClients.getComponent().getClassName());
            MyClient chosen = new MyClient();
            chosen.setMemberId(client.member.memberId);
            chosen.setMemberName("利废五厂");
            chosen.setMemberIdentity("13800000005");
            // receiveResult matches the captured intent to its request, so the screen gets the
            // client just as MyClientActivity would return it.
            shadowOf(resell).receiveResult(toClients, Activity.RESULT_OK, new Intent().putExtra("MyClient", chosen));
            ((EditText) resell.findViewById(R.id.tvPayAmount)).setText("3000");

            photograph(resell, R.id.upload_settlement);
            // The settlement slot's delete button appears once the picture upload has finished.
            TestBackend.waitFor(() -> resell.findViewById(R.id.deleteSettlementImage).getVisibility() == View.VISIBLE);

            resell.findViewById(R.id.resell).performClick();
            TestBackend.waitFor(resell::isFinishing);
            // The screen sets RESULT_OK for whoever started it and also opens the success screen.
            assertEquals(Activity.RESULT_OK, shadowOf(resell).getResultCode());
            Intent done = shadowOf(resell).getNextStartedActivity();
            assertEquals(CommonSuccessActivity.class.getName(), done.getComponent().getClassName());
            assertEquals(OrderConstant.Event.forwarding, done.getStringExtra("Action"));
            assertEquals(OrderConstant.Status.reselled, detail(seller, resold).getStatus());
            // The first entry of the receiver's sent list is taken as the new order; this holds
            // because the receiver has sent no other orders.
            List<Order> soldOn = list(receiver, OrderConstant.order_action_ship_order, "query_order_list_send", null);
            // The new order is read as the client, its buyer.
            OrderDetail newOrder = detail(client, soldOn.get(0).getOrderId());
            assertEquals("利废五厂", newOrder.getReceiverName());
            // The amount is stored as the entered string 3000.
            assertEquals("3000", newOrder.getAmount());

            ResellActivity notResold = Robolectric.buildActivity(ResellActivity.class,
                    new Intent().putExtra("OrderDetail", detail(receiver, declined))).setup().get();
            // Cancel sends the refusal instead of a resale, then finishes the screen.
            notResold.findViewById(R.id.cancel).performClick();
            TestBackend.waitFor(notResold::isFinishing);
            assertEquals(OrderConstant.Status.refuse_to_resell, detail(seller, declined).getStatus());
        } finally {
            server.stop();
        }
    }
}
