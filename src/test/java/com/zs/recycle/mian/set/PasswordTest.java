/*
 * Drives two password flows against a stub backend. One is a reset through account entry, slider
 * check, SMS code and new password. The other is a change that first sends a wrong old password
 * and then the right one. Each test gets a fresh backend holding one member and its operator
 * admin, whose stored password the tests read to prove the change reached the server.
 */
package com.zs.recycle.mian.set;

import static com.zs.recycle.mian.account.Screens.clickAgain;
import static com.zs.recycle.mian.account.Screens.follow;
import static com.zs.recycle.mian.account.Screens.open;
import static com.zs.recycle.mian.account.Screens.stopCountdown;
import static com.zs.recycle.mian.account.Screens.type;
import static com.zs.recycle.mian.account.Screens.waitForToast;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.FindPasswordInputAccountActivity;
import com.zs.recycle.mian.account.LoginActivity;
import com.zs.recycle.mian.account.SetLoginPassWordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * A forgotten password reset with an SMS code, and a password changed with the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private static final String PHONE = "13800000051";

    private BackendServer server;
    private Store.Operator operator;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        // The member's phone is also the account typed in the reset flow, so the SMS code is
        // looked up under PHONE.
        operator = server.store().addOperator(server.store().addMember(PHONE, "3", "利废企业"), "admin", "abcd1234");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Fakes a drag of the slide button with down at x 0, then move and up at twice the view's
     * width, which ends past its right edge whenever it has a width. All three events share one
     * timestamp.
     */
    private static void slide(View slider) {
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, slider.getWidth() * 2f, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() * 2f, 1, 0));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        FindPasswordInputAccountActivity find = open(FindPasswordInputAccountActivity.class, null);
        type(find, R.id.et_account, PHONE);
        slide(find.findViewById(R.id.slideButton));
        find.findViewById(R.id.btn_login).performClick();
        CheckCodeActivity check = follow(find, CheckCodeActivity.class);

        check.findViewById(R.id.tv_get_code).performClick();
        // The code is recorded in the store only after the app's request reaches the backend, so
        // the test polls until one exists for the phone and then types that same code.
        TestBackend.waitFor(() -> AccountServices.lastCode(server.store(), PHONE) != null);
        type(check, R.id.et_code, AccountServices.lastCode(server.store(), PHONE));
        check.findViewById(R.id.confirm).performClick();
        SetLoginPassWordActivity reset = follow(check, SetLoginPassWordActivity.class);

        type(reset, R.id.et_origin_pass, "newpass99");
        type(reset, R.id.et_confirm_origin_pass, "newpass99");
        reset.findViewById(R.id.next).performClick();
        follow(reset, LoginActivity.class);
        assertEquals("newpass99", operator.password);
        // Stops the countdown started by the get-code click, which the check screen still runs
        // after the flow has moved on.
        stopCountdown(check);
    }

    @Test
    public void thePasswordIsChangedWithTheOldOneAndAWrongOldOneIsRefused() throws Exception {
        // The session is made directly in the store and its token put into LocalUser, so the
        // modify screen's request is authorised without going through the login screens.
        User user = new User();
        user.setLoginToken(server.store().login(operator).token);
        user.setLoginName("admin");
        LocalUser.getLocalUser().setUser(user);
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, null);
        type(modify, R.id.et_origin_pass, "abcd0000");
        type(modify, R.id.et_new_pass, "newpass99");
        type(modify, R.id.et_confirm_new_pass, "newpass99");
        modify.findViewById(R.id.btnSubmit).performClick();
        // abcd0000 differs from the stored abcd1234, so the backend refuses it, the screen shows
        // this toast and stays open for the second attempt.
        waitForToast("原登录密码错误");

        type(modify, R.id.et_origin_pass, "abcd1234");
        // The corrected old password is submitted with clickAgain. The screen must then move on to
        // login, and the store must hold the new password.
        clickAgain(modify, R.id.btnSubmit);
        follow(modify, LoginActivity.class);
        assertEquals("newpass99", operator.password);
    }
}
