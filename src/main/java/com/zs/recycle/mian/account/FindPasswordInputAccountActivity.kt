/*
 * Collects a phone number or email to recover a password, behind a slide-to-verify control. The
 * continue button is enabled only after the slider reports success. A tap then checks the account
 * format: bad input shows a toast, and good input opens CheckCodeActivity with the account in the
 * "Account" extra. Both paths end in reset(), so every new attempt needs another slide.
 */
package com.zs.recycle.mian.account

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.set.CheckCodeActivity
import com.zs.recycle.mian.utils.CheckAccountUtils
import com.zs.recycle.mian.view.SlideButton
import kotlinx.android.synthetic.main.activity_find_password_inout_account.*
import java.util.concurrent.TimeUnit

//输入手机号或者邮箱
class FindPasswordInputAccountActivity : BaseActivity() {
    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()

        // Only a true status acts; a false status leaves the button and the slider text unchanged.
        slideButton.setOnSlideListener(SlideButton.OnSlideListener { status ->
            if (status) {
                btn_login.isEnabled = true
                slideButton.setButtonText("验证成功")
            }
        })

        // throttleFirst drops further taps for one second, so a quick double tap cannot open
        // CheckCodeActivity twice.
        btn_login.clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            val account = et_account.text.toString()
            if (!CheckAccountUtils.isLegalAccount(account)) {
                ToastUtils.show("请输入合法手机或者邮箱")
                reset()
                return@subscribe
            }
            Launcher.with(this@FindPasswordInputAccountActivity, CheckCodeActivity::class.java)
                    .putExtra("Account", account)
                    .execute()
            et_account.isEnabled = true
            reset()
        }
    }

    /**
     * Disables the button again and puts back the slider prompt, so the verification cannot be
     * reused for a second submission.
     */
    fun reset(){
        btn_login.isEnabled = false
        slideButton.resetButtonView("按住滑块拖到最右边")
    }

    override fun getLayoutResID(): Int = R.layout.activity_find_password_inout_account

}
