/*
 * Signs in an operator of one member and stores twelve order messages for that member, plus one
 * message for another member. It opens the message centre, expects ten messages at first, loads
 * more to reach twelve, and finds no further page. Tapping the top message then opens the order
 * that message names.
 */
package com.zs.recycle.mian.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.Screens;
import com.zs.recycle.mian.order.page.MyOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * The message centre pages the member's messages, newest first, and opens the order a message is
 * about.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @Test
    public void messagesComeTenToAPageAndOpenTheirOrder() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store store = server.store();
            Store.Member member = store.addMember("13800000071", "2", "回收企业");
            User user = new User();
            // Only the token is set on the local user; the requests are tied to the member through
            // it.
            user.setLoginToken(store.login(store.addOperator(member, "admin", "abcd1234")).token);
            LocalUser.getLocalUser().setUser(user);
            // The messages name orders 1 to 12, in that order, so number 12 is the newest.
            for (int i = 1; i <= 12; i++)
                AccountServices.addMessage(store, member, "order", String.valueOf(i), "订单" + i + "已送达", null);
            // This message belongs to another member and must never appear, which keeps the total
            // at 12, not 13.
            AccountServices.addMessage(store, store.addMember("13800000072", "3", "利废企业"), "invoice", "", "收到发票", null);

            MessageCenterActivity center = Screens.open(MessageCenterActivity.class, null);
            RecyclerView list = center.findViewById(R.id.recycleView);
            // The first page holds ten of the twelve.
            TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 10);

            SmartRefreshLayout refresh = center.findViewById(R.id.smartRefreshLayout);
            refresh.autoLoadMore();
            // Gives the load-more a second of main-looper time before its answer is awaited.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 12);
            // With all twelve loaded, a second load-more is not started.
            assertFalse(refresh.autoLoadMore());

            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Newest first puts message 12 on top, so its order id, 12, is passed to the order
            // detail screen.
            assertEquals(12, Screens.started(center, MyOrderDetailActivity.class).getIntExtra("OrderId", 0));
        } finally {
            server.stop();
        }
    }
}
