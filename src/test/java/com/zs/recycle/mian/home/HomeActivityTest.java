/*
 * Seeds a local BackendServer with a seller, a receiver and a driver, signs one member in through
 * HomeScreens and opens HomeActivity. Each test then checks the home fragment that matches the
 * member's type. Orders are moved through their states with OrderScenario. TestBackend.waitFor
 * polls until the home page's network results have arrived before badges, texts, dialogs or
 * started intents are read. The server is started before and stopped after every test.
 */
package com.zs.recycle.mian.home;

import static com.zs.recycle.mian.home.HomeScreens.badge;
import static com.zs.recycle.mian.home.HomeScreens.member;
import static com.zs.recycle.mian.home.HomeScreens.openHome;
import static com.zs.recycle.mian.home.HomeScreens.page;
import static com.zs.recycle.mian.home.HomeScreens.signIn;
import static com.zs.recycle.mian.home.HomeScreens.text;
import static com.zs.recycle.mian.order.agreement.ContractScenario.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.account.SplashActivity;
import com.zs.recycle.mian.home.data.HomeMessageCount;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.adapter.OrderListAdapter;
import com.zs.recycle.mian.order.invoice.SingleOrderLinkedInvoiceActivity;
import com.zs.recycle.mian.mine.MyClientActivity;
import com.zs.recycle.mian.order.page.MyOrderDetailActivity;
import com.zs.recycle.mian.order.page.list.MyOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import stubserver.AccountServices;
import stubserver.BackendServer;

/**
 * The home screen of each member type against the backend stand-in: banners, the latest message,
 * the badges of the orders that wait on the member, the driver's order in transit and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private BackendServer server;
    /**
     * Each Party is used both to sign in and to act on orders through OrderScenario.
     */
    private Party seller;
    private Party receiver;
    private Party driver;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        // The three members get member types "2", "3" and "4", giving each test a seller, a
        // receiver and a driver to route orders between.
        seller = member(server, "13800000021", "2", "回收企业");
        receiver = member(server, "13800000022", "3", "利废企业");
        driver = member(server, "13800000023", "4", "张师傅");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** An order from the seller to the receiver that the driver has started to carry. */
    private int orderInTransit() throws InterruptedException {
        int orderId = OrderScenario.ship(seller, receiver, driver, null, null);
        // assertNull requires the driver's startTrip event to return nothing, so any non-null
        // return fails the setup of every test using this helper.
        assertNull(OrderScenario.event(driver, orderId, OrderConstant.Event.startTrip));
        return orderId;
    }

    @Test
    public void aRecyclingFirmSeesTheBannersItsLatestMessageAndTheOrdersWaitingOnIt() throws Exception {
        // One order is carried to its endTrip and a second stays in transit; with both present,
        // the unreceived badge is expected to read 1.
        int arrived = orderInTransit();
        assertNull(OrderScenario.event(driver, arrived, OrderConstant.Event.endTrip));
        orderInTransit();
        // Adds a message for the seller that refers to the arrived order; the home page is
        // expected to show its text as the latest message.
        AccountServices.addMessage(server.store(), seller.member, "order", String.valueOf(arrived), "订单已送达", null);
        signIn(server.store(), seller);

        HomeActivity activity = openHome();
        RecyclingEnterpriseHomeFragment home = page(activity, RecyclingEnterpriseHomeFragment.class);
        // The wait ends when the badge shows 1, and the checks below assume the banners and the
        // message have loaded by then.
        TestBackend.waitFor(() -> "1".equals(badge(home, HomeMessageCount.Key_unReceivedCount)));

        assertEquals(2, home.getMBannerView().getRealCount());
        assertEquals(View.VISIBLE, home.getMBannerView().getVisibility());
        assertEquals("订单已送达", text(home, R.id.tvMessage));
        assertEquals("回收企业", text(home, R.id.accountName));
        assertNull(badge(home, HomeMessageCount.Key_unPayCount));
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.resell).getVisibility());
    }

    @Test
    public void eachMemberTypeGetsItsOwnHomePage() throws Exception {
        orderInTransit();

        // The receiver signs in while the order from orderInTransit waits on it, so its unaccepted
        // badge is expected to show 1.
        signIn(server.store(), receiver);
        ReuseEnterpriseHomeFragment reuse = page(openHome(), ReuseEnterpriseHomeFragment.class);
        TestBackend.waitFor(() -> "1".equals(badge(reuse, HomeMessageCount.Key_unAcceptCount)));
        assertEquals("我的接单", text(reuse, R.id.my_receiving_order));
        assertEquals(View.VISIBLE, reuse.requireView().findViewById(R.id.receipt_of_invoiceParentContainer).getVisibility());

        // A fourth member of type "1" is created here; it gets the same fragment class as type
        // "2", but with the resell and invoice sections gone.
        signIn(server.store(), member(server, "13800000024", "1", "个体商户"));
        RecyclingEnterpriseHomeFragment merchant = page(openHome(), RecyclingEnterpriseHomeFragment.class);
        assertEquals(View.GONE, merchant.requireView().findViewById(R.id.resell).getVisibility());
        assertEquals(View.GONE, merchant.requireView().findViewById(R.id.Receipt_of_invoiceAnd_not_invoiced_Container).getVisibility());
    }

    @Test
    public void aDriverIsToldOfItsOrderInTransitAndCanOpenIt() throws Exception {
        int orderId = orderInTransit();
        signIn(server.store(), driver);

        HomeActivity activity = openHome();
        ReuseEnterpriseHomeFragment home = page(activity, ReuseEnterpriseHomeFragment.class);
        // A driver is shown ReuseEnterpriseHomeFragment with the freight-transport label in place
        // of the receiving-order label.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.my_freight_transport), text(home, R.id.my_receiving_order));
        // The dialog appears only after the driver's in-transit order has been loaded, so the test
        // polls for a showing dialog instead of reading it right after setup.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你有一笔正在运输的单子", ((android.widget.TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());

        dialog.findViewById(R.id.dialogPositive).performClick();
        // The positive button must start MyOrderDetailActivity with the order's id in "OrderId";
        // the default 0 would show up if the extra were missing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(orderId, opened.getIntExtra("OrderId", 0));
    }

    @Test
    public void aPushReachesTheHomePageWhichRefreshesItsBadges() throws Exception {
        // Push is started directly here rather than through the agreement dialog.
        JPushInterface.init(RuntimeEnvironment.getApplication());
        signIn(server.store(), receiver);
        ReuseEnterpriseHomeFragment home = page(openHome(), ReuseEnterpriseHomeFragment.class);
        // Two banners show that the first load has finished, so the empty unaccepted badge below
        // is read from a completed load made before any order existed.
        TestBackend.waitFor(() -> home.getMBannerView().getRealCount() == 2);
        assertNull(badge(home, HomeMessageCount.Key_unAcceptCount));

        orderInTransit();
        signIn(server.store(), receiver);
        // The notification is expected to make the already open home page reload its counts and
        // show the notification's title as its latest message.
        JPushInterface.deliverNotification(RuntimeEnvironment.getApplication(), "您有一笔新的订单", "回收企业向您发货");

        TestBackend.waitFor(() -> "1".equals(badge(home, HomeMessageCount.Key_unAcceptCount)));
        assertEquals("您有一笔新的订单", text(home, R.id.tvMessage));
    }

    @Test
    public void oncePushIsStartedByTheAgreementHomeSendsItsRegistrationId() throws Exception {
        signIn(server.store(), seller);
        // The seller is already signed in, so agreeing is expected to lead to HomeActivity rather
        // than LoginActivity, as the check below requires.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(HomeActivity.class, next).setup();
        String registrationId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        // The registration ID exists only after the agreement started push; the wait ends when the
        // server holds this ID as the push token of the seller's first operator.
        TestBackend.waitFor(() -> registrationId.equals(AccountServices.pushToken(server.store(), seller.member.operators.get(0).operatorId)));
    }

    @Test
    public void theShortcutsOpenTheirScreensForACertifiedMemberOnly() throws Exception {
        orderInTransit();
        signIn(server.store(), seller);
        HomeActivity activity = openHome();
        RecyclingEnterpriseHomeFragment home = page(activity, RecyclingEnterpriseHomeFragment.class);

        // Most shortcuts are checked only by the intent they start; the uninvoiced list is
        // actually opened and its first row clicked.
        home.requireView().findViewById(R.id.Collection_to_be_confirmed).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(OrderConstant.order_action_ship_order, list.getStringExtra("order_action"));
        assertEquals(OrderConstant.Status.settled, list.getStringExtra("order_status"));
        home.requireView().findViewById(R.id.not_invoiced).performClick();
        // The list is built from the intent the shortcut started, so it carries the shortcut's
        // filter; it is expected to hold exactly one order, the one from orderInTransit.
        MyOrderActivity unInvoiced = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestBackend.waitFor(() -> ((OrderListAdapter) ((RecyclerView) unInvoiced.findViewById(R.id.recycleView)).getAdapter()).getData().size() == 1);
        row(unInvoiced, 0).performClick();
        // The row click starts the next screen only after background work, so
        // peekNextStartedActivity is polled without consuming the intent, which is then taken
        // once.
        TestBackend.waitFor(() -> shadowOf(unInvoiced).peekNextStartedActivity() != null);
        assertEquals(SingleOrderLinkedInvoiceActivity.class.getName(), shadowOf(unInvoiced).getNextStartedActivity().getComponent().getClassName());
        home.requireView().findViewById(R.id.my_client).performClick();
        Intent clients = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyClientActivity.class.getName(), clients.getComponent().getClassName());
        assertEquals(OrderConstant.action_mine_client, clients.getStringExtra("Action"));

        // This member comes from OrderScenario.party and is treated by the home page as
        // uncertified. Its ship shortcut starts no activity and shows the certification dialog
        // instead.
        Party uncertified = OrderScenario.party(server, "13800000025", "2", "新注册企业");
        signIn(server.store(), uncertified);
        RecyclingEnterpriseHomeFragment blocked = page(openHome(), RecyclingEnterpriseHomeFragment.class);
        blocked.requireView().findViewById(R.id.I_want_to_ship).performClick();
        assertNull(shadowOf(blocked.requireActivity()).getNextStartedActivity());
        assertEquals("实名认证", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogTitle)).getText().toString());
    }
}
