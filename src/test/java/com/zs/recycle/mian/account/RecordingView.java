/*
 * Implements six presenter view contracts with one object, so tests can call presenters directly
 * and read what came back. Each success callback stores its argument in got under the service
 * name, or true when the callback has no argument. Both error callbacks put the message in errMsg.
 * await clears these for one service, runs the call and polls until either appears.
 */
package com.zs.recycle.mian.account;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.account.contract.LoginContract;
import com.zs.recycle.mian.account.contract.RegisterContract;
import com.zs.recycle.mian.account.contract.SetLoginPasswordContract;
import com.zs.recycle.mian.account.data.CheckCodeRes;
import com.zs.recycle.mian.account.data.OperatorBean;
import com.zs.recycle.mian.message.contract.MessageCenterContract;
import com.zs.recycle.mian.message.data.Message;
import com.zs.recycle.mian.set.contract.CheckCodeContract;
import com.zs.recycle.mian.set.contract.ModifyPasswordContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands where a screen would for the presenters whose screens cannot run yet: keeps what each
 * callback delivered, under the service's name, and the last refusal.
 */
public class RecordingView implements LoginContract.View, RegisterContract.View, SetLoginPasswordContract.View,
        CheckCodeContract.View, ModifyPasswordContract.View, MessageCenterContract.View {

    /**
     * Each callback writes its own fixed key; a later answer for the same service replaces the
     * earlier one.
     */
    public final Map<String, Object> got = new HashMap<>();
    /**
     * Holds the message of the most recent refusal from either error callback; the error code is
     * dropped.
     */
    public String errMsg;

    /** Runs the presenter call and waits for its callback or a refusal; gives what the callback got. */
    public Object await(String service, Runnable call) throws InterruptedException {
        // Clearing first keeps an answer from an earlier call of the same service from ending the
        // wait at once.
        got.remove(service);
        errMsg = null;
        call.run();
        // A refusal also ends the wait, and the result is then null with errMsg holding the
        // reason, so callers must check errMsg. An answer under a different service name does not
        // end the wait.
        TestBackend.waitFor(() -> got.containsKey(service) || errMsg != null);
        return got.get(service);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onResultError(String errMsg, String errCode) {
        this.errMsg = errMsg;
    }

    @Override
    public void onServiceError(String errMsg, String errCode) {
        this.errMsg = errMsg;
    }

    @Override
    public void on_send_login_auth_code_callback() {
        got.put("send_login_auth_code", true);
    }

    @Override
    public void on_auth_code_login_advance_callback(User user) {
        got.put("auth_code_login_advance", user);
    }

    @Override
    public void on_list_member_operators_callback(OperatorBean operators) {
        got.put("list_member_operators", operators);
    }

    @Override
    public void on_password_login_callback(User user) {
        got.put("password_login", user);
    }

    /**
     * Records nothing, so waiting on a call that only answers here can end only through a refusal.
     */
    @Override
    public void on_login_callback() {
    }

    @Override
    public void on_check_register_code_callback(CheckCodeRes serialNo) {
        got.put("check_register_code", serialNo);
    }

    /**
     * Boolean callbacks store the flag as given, so false still counts as an answer and ends the
     * wait.
     */
    @Override
    public void on_register_apply_callback(boolean isSend) {
        got.put("register_apply", isSend);
    }

    @Override
    public void on_retrieve_login_password_advance_callback() {
        got.put("retrieve_login_password_advance", true);
    }

    @Override
    public void onRegister_advanceCallback(boolean isSuccess) {
        got.put("register_advance", isSuccess);
    }

    @Override
    public void on_check_retrieve_auth_code_callback(CheckCodeRes response) {
        got.put("check_retrieve_auth_code", response);
    }

    @Override
    public void on_retrieve_login_password_apply_callback() {
        got.put("retrieve_login_password_apply", true);
    }

    @Override
    public void on_reset_login_password_simple_callback(boolean result) {
        got.put("reset_login_password_simple", result);
    }

    @Override
    public void on_query_message_list_callback(List<Message> messageList) {
        got.put("query_message_list", messageList);
    }
}
