package com.zs.recycle.mian.order.page

import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity

/**
 * Screen that only inflates the title-bar refresh-list layout, adding no data or listeners of its
 * own.
 */
class MyFreightActivity: BaseActivity()  {

    override fun getLayoutResID(): Int {
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }

}
