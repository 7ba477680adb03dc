/*
 * Menu screen for operator settings with two entries: managePart opens ManagePartActivity and
 * manageAccount opens ManageAccountActivity. Both clicks are throttled to the first tap per
 * second, so a double tap starts only one screen.
 */
package com.zs.recycle.mian.set.operator

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.Launcher

import kotlinx.android.synthetic.main.activity_manage_operator.*

import java.util.concurrent.TimeUnit

/**
 * 设置操作员管理
 */
class ManageOperatorActivity : BaseActivity() {




    override fun initListener() {
        super.initListener()
        managePart.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                //打开角色管理页面
                Launcher.with(this,ManagePartActivity::class.java)
                    .execute()
            }
        manageAccount.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                //打开账号管理页面
                Launcher.with(this,ManageAccountActivity::class.java)
                    .execute()
            }

    }

    /**
     * This layout supplies the managePart and manageAccount views used through the synthetic
     * import.
     */
    override fun getLayoutResID() = R.layout.activity_manage_operator
}
