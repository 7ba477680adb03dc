/*
 * Collects a new login password twice, validates it, and sends it either as a password-recovery
 * request or as a registration request, depending on the "Action" intent extra. initView reads the
 * extras, copies the serial number from the passed CheckCodeRes into the request objects and masks
 * both password fields. initListener wires the submit button and the two visibility toggles. The
 * presenter makes the network call and reports back through the two callback methods, which choose
 * the next screen. Both request objects are held as fields, so the serial number set in initView
 * is still there when submit fills in the password.
 */
package com.zs.recycle.mian.account

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.RegularExpUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.utils.TypefaceUtil
import com.zs.recycle.mian.account.contract.SetLoginPasswordContract
import com.zs.recycle.mian.account.data.CheckCodeRes
import com.zs.recycle.mian.account.dataprovider.RegisterConfirmReq
import com.zs.recycle.mian.account.presenter.SetLoginPasswordPresenter
import com.zs.recycle.mian.set.dataprovider.Retrieve_login_password_advance_request
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SetLoginPassWordActivity : BaseNetWorkActivity<SetLoginPasswordPresenter>(),
    SetLoginPasswordContract.View {

    override fun getLayoutResID(): Int {
        return R.layout.activity_set_login_password
    }

    override fun createPresenter(): SetLoginPasswordPresenter {
        return SetLoginPasswordPresenter(this)
    }

    override fun initView() {
        super.initView()

        // Only the exact value "forget_pass" selects the recovery path; null or any other value
        // leads to registration on submit.
        mAction = intent.getStringExtra("Action")
        mCheckCodeRes = intent.getParcelableExtra("CheckCodeRes")

        // Without a CheckCodeRes extra the registration request gets no serial number, and the
        // recovery branch below passes null through its safe call.
        if (mCheckCodeRes != null) {
            mRegisterConfirmReq.setSerialNo(mCheckCodeRes!!.getSerialNo())
        }

        if ("forget_pass" == mAction) {
            mRetrieve_login_password_advance_request.setSerialNo(mCheckCodeRes?.getSerialNo())
        }

        val showOriginPass = findViewById<TextView>(R.id.showOriginPass)
        val originPass = findViewById<EditText>(R.id.et_origin_pass)
        // changePasswordVisibility flips the toggle's selected state, so calling it once here
        // turns an unselected toggle selected, which masks the field from the start.
        changePasswordVisibility(showOriginPass, originPass)

        val tvShowConfirmPass = findViewById<TextView>(R.id.showConfirmPass)
        val confirmPassword = findViewById<EditText>(R.id.et_confirm_origin_pass)
        changePasswordVisibility(tvShowConfirmPass, confirmPassword)

        // The account label is filled only when the stored user has an account number; otherwise
        // it keeps its layout text.
        val localUser = LocalUser.getLocalUser()
        val accountNum = localUser.getAccountNum()
        if (accountNum != null) {
            val tvAccount = findViewById<TextView>(R.id.account)

            tvAccount.text = accountNum
        }
    }

    override fun initListener() {
        super.initListener()

        val nextTv = findViewById<TextView>(R.id.next)
        // throttleFirst lets the first click in each one-second window through and drops the rest,
        // so a quick double tap does not send the request twice.
        nextTv.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                val originPass = findViewById<EditText>(R.id.et_origin_pass)
                val firstPwd = originPass.getText().toString()

                val confirmPass =findViewById<EditText>(R.id.et_confirm_origin_pass)
                val secondPwd = confirmPass.getText().toString()

                // The checks run in this order and stop at the first failure: an empty field
                // returns silently with no message, then a mismatch, then a digits-only password,
                // then the length.
                if (TextUtils.isEmpty(firstPwd) || TextUtils.isEmpty(secondPwd)) {
                    return
                }

                if (firstPwd != secondPwd) {
                    ToastUtils.show(R.string.twice_pass_is_different)
                    return
                }

                // For example, "12345678" is rejected here even though its length is valid, while
                // "abc12345" passes.
                if (RegularExpUtils.isOnlyNumber(firstPwd)) {
                    ToastUtils.show("密码不能只包含数字")
                    return
                }

                // Both entries are equal at this point, so one length check is enough; lengths 8
                // through 16 inclusive pass, while 7 or 17 characters are rejected.
                if (secondPwd.length < 8 || secondPwd.length > 16) {
                    ToastUtils.show("密码长度必须大于等于8位小于16位")
                    return
                }

                if (("forget_pass" == mAction)) { // 找回登录密码
                    mRetrieve_login_password_advance_request.setSerialNo(mCheckCodeRes?.getSerialNo())
                    mRetrieve_login_password_advance_request.setPassword(secondPwd)

                    presenter.retrieve_login_password_advance(mRetrieve_login_password_advance_request)
                } else { // 注册
                    setLoginPassword()
                }
            }
        })

        val showOriginPass = findViewById<TextView>(R.id.showOriginPass)
        // Each toggle click looks up its field again and flips the masking, so the masked state
        // always follows the toggle's selected flag.
        showOriginPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                val originPass = findViewById<EditText>(R.id.et_origin_pass)
                changePasswordVisibility(showOriginPass, originPass)
            }
        })

        val tvShowConfirmPass = findViewById<TextView>(R.id.showConfirmPass)
        tvShowConfirmPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                val confirmPass =findViewById<EditText>(R.id.et_confirm_origin_pass)
                changePasswordVisibility(tvShowConfirmPass, confirmPass)
            }
        })
    }

    private fun changePasswordVisibility(view: TextView, editText:EditText) {
        // The selected flag is the only record of state here: selected means masked, unselected
        // means visible.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            hidePass(view, editText)
        } else {
            showPass(view, editText)
        }
    }

    private fun hidePass(view: TextView, editText: EditText) {
        view.setText(R.string.font_pass_hide)
        TypefaceUtil.setHelveticaLTCompressedFont(view)
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance())
        // Puts the cursor back at the end of the typed text after the display change, so further
        // typing appends.
        editText.setSelection(editText.getText().length)
    }

    private fun showPass(view: TextView, editText: EditText) {
        editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance())
        view.setText(R.string.font_pass_open)
        TypefaceUtil.setHelveticaLTCompressedFont(view)
        editText.setSelection(editText.getText().length)
    }

    /**
     * Reads only the first field; the submit handler has already checked that it equals the
     * confirmation field. The request still carries the serial number set in initView.
     */
    private fun setLoginPassword() {
        val originPass = findViewById<EditText>(R.id.et_origin_pass)
        val password = originPass.getText().toString()

        mRegisterConfirmReq.setLoginPassword(password)
        presenter.register_advance(mRegisterConfirmReq)
    }

    /**
     * After a successful recovery this opens LoginActivity and closes this screen, so back does
     * not return to the password form.
     */
    override fun on_retrieve_login_password_advance_callback() {
        Launcher.with(this, LoginActivity::class.java).execute()

        finish()
    }

    /**
     * Opens RegisterSuccessActivity only on a true result and, unlike the recovery path, leaves
     * this screen open; on false nothing happens here.
     */
    override fun onRegister_advanceCallback(result: Boolean) {
        if(result) {
            Launcher.with(this, RegisterSuccessActivity::class.java)
                .execute()
        }
    }

    /**
     * Set once in initView from the launching intent; null when the extra is absent.
     */
    private var mAction: String? = null
    private var mCheckCodeRes :CheckCodeRes? = null

    /**
     * Created with the activity and filled in stages: the serial number in initView, the password
     * on submit.
     */
    var mRegisterConfirmReq = RegisterConfirmReq()
    var mRetrieve_login_password_advance_request = Retrieve_login_password_advance_request()
}
