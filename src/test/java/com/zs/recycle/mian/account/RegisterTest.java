/*
 * Registers a new member end to end through ChooseAccountTypeActivity, RegisterActivity,
 * SetLoginPassWordActivity and RegisterSuccessActivity against a local BackendServer. It then
 * reads the member back from the server's store to check its member type and its first operator's
 * password.
 */
package com.zs.recycle.mian.account;

import static com.zs.recycle.mian.account.Screens.clickAgain;
import static com.zs.recycle.mian.account.Screens.follow;
import static com.zs.recycle.mian.account.Screens.open;
import static com.zs.recycle.mian.account.Screens.stopCountdown;
import static com.zs.recycle.mian.account.Screens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * Registering through the screens: the member type, the SMS code, the password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * This number is typed on the register screen and used afterwards to look the member up in the
     * store.
     */
    private static final String PHONE = "13800000041";

    @Test
    public void aRecyclingFirmRegistersWithAnSmsCodeAndAPassword() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            ChooseAccountTypeActivity choose = open(ChooseAccountTypeActivity.class, null);
            choose.findViewById(R.id.recycling_enterprise).performClick();
            RegisterActivity register = follow(choose, RegisterActivity.class);
            register.findViewById(R.id.iv_agree_register_agreement).performClick();
            type(register, R.id.et_account, PHONE);
            register.findViewById(R.id.register).performClick();
            // The first press of the register button asks for a code. The wait ends only when the
            // store holds a code for the number and the code section is visible, because the code
            // is read from the store and typed into that section next.
            TestBackend.waitFor(() -> AccountServices.lastCode(server.store(), PHONE) != null
                    && register.findViewById(R.id.content_container).getVisibility() == View.VISIBLE);

            type(register, R.id.et_code, AccountServices.lastCode(server.store(), PHONE));
            // The second press of the same button submits the code; clickAgain first sleeps past
            // the one-second throttle.
            clickAgain(register, R.id.register);
            SetLoginPassWordActivity password = follow(register, SetLoginPassWordActivity.class);
            type(password, R.id.et_origin_pass, "abcd1234");
            type(password, R.id.et_confirm_origin_pass, "abcd1234");
            password.findViewById(R.id.next).performClick();
            follow(password, RegisterSuccessActivity.class);

            Store.Member member = server.store().member(PHONE);
            // Picking the recycling_enterprise entry is expected to store member type "2".
            assertEquals("2", member.memberType);
            assertEquals("abcd1234", member.operators.get(0).password);
            // The register screen's code countdown is still running, so it is stopped before a
            // late tick can reach the next test's main looper.
            stopCountdown(register);
        } finally {
            // Stopping in finally frees the server even when a step or assertion fails.
            server.stop();
        }
    }
}
