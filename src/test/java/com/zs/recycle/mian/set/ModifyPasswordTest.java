package com.zs.recycle.mian.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.RecordingView;
import com.zs.recycle.mian.set.dataprovider.Reset_login_password_simple_request;
import com.zs.recycle.mian.set.presenter.ModifyPasswordPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Changing the login password (ModifyPasswordActivity's presenter; the screen waits for
 * HomeActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    @Test
    public void theOldPasswordIsNeededAndThenReplaced() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store store = server.store();
            Store.Session session = store.login(store.addOperator(store.addMember("13800000002", "2", "回收企业"), "admin", "abcd1234"));
            User user = new User();
            user.setLoginToken(session.token);
            LocalUser.getLocalUser().setUser(user);
            RecordingView view = new RecordingView();

            Reset_login_password_simple_request change = new Reset_login_password_simple_request();
            change.setOldPassword("abcd1234");
            change.setNewPassword("newpass99");
            assertEquals(true, view.await("reset_login_password_simple", () -> new ModifyPasswordPresenter(view).reset_login_password_simple(change)));

            // The old password no longer counts.
            assertNull(view.await("reset_login_password_simple", () -> new ModifyPasswordPresenter(view).reset_login_password_simple(change)));
            assertEquals("原登录密码错误", view.errMsg);
        } finally {
            server.stop();
        }
    }
}
