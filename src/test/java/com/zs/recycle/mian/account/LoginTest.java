/*
 * Drives the login flow against a local BackendServer seeded with one member that has two
 * operators. The phone number entered on LoginActivity leads to CheckLoginActivity, where an
 * operator is picked in a NumberPicker dialog. The user then signs in by password or by SMS code.
 * Screens helpers move between screens and wait for background answers, and the server is started
 * and stopped around every test.
 */
package com.zs.recycle.mian.account;

import static com.zs.recycle.mian.account.Screens.clickAgain;
import static com.zs.recycle.mian.account.Screens.follow;
import static com.zs.recycle.mian.account.Screens.open;
import static com.zs.recycle.mian.account.Screens.started;
import static com.zs.recycle.mian.account.Screens.stopCountdown;
import static com.zs.recycle.mian.account.Screens.type;
import static com.zs.recycle.mian.account.Screens.waitForToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.recycle.mian.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * Logging in through the login screens: the account's operators, then the password or an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The member is registered under this number before each test, and the number is typed on the
     * login screen.
     */
    private static final String PHONE = "13800000031";

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        // Clears any stored session, so the isLogin and login-name checks only see what this test
        // does.
        LocalUser.getLocalUser().loginOut();
        Store.Member member = server.store().addMember(PHONE, "2", "回收企业");
        // Operators are added in this order, which is the order the picker is expected to list
        // them in.
        server.store().addOperator(member, "admin", "abcd1234");
        server.store().addOperator(member, "caiwu", "pass5678");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The login screen with the account typed and the agreement ticked, up to the operator choice. */
    private CheckLoginActivity chooseOperator(int index) throws InterruptedException {
        // With a null intent, open builds a plain intent for the class.
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_account, PHONE);
        login.findViewById(R.id.iv_agree_register_agreement).performClick();
        login.findViewById(R.id.btn_login).performClick();
        CheckLoginActivity check = follow(login, CheckLoginActivity.class);

        check.findViewById(R.id.select_operator).performClick();
        // The picker is taken as the newest dialog Robolectric has recorded, so it must be the one
        // opened by the click just before.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker operators = firstNumberPicker(picker.getWindow().getDecorView());
        assertArrayEquals(new String[]{"admin", "caiwu"}, operators.getDisplayedValues());
        // The index is also the position in the displayed values: 1 picks "caiwu" and 0 picks
        // "admin".
        operators.setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the positive button run before the operator label is read.
        ShadowLooper.idleMainLooper();
        assertEquals("操作员: " + operators.getDisplayedValues()[index], ((TextView) check.findViewById(R.id.select_operator)).getText().toString());
        return check;
    }

    /**
     * Depth-first search of a view tree, in child order. It returns the first NumberPicker met, or
     * null when the tree holds none.
     */
    private static NumberPicker firstNumberPicker(View view) {
        if (view instanceof NumberPicker)
            return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void byPasswordAfterChoosingAnOperatorAndAWrongOneIsRefused() throws Exception {
        CheckLoginActivity check = chooseOperator(1);
        // This password is one character longer than admin's and is not caiwu's, so the backend
        // refuses it and no session may be stored.
        type(check, R.id.et_pass, "abcd12345");
        check.findViewById(R.id.btn_login).performClick();
        waitForToast("登录密码错误");
        assertFalse(LocalUser.getLocalUser().isLogin());

        type(check, R.id.et_pass, "pass5678");
        // clickAgain waits out the one-second click throttle, so this second press right after the
        // refused attempt is not swallowed.
        clickAgain(check, R.id.btn_login);
        started(check, HomeActivity.class);
        // The session must belong to the operator picked at index 1, not to the first one listed.
        assertEquals("caiwu", LocalUser.getLocalUser().getUser().getLoginName());
    }

    @Test
    public void byAnSmsCodeWithTheCountdownOnTheButton() throws Exception {
        CheckLoginActivity check = chooseOperator(0);
        // Switches the screen to the code form before a code is requested.
        check.findViewById(R.id.changeLoginType).performClick();
        check.findViewById(R.id.tv_get_code).performClick();
        TextView getCode = check.findViewById(R.id.tv_get_code);
        // The countdown suffix on the button shows that the send request returned and the
        // countdown is ticking.
        TestBackend.waitFor(() -> getCode.getText().toString().endsWith(" s重新获取"));
        assertFalse(getCode.isEnabled());

        // The code is read back from what the backend recorded as the last code for this number,
        // since no SMS is delivered.
        type(check, R.id.et_code, AccountServices.lastCode(server.store(), PHONE));
        check.findViewById(R.id.btn_login).performClick();
        started(check, HomeActivity.class);
        assertEquals("admin", LocalUser.getLocalUser().getUser().getLoginName());
        // The countdown keeps ticking on its own thread after login, so it is stopped before the
        // next test sets up.
        stopCountdown(check);
    }
}
