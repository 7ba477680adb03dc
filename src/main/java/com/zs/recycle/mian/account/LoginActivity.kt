/*
 * Login screen. It first requires the agreement checkbox and a well-formed phone or email. It then
 * asks the presenter for the account's operators and, when a non-null result comes back, opens
 * CheckLoginActivity with that result and the typed account. The agreement text holds two
 * clickable links that open web pages whose addresses come from "AppPropertiesData" JSON cached in
 * Preference. When that cache is empty, a tap starts the common-config download instead. A
 * countdown for the get-code button runs on the base class's scheduled job: postAuthCodeRequested
 * starts it, and onTimeUp counts mCounter down from 60.
 */
package com.zs.recycle.mian.account

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.bean.User
import com.zs.paypay.modulebase.utils.ActivityManager
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.web.WebActivity
import com.zs.recycle.mian.account.contract.LoginContract
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.account.data.OperatorBean
import com.zs.recycle.mian.account.data.Operators
import com.zs.recycle.mian.account.dataprovider.List_member_operators_request
import com.zs.recycle.mian.account.presenter.LoginPresenter
import com.zs.recycle.mian.home.HomeActivity
import com.zs.recycle.mian.service.DownloadAppInfoService
import com.zs.recycle.mian.utils.CheckAccountUtils
import kotlinx.android.synthetic.main.activity_login.*
import java.util.concurrent.TimeUnit

class LoginActivity : BaseNetWorkActivity<LoginPresenter>(), LoginContract.View {

    /**
     * Runs on each tick of the scheduled job. Starting from 60, the first tick shows "59 s". The
     * sixtieth tick brings mCounter to 0, which re-enables the button with its default text and
     * stops the job. A value that goes below zero is caught by the <= check.
     */
    override fun onTimeUp(count: Int) {
        super.onTimeUp(count)
        mCounter -= 1
        if (mCounter <= 0) {
            changeGetCodeViewStatus(true)
            stopScheduleJob()
        } else {
            tv_get_code.text = "$mCounter s"
        }

    }

    /**
     * Matches the result of ChooseAccountTypeActivity in onActivityResult.
     */
    private val REQ_CODE_CHOOSE_ACCOUNT_TYPE: Int = 1122

    /**
     * Seconds left in the get-code countdown; postAuthCodeRequested resets it to 60.
     */
    private var mCounter: Int = 60

    /**
     * Set by on_list_member_operators_callback even when the result is null.
     */
    private var mOperatorBean: OperatorBean? = null
    private var mOperators: Operators? = null


    override fun createPresenter(): LoginPresenter = LoginPresenter(this)

    override fun getLayoutResID(): Int = R.layout.activity_login

    override fun initView() {
        super.initView()

        // Called here and again at the end of initListener.
        ActivityManager.finishAllActivityExcept(this)

        // Prefills the last account name and puts the cursor at its end, so typing appends to it.
        val user = LocalUser.getLocalUser()
        val accountName = user.accountName
        if (accountName != null) {
            et_account.setText(accountName)
            et_account.setSelection(accountName.length)
        }
        // Fetches the common config early. The agreement links need it, and they start this same
        // download again if the cached JSON is empty.
        DownloadAppInfoService.startDownloadService(this, "query_common_config")

        // The agreement starts unchecked, so login() refuses until the user taps the checkbox.
        iv_agree_register_agreement.isSelected = false

        createRegisterAgreement()

    }

    override fun initListener() {
        super.initListener()
        //登陆
        btn_login.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            login()
        }

        tv_phone_register.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // Opened for result; the chosen role comes back through onActivityResult.
            Launcher.with(this, ChooseAccountTypeActivity::class.java).executeForResult(REQ_CODE_CHOOSE_ACCOUNT_TYPE)

        }

        //忘记密码
        forget_pass.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            Launcher.with(this, FindPasswordInputAccountActivity::class.java).execute()
        }

        //选择按钮
        iv_agree_register_agreement.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            // isSelected is both the visual state and the flag login() checks; the drawable is
            // swapped to match it.
            iv_agree_register_agreement.isSelected = !iv_agree_register_agreement.isSelected
            if (iv_agree_register_agreement.isSelected) {
                iv_agree_register_agreement.setImageResource(R.drawable.checkout_checked)
            } else {
                iv_agree_register_agreement.setImageResource(R.drawable.checkbox_default)
            }
        }
        ActivityManager.finishAllActivityExcept(this)
    }


    /**
     * An empty account sends no request and gives no feedback. Otherwise the result is expected in
     * on_list_member_operators_callback.
     */
    private fun query_list_member_operators(account: String) {
        if (!TextUtils.isEmpty(account)) {
            val list_member_operators_request: List_member_operators_request = List_member_operators_request()
            list_member_operators_request.memberIdentity = account
            presenter.list_member_operators(list_member_operators_request)
        }
    }

    /**
     * The agreement check comes before the format check. Each failure shows a toast and returns
     * before any request is made.
     */
    private fun login() {
        if (!iv_agree_register_agreement.isSelected) {
            ToastUtils.show(R.string.please_agree_agreement)
            return
        }
        var account = et_account.text.toString()
        if (!CheckAccountUtils.isLegalAccount(account)) {
            ToastUtils.show("请输入合法手机或者邮箱")
            return
        }

        query_list_member_operators(account)

    }

    /**
     * 创建同意协议的描述(带颜色、无下划线的可点击文字).
     */
    private fun createRegisterAgreement() {
        // Builds the intro text, then the user-agreement link, then " 和 ", then the privacy link,
        // with both links in the accent color.
        val spannableString = SpannableStringBuilder()
        spannableString.append(getString(R.string.red_and_agree))
        val accentColor = ContextCompat.getColor(this, R.color.colorAccent)
        val accentSpan: ForegroundColorSpan = ForegroundColorSpan(accentColor)

        //用户协议
        val userAgreement: String = getString(R.string.user_service_agreement)
        val userSpannableString = SpannableString(userAgreement)
        // On tap it reads the cached config JSON. If the JSON is empty, the tap only restarts the
        // download and opens nothing, so the user must tap again once it is loaded. If the JSON
        // parses to null, nothing happens.
        val userClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val appPropertiesDataJson = Preference.get().getString("AppPropertiesData")
                if (!TextUtils.isEmpty(appPropertiesDataJson)) {
                    val appPropertiesData = JsonUtil.fromJson(appPropertiesDataJson, AppPropertiesData::class.java)
                    appPropertiesData?.apply {
                        Launcher.with(this@LoginActivity, WebActivity::class.java).putExtra("url", userSerivceAgreement).execute()
                    }

                } else {
                    DownloadAppInfoService.startDownloadService(this@LoginActivity, "query_common_config")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the link color but draws no underline.
                ds.isUnderlineText = false//去掉下划线
            }
        }
        // Both spans cover the whole agreement title and are set before it is appended to the
        // builder.
        userSpannableString.setSpan(userClickSpan, 0, userSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        userSpannableString.setSpan(accentSpan, 0, userSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.append(userSpannableString)


        //私隐协议
        val privacyAgreement: String = getString(R.string.privacy_protocol)
        val privacyAgreementSpannableString = SpannableString(privacyAgreement)
        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val appPropertiesDataJson = Preference.get().getString("AppPropertiesData")
                if (!TextUtils.isEmpty(appPropertiesDataJson)) {
                    val appPropertiesData = JsonUtil.fromJson(appPropertiesDataJson, AppPropertiesData::class.java)
                    appPropertiesData?.apply {
                        Launcher.with(this@LoginActivity, WebActivity::class.java).putExtra("url", userPrivateAgreement).execute()
                    }

                } else {
                    DownloadAppInfoService.startDownloadService(this@LoginActivity, "query_common_config")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false//去掉下划线
            }
        }
        val foregroundColorSpan: ForegroundColorSpan = ForegroundColorSpan(accentColor)
        privacyAgreementSpannableString.setSpan(privacyClickSpan, 0, privacyAgreementSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyAgreementSpannableString.setSpan(foregroundColorSpan, 0, privacyAgreementSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.append(" 和 ")
        spannableString.append(privacyAgreementSpannableString)

        tv_register_agreement.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_register_agreement.movementMethod = LinkMovementMethod.getInstance()

    }


    private fun postAuthCodeRequested() {
        // The job starts before mCounter is reset. Both happen on the same call, so the first tick
        // already sees 60.
        startScheduleJob(1000)
        mCounter = 60
        tv_get_code.isEnabled = false
        changeGetCodeViewStatus(false)
    }

    private fun changeGetCodeViewStatus(enable: Boolean) {
        // Only enabling restores the default label. While disabled, the label keeps whatever
        // onTimeUp last wrote.
        tv_get_code.isEnabled = enable
        if (enable){
            tv_get_code.setText(R.string.get_code)
        }

    }

    override fun on_auth_code_login_advance_callback(user: User?) {
    }


    /**
     * Only a non-null user is stored and leads to HomeActivity; a null user leaves the screen
     * unchanged.
     */
    override fun on_password_login_callback(user: User?) {
        if (user != null) {
            val localUser = LocalUser.getLocalUser()
            localUser.setUser(user)
            Launcher.with(this, HomeActivity::class.java).execute()
        }
    }

    override fun on_login_callback() {
    }

    override fun on_list_member_operators_callback(operatorBean: OperatorBean?) {
        mOperatorBean=operatorBean
        // The account is read from the field when the callback runs, not when login was tapped, so
        // an edit made in between is what gets sent.
        val account = et_account.text.toString()
        if (operatorBean!=null){
            Launcher.with(this,CheckLoginActivity::class.java)
                    .putExtra("OperatorBean",operatorBean)
                    .putExtra("Account",account)
                    .execute()
        }

    }

    override fun on_send_login_auth_code_callback() {
        // Starts the countdown only after the presenter reports that the code was sent.
        postAuthCodeRequested()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on RESULT_OK with non-null data for this request code. The role is read as a
        // String under the same key ChooseAccountTypeActivity uses, then passed on to
        // RegisterActivity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_CHOOSE_ACCOUNT_TYPE && data != null) {

                val registerAccountType = data.getStringExtra("register_account_type")
                Launcher.with(this, RegisterActivity::class.java).putExtra("register_account_type", registerAccountType).execute()
            }
        }
    }
}
