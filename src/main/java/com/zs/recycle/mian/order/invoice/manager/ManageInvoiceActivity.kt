/*
 * Hosts invoice list pages in a pager tied to a tab bar and shows one of two add buttons depending
 * on the selected page. Each button opens its add screen for a result. When either screen returns
 * RESULT_OK, the fragment at the page stored in mCurrentPage is refreshed if it is an
 * InvoiceListFragment. The page listener is registered in initView and removed in onDestroy, so
 * mCurrentPage follows the selection between those two calls.
 */
package com.zs.recycle.mian.order.invoice.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.CustomViewPager
import com.zs.recycle.mian.order.invoice.AddInvoiceActivity
import com.zs.recycle.mian.order.invoice.AddInvoiceGroupActivity
import com.zs.recycle.mian.order.invoice.adapter.InvoiceFragmentManager
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class ManageInvoiceActivity : BaseActivity() {

    private var mInvoiceFragmentManager: InvoiceFragmentManager? = null
    /**
     * Holds the index last delivered by onPageSelected and stays 0 until a selection happens.
     */
    private var mCurrentPage = 0
    var mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

            mCurrentPage = position

            // Only index 1 shows the add-group button; selecting 0 or 2 brings back the
            // add-invoice button.
            if (mCurrentPage == 1) {
                this@ManageInvoiceActivity.findViewById<TextView>(R.id.addInvoiceOrder).visibility = View.GONE
                this@ManageInvoiceActivity.findViewById<TextView>(R.id.addInvoiceGroup).visibility = View.VISIBLE
            } else {
                this@ManageInvoiceActivity.findViewById<TextView>(R.id.addInvoiceOrder).visibility = View.VISIBLE
                this@ManageInvoiceActivity.findViewById<TextView>(R.id.addInvoiceGroup).visibility = View.GONE
            }
        }
    }
    override fun getLayoutResID(): Int {
        return R.layout.activity_manage_invoice
    }

    override fun initView() {

        super.initView()


        this.findViewById<CustomViewPager>(R.id.customViewPager).setScrollEnable(false)

        this.mInvoiceFragmentManager = InvoiceFragmentManager(supportFragmentManager, this)
        this.findViewById<CustomViewPager>(R.id.customViewPager).setAdapter(this.mInvoiceFragmentManager)
        // Pages within two positions of the current one are kept rather than destroyed when the
        // selection moves.
        this.findViewById<CustomViewPager>(R.id.customViewPager).setOffscreenPageLimit(2)

        this.findViewById<CustomViewPager>(R.id.customViewPager).addOnPageChangeListener(mOnPageChangeListener)


        // With autoRefresh set to true, TabLayout rebuilds its tabs from the adapter's page titles
        // whenever the adapter's data changes.
        this.findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(this.findViewById<CustomViewPager>(R.id.customViewPager), true)

    }

    override fun initListener() {
        super.initListener()
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // cannot open the add screen twice.
        this.findViewById<TextView>(R.id.addInvoiceOrder).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(o: Unit) {
                    Launcher.with(this@ManageInvoiceActivity, AddInvoiceActivity::class.java)
                        .executeForResult(REQ_CODE_addInvoice)
                }
            })

        this.findViewById<TextView>(R.id.addInvoiceGroup).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(o: Unit) {
                    Launcher.with(this@ManageInvoiceActivity, AddInvoiceGroupActivity::class.java)
                        .executeForResult(REQ_CODE_addInvoiceGroup)
                }
            })
    }

    /**
     * These request codes tell the two add screens apart in onActivityResult, and both lead to the
     * same refresh.
     */
    val REQ_CODE_addInvoice = 322
    val REQ_CODE_addInvoiceGroup = 323

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results leave the list as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_addInvoice || requestCode == REQ_CODE_addInvoiceGroup) {
                // mCurrentPage picks the fragment. If the manager is null, no fragment is found,
                // or the fragment is of another type, the refresh is skipped.
                val fragment = mInvoiceFragmentManager?.getFragment(mCurrentPage)
                if (fragment != null && fragment is InvoiceListFragment) {
                    fragment.refreshData()
                }
            }
        }
    }

    override fun onDestroy() {

        // The ?. guard skips the removal when the pager view is not found, and the listener is
        // detached before the base class tears down.
        this.findViewById<CustomViewPager>(R.id.customViewPager)?.let {
            it.removeOnPageChangeListener(mOnPageChangeListener)
        }
        super.onDestroy()
    }

}
