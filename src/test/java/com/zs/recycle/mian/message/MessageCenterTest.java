package com.zs.recycle.mian.message;

import static org.junit.Assert.assertEquals;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.RecordingView;
import com.zs.recycle.mian.message.data.Message;
import com.zs.recycle.mian.message.dataprovider.Query_message_list_request;
import com.zs.recycle.mian.message.presenter.MessageCenterPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * The message centre's pages (MessageCenterActivity's presenter; the screen waits for the order
 * screens it opens) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @SuppressWarnings("unchecked")
    @Test
    public void messagesComeNewestFirstTenToAPage() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store store = server.store();
            Store.Member member = store.addMember("13800000004", "2", "回收企业");
            Store.Session session = store.login(store.addOperator(member, "admin", "abcd1234"));
            for (int i = 1; i <= 12; i++)
                AccountServices.addMessage(store, member, "order", String.valueOf(i), "订单" + i + "已送达", null);
            AccountServices.addMessage(store, store.addMember("13800000005", "3", "利废企业"), "invoice", "", "收到发票", null);
            User user = new User();
            user.setLoginToken(session.token);
            LocalUser.getLocalUser().setUser(user);
            RecordingView view = new RecordingView();
            Query_message_list_request request = new Query_message_list_request();
            request.setCurrentPage(1);
            request.setPageSize(10);

            List<Message> page = (List<Message>) view.await("query_message_list", () -> new MessageCenterPresenter(view).query_message_list(request));
            assertEquals(10, page.size());
            assertEquals("订单12已送达", page.get(0).getMsgTitle());
            assertEquals("12", page.get(0).getMsgSkipId());

            request.setCurrentPage(2);
            page = (List<Message>) view.await("query_message_list", () -> new MessageCenterPresenter(view).query_message_list(request));
            assertEquals(2, page.size());
            assertEquals("订单1已送达", page.get(1).getMsgTitle());
        } finally {
            server.stop();
        }
    }
}
