package com.zs.recycle.mian.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.account.data.OperatorBean;
import com.zs.recycle.mian.account.dataprovider.Auth_code_login_advance_request;
import com.zs.recycle.mian.account.dataprovider.List_member_operators_request;
import com.zs.recycle.mian.account.dataprovider.Password_login_request;
import com.zs.recycle.mian.account.dataprovider.RegisterConfirmReq;
import com.zs.recycle.mian.account.dataprovider.RegisterReq;
import com.zs.recycle.mian.account.dataprovider.Register_apply_request;
import com.zs.recycle.mian.account.dataprovider.Send_login_auth_code_request;
import com.zs.recycle.mian.account.presenter.LoginPresenter;
import com.zs.recycle.mian.account.presenter.RegisterPresenter;
import com.zs.recycle.mian.account.presenter.SetLoginPasswordPresenter;
import com.zs.recycle.mian.set.dataprovider.Check_retrieve_auth_code_request;
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_advance_request;
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_apply_request;
import com.zs.recycle.mian.set.presenter.CheckCodePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountServices;
import stubserver.BackendServer;
import stubserver.Store;

/**
 * Registration, login and password recovery through the screens' presenters (the screens
 * themselves wait for HomeActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowTest {

    private static final String PHONE = "13800000001";

    private BackendServer server;
    private final RecordingView view = new RecordingView();

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private User passwordLogin(String operator, String password) throws InterruptedException {
        Password_login_request login = new Password_login_request();
        login.setMemberIdentity(PHONE);
        login.setOperatorLoginName(operator);
        login.setPassword(password);
        return (User) view.await("password_login", () -> new LoginPresenter(view).password_login(login));
    }

    @Test
    public void aNewMemberRegistersWithAnSmsCodeAndLogsInWithItsPassword() throws Exception {
        Register_apply_request apply = new Register_apply_request();
        apply.setMemberIdentity(PHONE);
        apply.setMemberType("2");
        assertEquals(true, view.await("register_apply", () -> new RegisterPresenter(view).register_apply(apply)));

        RegisterReq check = new RegisterReq();
        check.setMemberIdentity(PHONE);
        check.setMemberType("2");
        check.setAuthCode(AccountServices.lastCode(server.store(), PHONE));
        CheckCodeRes checked = (CheckCodeRes) view.await("check_register_code", () -> new RegisterPresenter(view).check_register_code(check));

        RegisterConfirmReq confirm = new RegisterConfirmReq();
        confirm.setSerialNo(checked.getSerialNo());
        confirm.setLoginPassword("abcd1234");
        assertEquals(true, view.await("register_advance", () -> new SetLoginPasswordPresenter(view).register_advance(confirm)));

        List_member_operators_request list = new List_member_operators_request();
        list.setMemberIdentity(PHONE);
        OperatorBean operators = (OperatorBean) view.await("list_member_operators", () -> new LoginPresenter(view).list_member_operators(list));
        assertEquals("2", operators.getMemberType());
        String operator = operators.getOperatorInfos().get(0).getLoginName();

        User user = passwordLogin(operator, "abcd1234");
        assertEquals(PHONE, user.getMemberIdentity());
        assertEquals("2", user.getMemberType());
        assertFalse(user.getLoginToken().isEmpty());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        server.store().addOperator(server.store().addMember(PHONE, "1", "个体商户"), "admin", "abcd1234");

        assertNull(passwordLogin("admin", "abcd12345"));
        assertEquals("登录密码错误", view.errMsg);
    }

    @Test
    public void anOperatorLogsInWithTheSmsCodeSentToTheAccount() throws Exception {
        Store.Member member = server.store().addMember(PHONE, "4", "司机");
        server.store().addOperator(member, "driver", "abcd1234");

        Send_login_auth_code_request send = new Send_login_auth_code_request();
        send.setMemberIdentity(PHONE);
        send.setOperatorLoginName("driver");
        view.await("send_login_auth_code", () -> new LoginPresenter(view).send_login_auth_code(send));

        Auth_code_login_advance_request login = new Auth_code_login_advance_request();
        login.setMemberIdentity(PHONE);
        login.setOperatorLoginName("driver");
        login.setAuthCode(AccountServices.lastCode(server.store(), PHONE));
        User user = (User) view.await("auth_code_login_advance", () -> new LoginPresenter(view).auth_code_login_advance(login));
        assertEquals("driver", user.getLoginName());

        // A code serves once.
        assertNull(view.await("auth_code_login_advance", () -> new LoginPresenter(view).auth_code_login_advance(login)));
        assertEquals("验证码错误", view.errMsg);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        server.store().addOperator(server.store().addMember(PHONE, "3", "利废企业"), "admin", "abcd1234");

        Retrieve_login_password_apply_request apply = new Retrieve_login_password_apply_request();
        apply.setMemberIdentity(PHONE);
        view.await("retrieve_login_password_apply", () -> new CheckCodePresenter(view).retrieve_login_password_apply(apply));

        Check_retrieve_auth_code_request check = new Check_retrieve_auth_code_request();
        check.setMemberIdentity(PHONE);
        check.setAuthCode(AccountServices.lastCode(server.store(), PHONE));
        CheckCodeRes checked = (CheckCodeRes) view.await("check_retrieve_auth_code", () -> new CheckCodePresenter(view).check_retrieve_auth_code(check));

        Retrieve_login_password_advance_request reset = new Retrieve_login_password_advance_request();
        reset.setSerialNo(checked.getSerialNo());
        reset.setPassword("newpass99");
        view.await("retrieve_login_password_advance", () -> new SetLoginPasswordPresenter(view).retrieve_login_password_advance(reset));

        assertEquals("admin", passwordLogin("admin", "newpass99").getLoginName());
        assertNull(passwordLogin("admin", "abcd1234"));
    }
}
