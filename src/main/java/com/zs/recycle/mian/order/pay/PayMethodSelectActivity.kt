/*
 * Shows the pay-method selection layout and sets its title bar text to a fixed amount string.
 */
package com.zs.recycle.mian.order.pay

import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.view.TitleBar

class PayMethodSelectActivity:BaseActivity() {
    override fun getLayoutResID(): Int {
        return R.layout.activity_pay_method_select
    }

    override fun initView() {
        super.initView()
        val titleBar:TitleBar = findViewById(R.id.titleBar)
        titleBar.title = "$122.33"
    }
}
