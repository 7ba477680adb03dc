/*
 * Drives the operator-management screens as a logged-in member administrator against a stub
 * backend. Each next screen is built from the intent the previous one started, lists are polled
 * until the backend's data arrives, and rows are bound by laying the list out by hand. One test
 * creates a role, gives it to a new operator and logs that operator in. The other reopens a role
 * for editing and deletes it.
 */
package com.zs.recycle.mian.set.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.view.TitleBar;
import com.zs.recycle.mian.account.RecordingView;
import com.zs.recycle.mian.account.dataprovider.Password_login_request;
import com.zs.recycle.mian.account.presenter.LoginPresenter;
import com.zs.recycle.mian.set.operator.data.OperatorAccount;
import com.zs.recycle.mian.set.operator.data.Part;
import com.zs.recycle.mian.set.operator.data.PartPermission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Operator management as the member's administrator uses it: roles, then accounts with roles.
 */
@RunWith(RobolectricTestRunner.class)
public class OperatorManagementTest {

    private static final String PHONE = "13800000003";

    private BackendServer server;

    @Before
    public void logIn() throws Exception {
        server = TestBackend.start();
        Store store = server.store();
        // The administrator's login name is the member phone itself. Only the session token goes
        // into LocalUser, which the screens' requests use.
        Store.Session session = store.login(store.addOperator(store.addMember(PHONE, "2", "回收企业"), PHONE, "abcd1234"));
        User user = new User();
        user.setLoginToken(session.token);
        LocalUser.getLocalUser().setUser(user);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The screen the given one has just opened. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> screen) {
        // Fails unless the next started intent names the expected screen. It then builds that
        // screen from the same intent and runs setup, so the caller's extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity screen) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recycleView)).getAdapter();
    }

    private static void waitForRows(Activity screen, int rows) throws InterruptedException {
        // Polls until the adapter holds exactly this count. A count of 0 therefore waits for a
        // list to empty.
        TestBackend.waitFor(() -> adapter(screen).getData().size() == rows);
    }

    /** The row's view, bound. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // The list is measured and laid out at 1080x1920 so that view holders get created. Without
        // this, findViewHolderForAdapterPosition can return null and itemView would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** From the role list: a new role with the first two resources. */
    private static void addRole(ActivityController<ManagePartActivity> parts, String name) throws InterruptedException {
        // Waits for the 10 permission rows from the backend before ticking rows 0 and 1. The first
        // test expects these to be summarised as 发货管理、接单管理.
        parts.get().findViewById(R.id.addNewPart).performClick();
        AddPartActivity addPart = opened(parts.get(), AddPartActivity.class).get();
        waitForRows(addPart, 10);
        type(addPart, R.id.et_part_name, name);
        row(addPart, 0).findViewById(R.id.ivSelect).performClick();
        row(addPart, 1).findViewById(R.id.ivSelect).performClick();
        addPart.findViewById(R.id.confirm).performClick();
        // Saving finishes the add screen. Pausing and resuming the role list then lets it reload,
        // and callers wait for that with waitForRows.
        TestBackend.waitFor(addPart::isFinishing);
        parts.pause().resume();
    }

    @Test
    public void aNewRoleIsGivenToANewOperatorWhoThenLogsIn() throws Exception {
        ManageOperatorActivity hub = Robolectric.buildActivity(ManageOperatorActivity.class).setup().get();
        hub.findViewById(R.id.managePart).performClick();
        ActivityController<ManagePartActivity> parts = opened(hub, ManagePartActivity.class);
        addRole(parts, "调度员");
        waitForRows(parts.get(), 1);
        Part role = (Part) adapter(parts.get()).getData().get(0);
        assertEquals("调度员", role.getRoleName());
        assertEquals("发货管理、接单管理", role.getPermission());

        hub.findViewById(R.id.manageAccount).performClick();
        ActivityController<ManageAccountActivity> accounts = opened(hub, ManageAccountActivity.class);
        // The account list starts with one row, the administrator made in logIn, so the new
        // operator is expected at index 1 after the reload.
        waitForRows(accounts.get(), 1);
        accounts.get().findViewById(R.id.addNewAccount).performClick();
        AddAccountActivity add = opened(accounts.get(), AddAccountActivity.class).get();
        // The single role row is the role just created, and it is ticked for the new operator.
        waitForRows(add, 1);
        type(add, R.id.et_account, "13900000009");
        type(add, R.id.et_account_name, "张三");
        type(add, R.id.et_login_pass, "abcd5678");
        type(add, R.id.et_confirm_new_pass, "abcd5678");
        row(add, 0).findViewById(R.id.ivSelect).performClick();
        add.findViewById(R.id.addNewAccount).performClick();
        TestBackend.waitFor(add::isFinishing);

        accounts.pause().resume();
        waitForRows(accounts.get(), 2);
        OperatorAccount operator = (OperatorAccount) adapter(accounts.get()).getData().get(1);
        assertEquals("张三", operator.getOperateName());
        assertEquals("调度员", operator.getRelationRoles().get(0).getRoleName());

        RecordingView view = new RecordingView();
        Password_login_request login = new Password_login_request();
        login.setMemberIdentity(PHONE);
        login.setOperatorLoginName("13900000009");
        login.setPassword("abcd5678");
        // The new operator then logs in through LoginPresenter. The RecordingView awaits its
        // password_login result, which is cast to User.
        User user = (User) view.await("password_login", () -> new LoginPresenter(view).password_login(login));
        assertEquals("13900000009", user.getLoginName());
    }

    @Test
    public void anExistingRoleOpensForEditingAndCanBeDeleted() throws Exception {
        ActivityController<ManagePartActivity> parts = Robolectric.buildActivity(ManagePartActivity.class).setup();
        addRole(parts, "财务");
        waitForRows(parts.get(), 1);

        // Clicking the row reopens AddPartActivity titled 修改角色, with the role's resources already
        // ticked. Index 1 is the second resource ticked in addRole.
        row(parts.get(), 0).performClick();
        AddPartActivity edit = opened(parts.get(), AddPartActivity.class).get();
        assertEquals("修改角色", ((TitleBar) edit.findViewById(R.id.titleBar)).getTitle().toString());
        waitForRows(edit, 10);
        assertTrue(((PartPermission) adapter(edit).getData().get(1)).isSelect());

        edit.findViewById(R.id.delete).performClick();
        // The delete needs its dialog confirmed. After the screen finishes and the list reloads,
        // no roles may remain.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
        TestBackend.waitFor(edit::isFinishing);
        parts.pause().resume();
        waitForRows(parts.get(), 0);
    }
}
