/*
 * Second step of password recovery. It shows the masked account that received the code, lets the
 * user request a new code with a countdown, and submits the code they type. The account comes from
 * the "Account" intent extra. The presenter calls back on_retrieve_login_password_apply_callback,
 * which starts the countdown, and on_check_retrieve_auth_code_callback, which opens the password
 * screen. mCounter holds the countdown and is decremented on each onTimeUp tick from the base
 * class's scheduled job.
 */
package com.zs.recycle.mian.set

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.account.SetLoginPassWordActivity
import com.zs.recycle.mian.account.data.CheckCodeRes
import com.zs.recycle.mian.set.contract.CheckCodeContract
import com.zs.recycle.mian.set.dataprovider.Check_retrieve_auth_code_request
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_apply_request
import com.zs.recycle.mian.set.presenter.CheckCodePresenter
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class CheckCodeActivity : BaseNetWorkActivity<CheckCodePresenter>(), CheckCodeContract.View {
    /**
     * Read from the intent. If it is null, the hint stays empty and the get-code tap sends
     * nothing.
     */
    private var mAccount: String? = null
    /**
     * Seconds left before a code can be requested again. It is reset from stay_code_time on every
     * successful request.
     */
    private var mCounter = 60
    /**
     * The countdown length: 60 for a phone number, 180 when the account contains "@".
     */
    private var stay_code_time = 60
    private var mCheckCodeRes: CheckCodeRes? = null
    override fun createPresenter(): CheckCodePresenter {
        return CheckCodePresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_check_code
    }

    override fun initView() {
        super<BaseNetWorkActivity>.initView()

        mAccount = intent.getStringExtra("Account")
        val account: String? = mAccount
        if (account != null) {
            // For a phone number, the last four characters stay visible. For an email, everything
            // from "@" on stays visible.
            var end = account.length - 4
            if (account.contains("@")) {
                end = account.indexOf("@")
                stay_code_time = 180
            }
            val maskedAccount = StringBuilder()
            if (account.length > 6) {
                val start = account.substring(0, 3)
                maskedAccount.append(start)
                if (end - 3 > 0) {
                    // One star for each hidden character between the first three and the tail. For
                    // example, end 7 gives 4 stars before the tail.
                    for (i in 0 until end - 3 step 1) {
                        maskedAccount.append("*")
                    }
                }
                if (end < account.length) {
                    val last = account.substring(end)
                    maskedAccount.append(last)
                }
            }
            val color: Int = ContextCompat.getColor(this, R.color.colorAccent)
            // Joins the plain prefix with the account in the accent color on a new line. An email
            // account gets the mailbox wording instead of the phone wording.
            var accountHint: SpannableString? = StrUtil.mergeTextWithColor("我们已经发送了验证码到您的手机：", "\n$maskedAccount", color)
            if (account.contains("@")) {
                accountHint = StrUtil.mergeTextWithColor("我们已经发送了验证码到您的邮箱：", "\n$maskedAccount", color)
            }

            findViewById<TextView>(R.id.accountHint).setText(accountHint)
        }
    }

    override fun initListener() {
        super<BaseNetWorkActivity>.initListener()
        // A tap only asks the server to send a code. The countdown starts later, in the success
        // callback, so a failed request leaves the button usable.
        findViewById<TextView>(R.id.tv_get_code).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(unit: Unit) {
                    if (!TextUtils.isEmpty(mAccount)) {
                        val req: Retrieve_login_password_apply_request = Retrieve_login_password_apply_request()
                        req.memberIdentity=mAccount
                        presenter.retrieve_login_password_apply(req)
                    }
                }

            })
        findViewById<TextView>(R.id.confirm).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(unit: Unit) {
                    confirm()
                }

            })
    }

    private fun confirm() {
        val account = mAccount
        val vCode = findViewById<EditText>(R.id.et_code)
        val code = vCode.text.toString()
        if (!TextUtils.isEmpty(account)||true) {
            // An empty code shows a toast and sends nothing.
            if (!TextUtils.isEmpty(code)) {
                val req = Check_retrieve_auth_code_request()
                req.memberIdentity=account
                req.authCode=code
                presenter.check_retrieve_auth_code(req)
            } else {
                ToastUtils.show("请输入短信验证码")
            }
        }
    }

    /*
    获取验证码
     */
    private fun postAuthCodeRequested() {
        // Starts the base class's scheduled job, whose ticks arrive in onTimeUp.
        startScheduleJob(1000)
        // Resetting here makes each new request restart the full countdown.
        mCounter = stay_code_time
        findViewById<TextView>(R.id.tv_get_code).isEnabled = false
        changeGetCodeViewStatus(false)
    }

    override fun onTimeUp(count: Int) {
        super.onTimeUp(count)
        // The counter is decremented before the check. With 60, the first tick shows "59 s" and
        // the 60th tick re-enables the button, so "0 s" is never shown.
        mCounter--
        if (mCounter <= 0) {
            changeGetCodeViewStatus(true)
            stopScheduleJob()
        } else {
            findViewById<TextView>(R.id.tv_get_code).text = "$mCounter s"
        }
    }

    /**
     * Disabling only turns the text black. The old label stays until the first tick replaces it
     * with the countdown.
     */
    private fun changeGetCodeViewStatus(enable: Boolean) {
        findViewById<TextView>(R.id.tv_get_code).isEnabled = enable
        if (enable) {
            findViewById<TextView>(R.id.tv_get_code).setText(R.string.get_code)
            val color: Int = ContextCompat.getColor(this, R.color.colorAccent)
            findViewById<TextView>(R.id.tv_get_code).setTextColor(color)
        } else {
            findViewById<TextView>(R.id.tv_get_code).setTextColor(Color.BLACK)
        }
    }

    override fun on_retrieve_login_password_apply_callback() {
        postAuthCodeRequested()
    }

    /**
     * The account is stored on LocalUser whatever the result. Only a non-null result moves on, and
     * the "forget_pass" action tells the next screen this is a password reset.
     */
    override fun on_check_retrieve_auth_code_callback(checkCodeRes: CheckCodeRes?) {
        val localUser = LocalUser.getLocalUser()
        localUser.account=mAccount
        if (checkCodeRes != null) {
            Launcher.with(this, SetLoginPassWordActivity::class.java)
                .putExtra("CheckCodeRes", checkCodeRes)
                .putExtra("Action","forget_pass")
                .execute()
        }
    }
}
