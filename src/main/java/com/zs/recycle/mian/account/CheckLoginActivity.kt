/*
 * Logs a member in either by password or by an SMS auth code, always on behalf of a chosen
 * operator account. initView reads an OperatorBean and an account from the intent. For member type
 * "4" the first operator is picked automatically; for other types the user picks one in a wheel
 * picker. Clicks are throttled and routed into login(), which builds the request for the current
 * mode in mCurrentLoginType and passes it to LoginPresenter. On a successful login the user is
 * stored and HomeActivity opens. Requesting a code starts a scheduled job that counts mCounter
 * down and re-enables the button at zero.
 */
package com.zs.recycle.mian.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.bean.User
import com.zs.paypay.modulebase.utils.ActivityManager
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.TextChangedWatcher
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.utils.TypefaceUtil
import com.zs.recycle.mian.account.contract.LoginContract
import com.zs.recycle.mian.account.data.OperatorBean
import com.zs.recycle.mian.account.data.Operators
import com.zs.recycle.mian.account.dataprovider.Auth_code_login_advance_request
import com.zs.recycle.mian.account.dataprovider.List_member_operators_request
import com.zs.recycle.mian.account.dataprovider.Password_login_request
import com.zs.recycle.mian.account.dataprovider.Send_login_auth_code_request
import com.zs.recycle.mian.account.presenter.LoginPresenter
import com.zs.recycle.mian.home.HomeActivity

import kotlinx.android.synthetic.main.activity_check_login.*

import java.util.concurrent.TimeUnit

class CheckLoginActivity : BaseNetWorkActivity<LoginPresenter>(), LoginContract.View {

    /**
     * The two mode values held in mCurrentLoginType; updateLoginType toggles between them, and the
     * screen starts in password mode.
     */
    private val login_by_pass = 1
    private val login_by_phone_code = 2

    /**
     * Compared in onActivityResult to recognise the account-type choice that leads to
     * registration.
     */
    private val REQ_CODE_CHOOSE_ACCOUNT_TYPE = 1122
    /**
     * Seconds left before a new code may be requested; reset from mStay_code_time on each request
     * and decremented once per onTimeUp tick.
     */
    private var mCounter = 60
    private var mStay_code_time = 60
    private var mCurrentLoginType = login_by_pass
    private var mOperatorBean: OperatorBean? = null
    private var mAccount: String? = null
    /**
     * The operator chosen for this login; login() refuses while it is null, and its loginName is
     * sent as operatorLoginName.
     */
    var mOperators: Operators? = null

    /**
     * A null user does nothing. Inside run, this is the User, so the activity is named as
     * this@CheckLoginActivity. The user is saved with the typed account text, HomeActivity is
     * started with CLEAR_TOP, and this screen is removed from ActivityManager and finished.
     */
    override fun on_password_login_callback(user: User?) {
        user?.run {
            closeKeyBoard(et_pass)
            LocalUser.getLocalUser().setUser(this, et_account.text.toString())
            Launcher.with(this@CheckLoginActivity, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .execute()
            ActivityManager.removeActivity(this@CheckLoginActivity)
            finish()
        }
    }

    override fun on_login_callback() {
    }

    /**
     * Runs when the code request succeeds, so the countdown starts only after the server accepts
     * it.
     */
    override fun on_send_login_auth_code_callback() {
        postAuthCodeRequested()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_check_login
    }

    override fun initView() {
        super.initView()
        // hidePass together with isSelected = true fixes the toggle rule used by
        // changePasswordVisibility: selected means the password is masked.
        hidePass()
        showPass.isSelected = true
        intent.getParcelableExtra<OperatorBean>("OperatorBean")?.run {

            // memberType is compared as the string "4". For that type the picker is hidden and the
            // first operator is preselected; an empty or null list leaves mOperators null, so
            // login() shows the choose-operator toast.
            if (4.toString() == memberType) {

                select_operator.visibility = View.GONE
                operatorInfos?.let {
                    if (it.isNotEmpty()) {
                        mOperators = it[0]
                    }
                }
            } else {
                select_operator.visibility = View.VISIBLE
            }

            // Stores the bean through the same callback the presenter result uses, so
            // selectOperator can show its operatorInfos.
            on_list_member_operators_callback(this)
        }

        intent.getStringExtra("Account").run {
            et_account.text = this
        }
        // The get-code button starts enabled with its default label and accent colour.
        changeGetCodeViewStatus(true)
    }

    override fun createPresenter(): LoginPresenter = LoginPresenter(this)

    override fun initListener() {
        super.initListener()
        // throttleFirst lets one click through and drops the rest for a second. Only this toggle
        // also recomputes the login button for the new mode.
        changeLoginType.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            updateLoginType()
            updateLoginButtonEnable()
        }

        passLoginTitle.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            updateLoginType()
        }

        codeLoginTitle.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            updateLoginType()
        }

        showPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            changePasswordVisibility()
        }

        btn_login.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            login()
        }

        select_operator.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            closeKeyBoard(et_pass)
            selectOperator()
        }

        // An empty account sends nothing; the operator name is added only if an operator has been
        // chosen.
        tv_get_code.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {

            val account = et_account.text.toString()
            if (!TextUtils.isEmpty(account)) {
                presenter.send_login_auth_code(Send_login_auth_code_request().apply {
                    memberIdentity = account
                    mOperators?.let { operatorLoginName = it.loginName }
                })
            }
        }
        // Each edit in either field recomputes whether the login button may be enabled.
        et_pass.addTextChangedListener(object : TextChangedWatcher() {

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateLoginButtonEnable()
            }

        })

        et_code.addTextChangedListener(object : TextChangedWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                updateLoginButtonEnable()
            }

        })
    }

    /**
     * Only the field for the current mode counts. For example, in password mode with an empty
     * password and a typed code, the button is disabled. The setter is called only when the state
     * actually changes.
     */
    private fun updateLoginButtonEnable() {
        val pass = et_pass.text.toString()
        val code = et_code.text.toString()
        if (login_by_pass == mCurrentLoginType) {
            val enable = !TextUtils.isEmpty(pass)
            if (btn_login.isEnabled != enable) {
                btn_login.isEnabled = enable
            }
        } else {
            val enable = !TextUtils.isEmpty(code)
            if (btn_login.isEnabled != enable) {
                btn_login.isEnabled = enable
            }
        }
    }

    /**
     * Does nothing until an OperatorBean has been stored. options1 is checked against the list
     * size before it is used, and the label is then set to "操作员: " plus the chosen loginName.
     */
    private fun selectOperator() {
        mOperatorBean?.run {
            OptionsPickerBuilder(this@CheckLoginActivity,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    val infos = operatorInfos
                    if (infos != null && options1 < infos.size) {
                        mOperators = infos[options1]
                        select_operator.text = "操作员: ${mOperators?.loginName}"
                    }
                }).build<Operators>().run {
                this.setPicker(operatorInfos)
                this.show()
            }
        }

    }

    private fun query_list_member_operators(account: String?) {
        // TextUtils.isEmpty treats null as empty, so a null or blank account sends no request.
        if (!TextUtils.isEmpty(account)) {
            presenter.list_member_operators(List_member_operators_request().apply {
                this.memberIdentity = account
            })
        }
    }

    private fun login() {
        // The operator check comes first and applies to both modes.
        if (mOperators == null) {
            ToastUtils.show("请选择操作员")
            return
        }

        if (mCurrentLoginType == login_by_pass) {
            val account = et_account.text.toString()
            val pass = et_pass.text.toString()

            // The password is not checked here; updateLoginButtonEnable keeps the button disabled
            // while it is empty.
            presenter.password_login(Password_login_request().apply {
                this.memberIdentity = account
                this.password = pass
                this.operatorLoginName = mOperators?.loginName
            })
        } else if (mCurrentLoginType == login_by_phone_code) {
            val account = et_account.text.toString()
            val code = et_code.text.toString()
            // Code mode checks for an empty code itself and shows a toast instead of sending.
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码")
                return
            }
            presenter.auth_code_login_advance(Auth_code_login_advance_request().apply {
                this.memberIdentity = account
                this.authCode = code
                this.operatorLoginName = mOperators?.loginName
            })
        }
    }

    private fun updateLoginType() {
        // The mode is flipped first and the views then follow the new value. The active title gets
        // the accent colour, loginTypeTile names the current mode, and changeLoginType names the
        // other one.
        if (login_by_pass == mCurrentLoginType) {
            mCurrentLoginType = login_by_phone_code
        } else {
            mCurrentLoginType = login_by_pass
        }

        if (mCurrentLoginType == login_by_pass) {
            val selectTVColor = ContextCompat.getColor(this, R.color.colorAccent)
            changePasswordLoginVisibility(View.VISIBLE)
            getCodeContainer.visibility = View.GONE
            editPassContainer.visibility = View.VISIBLE
            passLoginTitle.setTextColor(selectTVColor)
            codeLoginTitle.setTextColor(Color.BLACK)
            loginTypeTile.setText(R.string.pass_Login)
            changeLoginType.setText(R.string.phone_Code_Login)
        } else if (mCurrentLoginType == login_by_phone_code) {
            val selectTVColor = ContextCompat.getColor(this, R.color.colorAccent)
            getCodeContainer.visibility = View.VISIBLE
            editPassContainer.visibility = View.GONE
            codeLoginTitle.setTextColor(selectTVColor)
            passLoginTitle.setTextColor(Color.BLACK)
            loginTypeTile.setText(R.string.phone_Code_Login)
            changeLoginType.setText(R.string.pass_Login)

        }
    }

    private fun changePasswordLoginVisibility(visibility: Int) {
    }

    private fun changePasswordVisibility() {
        // Toggled before the check, so a press that leaves the toggle selected masks the password
        // and a press that clears it shows the text.
        showPass.isSelected = !showPass.isSelected
        if (showPass.isSelected) {
            hidePass()
        } else {
            showPass()
        }
    }

    /**
     * 隐藏密码
     */
    private fun hidePass() {
        showPass.setText(R.string.font_pass_hide)
        TypefaceUtil.setHelveticaLTCompressedFont(showPass)
        et_pass.transformationMethod = PasswordTransformationMethod.getInstance()
        // Keeps the cursor at the end of the text after the transformation method is swapped.
        et_pass.setSelection(et_pass.text.length)
    }

    /**
     * 显示密码
     */
    private fun showPass() {
        et_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        showPass.setText(R.string.font_pass_open)
        TypefaceUtil.setHelveticaLTCompressedFont(showPass)
        // Same cursor placement as hidePass, so switching visibility never moves the caret away
        // from the end.
        et_pass.setSelection(et_pass.text.length)
    }

    private fun postAuthCodeRequested() {
        // The job is started with 1000 and its ticks arrive in onTimeUp. The counter is reset to
        // the full wait and the button is disabled until the countdown ends.
        startScheduleJob(1000)
        mCounter = mStay_code_time
        tv_get_code.isEnabled = false
        changeGetCodeViewStatus(false)
    }

    override fun onTimeUp(count: Int) {
        super.onTimeUp(count)
        // Pre-decrement: starting from 60, the first tick shows "59 s重新获取". The tick that reaches
        // 0 restores the button and stops the job, so the label counts 59 down to 1.
        if (--mCounter <= 0) {
            changeGetCodeViewStatus(true)
            stopScheduleJob()
        } else {
            tv_get_code.text = mCounter.toString() + " s重新获取"
        }
    }

    /**
     * The disabled branch changes only the colour; the label keeps its previous text until the
     * first onTimeUp tick rewrites it.
     */
    private fun changeGetCodeViewStatus(enable: Boolean) {
        tv_get_code.isEnabled = enable
        if (enable) {
            tv_get_code.setText(R.string.get_code)
            val selectTVColor = ContextCompat.getColor(this, R.color.colorAccent)
            tv_get_code.setTextColor(selectTVColor)
        } else {
            tv_get_code.setTextColor(Color.BLACK)
        }
    }

    override fun on_auth_code_login_advance_callback(user: User?) {
        // A successful code login is handled exactly like a password login.
        on_password_login_callback(user)
    }

    override fun on_list_member_operators_callback(operatorBean: OperatorBean) {
        mOperatorBean = operatorBean
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Opens registration only for an OK result with REQ_CODE_CHOOSE_ACCOUNT_TYPE and non-null
        // data; the type string is passed on unchanged and may be null.
        if (Activity.RESULT_OK == resultCode && requestCode == REQ_CODE_CHOOSE_ACCOUNT_TYPE && data != null) {
            val type = data.getStringExtra("register_account_type")
            Launcher.with(this@CheckLoginActivity, RegisterActivity::class.java)
                .putExtra("register_account_type", type)
                .execute()
        }
    }
}
