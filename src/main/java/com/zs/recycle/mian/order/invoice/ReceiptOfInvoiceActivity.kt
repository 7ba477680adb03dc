/*
 * Hosts two tabs, unconfirmed and confirmed invoices, over a pager whose pages come from
 * ReceiveInvoiceFragmentAdapter. Swiping is turned off, so tab taps drive the pager through
 * mOnTabSelectedListener. mOnPageChangeListener records the current page and moves the tab
 * indicator to match. Both listeners are kept in fields so onDestroy can detach the same
 * instances.
 */
package com.zs.recycle.mian.order.invoice

import android.graphics.Color

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.recycle.mian.order.invoice.adapter.ReceiveInvoiceFragmentAdapter
import kotlinx.android.synthetic.main.activity_receipt_of_invoice.*

class ReceiptOfInvoiceActivity : BaseActivity() {

    override fun getLayoutResID(): Int = R.layout.activity_receipt_of_invoice
    private var mReceiveInvoiceFragmentAdapter: ReceiveInvoiceFragmentAdapter?=null
    // Written only by onPageSelected; it holds 0 until the page first changes.
    private var mCurrentPage=0

    override fun initView() {
        super.initView()
        val unConfirmInvoiceTab = tabLayout.newTab().apply { text = "未确认发票" }
        val confirmedInvoiceTab = tabLayout.newTab().apply { text = "已确认发票" }

        tabLayout.addTab(unConfirmInvoiceTab)
        tabLayout.addTab(confirmedInvoiceTab)

        // With swiping off, only tab selection changes the page.
        customViewPager.setScrollEnable(false)
        mReceiveInvoiceFragmentAdapter = ReceiveInvoiceFragmentAdapter( supportFragmentManager,this)
        customViewPager.adapter = mReceiveInvoiceFragmentAdapter
        // A limit of 2 keeps both fragments alive, so switching tabs does not rebuild them.
        customViewPager.offscreenPageLimit = 2

        customViewPager.addOnPageChangeListener(mOnPageChangeListener)
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener)
    }

    var mOnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            mCurrentPage = position
            // Moves the indicator and selected-tab text to match the page; setScrollPosition does
            // not select a tab, so it does not call onTabSelected again.
            tabLayout.setScrollPosition(position, 0f, true)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    var mOnTabSelectedListener = object :TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.apply {
                // Setting currentItem to a different page calls onPageSelected, which updates
                // mCurrentPage.
                customViewPager.currentItem = position
                customView?.setBackgroundColor(Color.RED)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same listener objects that initView added, using the references kept in
        // these fields.
        customViewPager.removeOnPageChangeListener(mOnPageChangeListener)
        tabLayout.removeOnTabSelectedListener(mOnTabSelectedListener)
    }
}
