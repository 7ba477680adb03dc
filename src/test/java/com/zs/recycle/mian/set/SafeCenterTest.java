/*
 * Logs a member's operator in through the store and LocalUser, then exercises the security centre.
 * The forget and modify rows must open their screens. Confirming the delete dialog must log out,
 * return to login and remove the member from the store.
 */
package com.zs.recycle.mian.set;

import static com.zs.recycle.mian.account.Screens.follow;
import static com.zs.recycle.mian.account.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * The security centre: its rows lead on, and the account can be deleted after a confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterTest {

    @Test
    public void theAccountIsDeletedAfterTheConfirmation() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Store.Member member = server.store().addMember("13800000061", "4", "司机");
            User user = new User();
            user.setLoginToken(server.store().login(server.store().addOperator(member, "driver", "abcd1234")).token);
            // The forget row is expected to pass this identity on as the Account extra checked
            // below, so it is set to the member's phone, not the login name.
            user.setMemberIdentity("13800000061");
            user.setLoginName("driver");
            LocalUser.getLocalUser().setUser(user);
            SafeCenterActivity safe = open(SafeCenterActivity.class, null);

            safe.findViewById(R.id.forgetPass).performClick();
            assertEquals("13800000061", follow(safe, CheckCodeActivity.class).getIntent().getStringExtra("Account"));
            safe.findViewById(R.id.modifyPass).performClick();
            follow(safe, ModifyPasswordActivity.class);

            // The delete row must first ask with a dialog titled 是否删除账号. Only its positive button
            // goes on to the deletion.
            safe.findViewById(R.id.deleteAccount).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否删除账号", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
            dialog.findViewById(R.id.dialogPositive).performClick();

            follow(safe, LoginActivity.class);
            // Both sides are checked: the local session must be cleared, and the store must no
            // longer know the phone.
            assertFalse(LocalUser.getLocalUser().isLogin());
            assertNull(server.store().member("13800000061"));
        } finally {
            server.stop();
        }
    }
}
