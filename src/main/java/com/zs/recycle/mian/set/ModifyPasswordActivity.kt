/*
 * Collects the old, new and confirmation passwords, checks them locally, and sends a change
 * request through the presenter. On a successful result it opens the login screen and closes
 * itself. Each of the three fields has a toggle view whose isSelected flag records whether that
 * field's text is shown. initView resets all three fields to masked and unselected, and each
 * toggle's click handler flips the flag and then applies the matching show or hide helper. Taps on
 * the submit button and the toggles are throttled to the first one per second.
 */
package com.zs.recycle.mian.set

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.RegularExpUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.account.LoginActivity
import com.zs.recycle.mian.set.contract.ModifyPasswordContract
import com.zs.recycle.mian.set.dataprovider.Reset_login_password_simple_request
import com.zs.recycle.mian.set.presenter.ModifyPasswordPresenter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_modify_password.*
import java.util.concurrent.TimeUnit

class ModifyPasswordActivity : BaseNetWorkActivity<ModifyPasswordPresenter>(), ModifyPasswordContract.View {
    override fun createPresenter(): ModifyPasswordPresenter {
        // The presenter gets this view so it can report back through
        // on_reset_login_password_simple_callback.
        return ModifyPasswordPresenter(this);
    }

    override fun initView() {
        super.initView()
        // Each hide helper sets the icon and masks the field, and the selected flag is cleared to
        // match, so the first tap on a toggle shows the text.
        hideOldPass();
        oldPasswordShow.isSelected =false
        hideFirstInputPass()
        newPasswordShow.isSelected =false
        hideConfirmPass()
        confirm_new_passShow.isSelected =false
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst passes the first tap and drops any tap within the next second, so a double
        // tap sends only one request.
        btnSubmit.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                submitPass();
            }
        })
        oldPasswordShow.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                changeOldPasswordVisibility();
            }
        })
        newPasswordShow.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                changePasswordVisibility();
            }
        })
        confirm_new_passShow.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                changeConfirmPasswordVisibility();
            }

        })
    }


    /**
     * 隐藏密码
     */
    private fun hideFirstInputPass() {
        newPasswordShow.setFontText(R.string.font_pass_hide)
        // PasswordTransformationMethod masks each character, and the field's text itself is
        // unchanged.
        et_new_pass.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 显示密码
     */
    private fun showFirstInputPass() {
        // Swapping in HideReturnsTransformationMethod shows the characters unmasked, and the field
        // keeps its content.
        et_new_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        newPasswordShow.setFontText(R.string.font_pass_open)
    }

    /**
     * 显示-隐藏密码
     */
    private fun changePasswordVisibility() {
        // The flag flips first, and its new value picks the helper: unselected becomes selected,
        // so the text is shown.
        newPasswordShow.isSelected = !newPasswordShow.isSelected
        if (newPasswordShow.isSelected) {
            showFirstInputPass();
        } else {
            hideFirstInputPass();
        }
    }


    private fun changeConfirmPasswordVisibility() {
        confirm_new_passShow.isSelected = !confirm_new_passShow.isSelected
        if (confirm_new_passShow.isSelected) {
            showConfirmPass();
        } else {
            hideConfirmPass();
        }
    }

    /**
     * 隐藏密码
     */
    private fun hideConfirmPass() {
        confirm_new_passShow.setFontText(R.string.font_pass_hide)
        et_confirm_new_pass.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 显示密码
     */
    private fun showConfirmPass() {
        et_confirm_new_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        confirm_new_passShow.setFontText(R.string.font_pass_open)
    }

    /**
     * 显示-隐藏旧密码
     */
    private fun changeOldPasswordVisibility() {
        // Works the same way as the other two toggles, but for the old-password field.
        oldPasswordShow.isSelected = !oldPasswordShow.isSelected
        if (oldPasswordShow.isSelected) {
            showOldPass();
        } else {
            hideOldPass();
        }
    }

    /**
     * 隐藏旧密码
     */
    private fun hideOldPass() {
        oldPasswordShow.setFontText(R.string.font_pass_hide)
        et_origin_pass.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 显示旧密码
     */
    private fun showOldPass() {
        oldPasswordShow.setFontText(R.string.font_pass_open)
        et_origin_pass.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    /**
     * The checks run in order: any field empty, new and confirmation differ, new equals old, new
     * is all digits, then the length check. The first failing check shows its toast and returns,
     * so at most one message appears and no request is sent. For example, a new password of
     * 12345678 stops at the all-digits check.
     */
    private fun submitPass() {
        val originPass = et_origin_pass.text.toString()
        val newPass = et_new_pass.text.toString()
        val confirmPass = et_confirm_new_pass.text.toString()
        if (TextUtils.isEmpty(originPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(confirmPass)) {
            ToastUtils.show("请输入密码")
            return
        }
        if (newPass != confirmPass) {
            ToastUtils.show("两次密码不一致")
            return
        }
        if (originPass == newPass) {
            ToastUtils.show("新旧密码不能相同")
            return
        }
        // 纯数字
        if (RegularExpUtils.isOnlyNumber(newPass)) {
            ToastUtils.show("密码不能只包含数字")
            return
        }
        // The confirmation equals the new password by this point, so this checks the new
        // password's length. Lengths 8 through 16 pass, while 7 and 17 are rejected.
        if (confirmPass.length < 8 || confirmPass.length > 16) {
            ToastUtils.show("密码长度必须大于等于8位小于16位")
            return
        }
        // Only the old and new passwords are sent, because the confirmation is used only for the
        // local match check.
        val request = Reset_login_password_simple_request();
        request.oldPassword = originPass
        request.newPassword = newPass
        presenter.reset_login_password_simple(request)
    }

    /**
     * On false nothing happens here and the user stays on this screen. On true the login screen is
     * launched and this one is finished, so Back does not return to it.
     */
    override fun on_reset_login_password_simple_callback(result: Boolean) {
        if (result) {
            Launcher.with(this, LoginActivity::class.java).execute();
            finish();
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_modify_password
    }

}
