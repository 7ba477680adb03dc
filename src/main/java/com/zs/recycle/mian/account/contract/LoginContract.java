/*
 * Pairs the login screen with its backend calls: each Service method takes one request object and
 * has a matching on_..._callback in View that receives the result. Requests carry a member
 * identity and, for code and password login, an operator login name, which the operators listed by
 * list_member_operators can supply.
 */
package com.zs.recycle.mian.account.contract;

import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.account.data.OperatorBean;
import com.zs.recycle.mian.account.dataprovider.Auth_code_login_advance_request;
import com.zs.recycle.mian.account.dataprovider.List_member_operators_request;
import com.zs.recycle.mian.account.dataprovider.Password_login_request;
import com.zs.recycle.mian.account.dataprovider.Send_login_auth_code_request;

public interface LoginContract {

    interface View extends IBaseView {

        void on_send_login_auth_code_callback();

        void on_auth_code_login_advance_callback(User user);

        /**
         * Receives one OperatorBean, whose operatorInfos list holds the member's operators, rather
         * than a list of beans.
         */
        void on_list_member_operators_callback(OperatorBean operators);

        void on_password_login_callback(User user);

        void on_login_callback();
    }

    interface Service {

        void send_login_auth_code(Send_login_auth_code_request request);

        void auth_code_login_advance(Auth_code_login_advance_request request);

        void list_member_operators(List_member_operators_request request);

        void password_login(Password_login_request request);

        /**
         * Unlike the other calls it takes no request, and on_login_callback returns no data.
         */
        void login();
    }
}
