/*
 * Offers four account roles to register as: factory, recycling station, waste-utilization
 * enterprise and driver. Each role button opens RegisterActivity with its role number from 1 to 4
 * in the "register_account_type" extra. Every button, including the hint button that shows a
 * centered toast, ignores repeat taps for one second after a handled tap.
 */
package com.zs.recycle.mian.account

import android.view.Gravity
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_choose_account_type.*
import java.util.concurrent.TimeUnit

//选择注册账户类型
class ChooseAccountTypeActivity : BaseActivity() {
    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
        //工厂
        industrial.clicks().throttleFirst(1L,TimeUnit.SECONDS).subscribe {
            setUserType(1)
        }
        //回收站
        recycling_enterprise.clicks().throttleFirst(1L,TimeUnit.SECONDS).subscribe {
            setUserType(2)
        }
        //废物利用企业
        Waste_utilization_enterprise.clicks().throttleFirst(1L,TimeUnit.SECONDS).subscribe {
            setUserType(3)
        }
        //司机
        driver.clicks().throttleFirst(1L,TimeUnit.SECONDS).subscribe {
            setUserType(4)
        }

        showAccountHint.clicks().throttleFirst(1L,TimeUnit.SECONDS).subscribe {
            ToastUtils.show("请根据您的企业类型选择您需要注册的角色.",Gravity.CENTER)
        }
    }

    /**
     * The role number is sent as a String, so 3 arrives as "3" and must be read with
     * getStringExtra. LoginActivity uses the same key when it forwards a role to RegisterActivity.
     */
    private fun setUserType(type:Int){
        Launcher.with(this,RegisterActivity::class.java)
                .putExtra("register_account_type", type.toString())
                .execute()
    }

    override fun getLayoutResID(): Int = R.layout.activity_choose_account_type

}
