/*
 * Drives a two-step sign-up screen: the user enters a phone number or email and requests a
 * verification code, then enters the code, which the presenter checks before password setup opens.
 * The fields mRegister_step and mCurrentRegisterType are shared state that decide which views are
 * shown and how long the resend countdown lasts. getCode sends register_apply, and on success
 * postAuthCodeRequested moves the screen to the code step and starts the countdown that onTimeUp
 * handles. register then sends check_register_code, and on_check_register_code_callback opens
 * password setup. Pressing back in the code step returns to the account step instead of leaving
 * the screen.
 */
package com.zs.recycle.mian.account

import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.web.WebActivity
import com.zs.recycle.mian.account.contract.RegisterContract
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.account.data.CheckCodeRes
import com.zs.recycle.mian.account.dataprovider.RegisterReq
import com.zs.recycle.mian.account.dataprovider.Register_apply_request
import com.zs.recycle.mian.account.presenter.RegisterPresenter
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.service.DownloadAppInfoService
import com.zs.recycle.mian.utils.CheckAccountUtils

import kotlinx.android.synthetic.main.activity_register.*

import java.util.concurrent.TimeUnit

class RegisterActivity : BaseNetWorkActivity<RegisterPresenter>(), RegisterContract.View {
    override fun createPresenter() = RegisterPresenter(this)
    /**
     * Register-type codes that mCurrentRegisterType holds: the email value gives a 180-tick code
     * countdown, the phone value 60.
     */
    private val register_by_emil = 2
    private val register_by_phone_code = 1
    private var mCurrentRegisterType = register_by_phone_code
    /**
     * Step codes for mRegister_step: in the account step the main button only requests a code, and
     * in the code step it submits the code.
     */
    private val register_step_input_code = 2
    private val register_step_input_account = 1
    private var mRegister_step = register_step_input_account
    /**
     * mCounter holds the ticks left in the resend lockout; mStay_code_time is its starting value,
     * which updateRegisterType sets.
     */
    private var mCounter = 60
    private var mStay_code_time = 60
    /**
     * Member type sent with both requests. It comes from the "register_account_type" extra and
     * stays "1" when the extra is absent; any other value is still sent but leaves the title
     * unchanged.
     */
    var mAccountType: String = "1"

    override fun initView() {
        super.initView()
        createRegisterAgreement()
        val register_account_type = intent.getStringExtra("register_account_type")
        et_account.hint = "请输入手机号码或邮箱"
        // Runs before the type switch so that type "4" can then override the hint set here.
        updateRegisterType(register_by_phone_code)
        register_account_type?.let {
            mAccountType = it
            Log.d(TAG, "mAccountType: $mAccountType ")
            when (it) {
                "1" -> titleBar.setTitle("注册个体工商")
                "2" -> titleBar.setTitle("注册回收企业")
                "3" -> titleBar.setTitle("注册利废企业")
                "4" -> {
                    et_account.hint = "请输入手机号码"
                    et_account.inputType = InputType.TYPE_CLASS_NUMBER
                    // Type "4" is phone-only: digits only, capped at OrderConstant.phone_length,
                    // and the email tab and the type toggle are hidden.
                    et_account.filters = arrayOf(InputFilter.LengthFilter(OrderConstant.phone_length))
                    titleBar.setTitle("注册司机")
                    emilRegisterTitle.visibility = View.GONE
                    registerTitleLine.visibility = View.GONE
                    changeRegisterTypeContainer.visibility = View.GONE
                }
            }
        }
        // The agreement links open only when cached AppPropertiesData exists; the same download is
        // started here and again on any tap that finds the cache empty.
        DownloadAppInfoService.startDownloadService(this, "query_common_config")
        // The agreement starts unchecked, and register refuses to go on until it is toggled on.
        iv_agree_register_agreement.isSelected = false

    }

    override fun initListener() {
        super.initListener()
        // Each button takes only its first click per second, so fast repeated taps send one
        // request.
        register.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            register()
        }
        tv_get_code.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            getCode()
        }
        phoneRegisterTitle.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            updateRegisterType(register_by_phone_code)
            et_account.setText("")
        }
        emilRegisterTitle.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // clicks on the email tab are ignored
        }
        // Flips the agreement state and swaps the checkbox image to match; register reads
        // isSelected.
        iv_agree_register_agreement.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val selected = iv_agree_register_agreement.isSelected
            iv_agree_register_agreement.isSelected = !selected
            if (iv_agree_register_agreement.isSelected) {
                iv_agree_register_agreement.setImageResource(R.drawable.checkout_checked)
            } else {
                iv_agree_register_agreement.setImageResource(R.drawable.checkbox_default)
            }
        }
        changeRegisterType.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            updateRegisterType()
        }
    }

    /**
     * Validates the account, then asks the presenter to send a code to it; the outcome arrives in
     * on_register_apply_callback.
     */
    private fun getCode() {
        val account = et_account.text.toString()
        if (!CheckAccountUtils.isLegalAccount(account)) {
            ToastUtils.show("请输入合法账号")
            return
        }
        val register_apply_request = Register_apply_request()
        register_apply_request.memberIdentity = account
        register_apply_request.memberType = mAccountType
        presenter.register_apply(register_apply_request)
    }

    /**
     * Checks the agreement and the account first. In the account step it only triggers the
     * get-code button; in the code step it sends the account, member type and entered code for
     * verification.
     */
    private fun register() {
        if (!iv_agree_register_agreement.isSelected) {
            ToastUtils.show(R.string.please_agree_agreement)
            return
        }
        val account = et_account.text.toString()
        val code = et_code.text.toString()
        if (!CheckAccountUtils.isLegalAccount(account)) {
            ToastUtils.show("请输入合法账号")
            return
        }
        if (mRegister_step == register_step_input_account) {
            // performClick feeds tv_get_code's click stream, so the same throttled getCode path
            // runs.
            tv_get_code.performClick()
            return
        }
        val req = RegisterReq()
        req.memberIdentity = account
        req.memberType = mAccountType
        req.authCode = code
        presenter.check_register_code(req)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_register
    }

    /**
     * From the code step, back stops the countdown and restores the account views and button
     * label; updateRegisterType also clears the account field and re-enables the get-code button.
     * Otherwise the activity closes normally.
     */
    override fun onBackPressed() {
        if (mRegister_step == register_step_input_code) {
            mRegister_step = register_step_input_account
            stopScheduleJob()
            content_container.visibility = View.GONE
            register_agreement_container.visibility = View.VISIBLE
            et_accountContainer.visibility = View.VISIBLE
            changeRegisterType.visibility = View.VISIBLE
            updateRegisterType(mCurrentRegisterType)
            register.setText(R.string.next)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Switches between phone and email; used by the changeRegisterType link.
     */
    private fun updateRegisterType() {
        if (mCurrentRegisterType == register_by_phone_code) {
            updateRegisterType(register_by_emil)
        } else {
            updateRegisterType(register_by_phone_code)
        }
    }

    /**
     * Clears the account field, resets the get-code button, recolours the tabs and sets the prefix
     * label, hint and countdown length (60 for phone, 180 for email). Any other value does only
     * the clearing and the reset.
     */
    private fun updateRegisterType(registerType: Int) {
        mCurrentRegisterType = registerType
        et_account.setText("")
        changeGetCodeViewStatus(true)
        if (mCurrentRegisterType == register_by_phone_code) {
            val color = ContextCompat.getColor(this, R.color.color_btn)
            phoneRegisterTitle.setTextColor(color);
            emilRegisterTitle.setTextColor(Color.BLACK);
            mobileAreaCode.text = "+86 "
            et_account.hint = getString(R.string.please_input_phone)
            tvRegisterType.text = "手机号注册"
            changeRegisterType.text = "邮箱注册"
            mStay_code_time = 60
        } else if (mCurrentRegisterType == register_by_emil) {
            val color = ContextCompat.getColor(this, R.color.color_btn)
            emilRegisterTitle.setTextColor(color);
            phoneRegisterTitle.setTextColor(Color.BLACK);
            mobileAreaCode.text = getString(R.string.emil)
            et_account.hint = getString(R.string.please_input_emil)
            tvRegisterType.text = "邮箱注册"
            changeRegisterType.text = "手机号注册"
            mStay_code_time = 180
        }

    }

    /**
     * Builds the agreement line as lead-in text followed by two clickable, accent-coloured,
     * non-underlined spans joined by " 和 ".
     */
    private fun createRegisterAgreement() {
        //        同意
        val sb = SpannableStringBuilder()
        sb.append(getString(R.string.red_and_agree))
        val color = ContextCompat.getColor(this, R.color.colorAccent)
        val user_service_agreement_color = ForegroundColorSpan(color)
//        用户服务协议
        val user_service_agreement_string = getString(R.string.user_service_agreement)
        val user_service_agreement = SpannableString(user_service_agreement_string)
        user_service_agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A tap reads the cached AppPropertiesData JSON. If the JSON parses, it opens the
                // service agreement URL in WebActivity, and if parsing gives null, nothing
                // happens. If the cache is empty, the tap only starts the config download, so a
                // second tap is needed.
                val data = Preference.get().getString("AppPropertiesData")
                if (!TextUtils.isEmpty(data)) {
                    val fromJson =
                        JsonUtil.fromJson(data, AppPropertiesData::class.java)
                    if (fromJson != null) {
                        Launcher.with(this@RegisterActivity, WebActivity::class.java)
                            .putExtra("url", fromJson.userSerivceAgreement)
                            .execute()
                    }
                } else {
                    DownloadAppInfoService.startDownloadService(
                        this@RegisterActivity,
                        "query_common_config"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the colour from the ForegroundColorSpan but drops the default link
                // underline.
                ds.isUnderlineText = false
            }
        }, 0, user_service_agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        user_service_agreement.setSpan(user_service_agreement_color, 0, user_service_agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(user_service_agreement)
        val privacy_protocol_string = getString(R.string.privacy_protocol)
        val privacy_protocol = SpannableString(privacy_protocol_string)
        val privacy_protocol_clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Same lookup as the service agreement, but this opens userPrivateAgreement.
                val data = Preference.get().getString("AppPropertiesData")
                if (!TextUtils.isEmpty(data)) {
                    val fromJson =
                        JsonUtil.fromJson(data, AppPropertiesData::class.java)
                    if (fromJson != null) {
                        Launcher.with(this@RegisterActivity, WebActivity::class.java)
                            .putExtra("url", fromJson.userPrivateAgreement)
                            .execute()
                    }
                } else {
                    DownloadAppInfoService.startDownloadService(
                        this@RegisterActivity,
                        "query_common_config"
                    )
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        val privacy_protocol_color = ForegroundColorSpan(color)
        privacy_protocol.setSpan(privacy_protocol_clickable, 0, privacy_protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy_protocol.setSpan(privacy_protocol_color, 0, privacy_protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.append(" 和 ")
        sb.append(privacy_protocol)
        tv_register_agreement.text = sb
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        tv_register_agreement.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A false result leaves the screen as it is, in its current step.
     */
    override fun on_register_apply_callback(result: Boolean) {
        if (result) {
            postAuthCodeRequested()
        }
    }

    override fun on_check_register_code_callback(checkCodeRes: CheckCodeRes?) {
        if (checkCodeRes != null) {
            // Stores the entered account on the shared LocalUser, then opens password setup with
            // the check result; a null result does nothing.
            val localUser = LocalUser.getLocalUser()
            localUser.account = et_account.text.toString()
            Launcher.with(this, SetLoginPassWordActivity::class.java)
                .putExtra("CheckCodeRes", checkCodeRes)
                .execute()
        }
    }

    /**
     * Starts the resend countdown and disables the get-code button. The switch to the code step
     * happens only the first time, so a later resend just restarts the countdown.
     */
    private fun postAuthCodeRequested() {
        startScheduleJob(1000)
        // Phone codes give 60 ticks and email codes 180, taken from the type in effect at request
        // time.
        mCounter = mStay_code_time
        tv_get_code.isEnabled = false
        changeGetCodeViewStatus(false)
        if (mRegister_step == register_step_input_account) {
            mRegister_step = register_step_input_code
            content_container.visibility = View.VISIBLE
            register_agreement_container.visibility = View.GONE
            et_accountContainer.visibility = View.GONE
            changeRegisterType.visibility = View.GONE
            tvRegisterType.text = "输入验证码"
            register.setText(R.string.register)
        }

    }

    /**
     * Sets the enabled state and resets the label to the get-code text, in the accent colour when
     * enabled and black when disabled; onTimeUp then overwrites the label on each tick.
     */
    private fun changeGetCodeViewStatus(enable: Boolean) {
        tv_get_code.isEnabled = enable
        tv_get_code.setText(R.string.get_code)
        if (enable) {
            val color = ContextCompat.getColor(this, R.color.colorAccent)
            tv_get_code.setTextColor(color)
        } else {
            tv_get_code.setTextColor(Color.BLACK)
        }
    }

    override fun onTimeUp(count: Int) {
        super.onTimeUp(count)
        // Pre-decrement: starting from 60, ticks show "59 s" down to "1 s", and the 60th tick
        // reaches 0, which restores the button and stops the job.
        if (--mCounter <= 0) {
            changeGetCodeViewStatus(true)
            stopScheduleJob()
        } else {
            tv_get_code.text = "$mCounter s"
        }

    }
}
