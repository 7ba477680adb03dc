/*
 * Hosts the certificate-management pages in a ViewPager linked to a tab layout, with the pages
 * supplied by ManageCertificateFragmentManager. initView registers a page-change listener that
 * records the selected index. onDestroy unregisters that listener before the base class tears
 * down.
 */
package com.zs.recycle.mian.order.page.certificate

import androidx.viewpager.widget.ViewPager
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import kotlinx.android.synthetic.main.activity_manage_certificate.*

class ManageCertificateActivity : BaseActivity() {

    private lateinit var mManageCertificateFragmentManager: ManageCertificateFragmentManager
    private var mCurrentPage: Int = 0

    override fun getLayoutResID(): Int {
        return R.layout.activity_manage_certificate
    }

    override fun initView() {
        super.initView()

        customViewPager.setScrollEnable(false)
        // This runs before the adapter is set. With auto-refresh set to true, the tab layout
        // repopulates its tabs once the pager's adapter is attached.
        tabLayout.setupWithViewPager(customViewPager, true)

        mManageCertificateFragmentManager = ManageCertificateFragmentManager(supportFragmentManager, this)
        customViewPager.adapter = mManageCertificateFragmentManager

        // Keeps up to two pages on each side of the current one alive, so switching tabs doesn't
        // recreate them.
        customViewPager.offscreenPageLimit = 2

        customViewPager.addOnPageChangeListener(mOnPageChangeListener)


    }

    var mOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            mCurrentPage = position
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onDestroy() {
        if (customViewPager != null) {
            customViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        }
        super.onDestroy()
    }

}
