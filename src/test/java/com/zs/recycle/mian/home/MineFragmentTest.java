/*
 * Drives the mine page under Robolectric against a stub backend that each test starts and stops in
 * its finally block. The first test signs a certified member in, opens home, switches to the mine
 * tab and waits for the certification row. It then checks the masked phone line and logs out
 * through the confirmation dialog, checking that the sign-out holds both locally and in the
 * server's session store. The second test fires the page's refresh listener by hand, destroys the
 * activity, and lets the looper run so that a late answer reaches a destroyed page.
 */
package com.zs.recycle.mian.home;

import static com.zs.recycle.mian.home.HomeScreens.member;
import static com.zs.recycle.mian.home.HomeScreens.openHome;
import static com.zs.recycle.mian.home.HomeScreens.page;
import static com.zs.recycle.mian.home.HomeScreens.signIn;
import static com.zs.recycle.mian.home.HomeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.recycle.zz.R;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.account.LoginActivity;
import com.zs.recycle.mian.account.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/**
 * The mine page: who is signed in, the certification state, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void showsTheMemberAndItsCertificationAndLogsOut() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // member() marks the party certified, which the home shortcuts need; the returned user
            // is kept so its token can be looked up in the store after logout.
            User user = signIn(server.store(), member(server, "13800000081", "2", "回收企业"));
            HomeActivity activity = openHome();
            // openHome has already waited for the mine page's answers; this click only brings that
            // page to the front.
            activity.findViewById(R.id.mine).performClick();
            MineFragment mine = page(activity, MineFragment.class);

            IconTextRow realName = mine.requireView().findViewById(R.id.RealNameCheck);
            // The row fills in after a network answer, so this polls; String.valueOf turns a null
            // right text into "null", which never matches, so the wait keeps going.
            TestBackend.waitFor(() -> activity.getString(R.string.check_id_complete).equals(String.valueOf(realName.getRightText())));
            // The account line is the member name, a newline, then the phone with its middle
            // hidden: "13800000081" becomes "138 **** 0081", keeping the first three and last four
            // digits.
            assertEquals("回收企业\n138 **** 0081", text(mine, R.id.accountType));

            mine.requireView().findViewById(R.id.logout).performClick();
            // The logout click opens a confirmation, and the latest dialog is that one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("是否退出", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
            dialog.findViewById(R.id.dialogPositive).performClick();

            Screens.started(activity, LoginActivity.class);
            assertFalse(LocalUser.getLocalUser().isLogin());
            // Logging out must also end the session on the server, so the old token no longer
            // finds one in the store.
            assertNull(server.store().session(user.getLoginToken()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void leavingWhileAPullToRefreshRunsDoesNotCrash() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            signIn(server.store(), member(server, "13800000082", "2", "回收企业"));
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            home.get().findViewById(R.id.mine).performClick();
            SmartRefreshLayout refresh = page(home.get(), MineFragment.class).requireView().findViewById(R.id.smartRefreshLayout);
            // What a pull ends in: the page's refresh listener runs.
            Field listener = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            // The field is private, so reflection has to open it before it can be read.
            listener.setAccessible(true);
            ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
            // The page is torn down while its refresh request may still be running.
            home.pause().stop().destroy();
            // Runs a second of main-looper work so any answer posted after destroy is handled; the
            // test passes as long as nothing throws.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            server.stop();
        }
    }
}
