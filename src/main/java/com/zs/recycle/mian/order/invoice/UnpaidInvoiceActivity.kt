/*
 * Shows a screen built only from the activity_unpaid_invoice layout, with no logic of its own.
 */
package com.zs.recycle.mian.order.invoice

import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity

/**
 * 未缴费发票
 */
class UnpaidInvoiceActivity : BaseActivity() {
    override fun getLayoutResID(): Int {
        return R.layout.activity_unpaid_invoice
    }
}
