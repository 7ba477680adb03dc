/*
 * Shows the registration-complete screen; both its button and the back key clear the open
 * activities and open the login screen.
 */
package com.zs.recycle.mian.account

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.ActivityManager
import com.zs.paypay.modulebase.utils.Launcher

import kotlinx.android.synthetic.main.activity_register_success.*

import java.util.concurrent.TimeUnit

class RegisterSuccessActivity : BaseActivity() {
    override fun initListener() {
        super.initListener()
        back_and_login.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            backAndLogin()
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_register_success
    }

    override fun onBackPressed() {
        backAndLogin()
    }

    /**
     * Calls ActivityManager.finishAllActivity before launching LoginActivity, then finishes this
     * activity as well.
     */
    private fun backAndLogin() {
        ActivityManager.finishAllActivity()
        Launcher.with(this, LoginActivity::class.java)
            .execute()
        finish()
    }
}
