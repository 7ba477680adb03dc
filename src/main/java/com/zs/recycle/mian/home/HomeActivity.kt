package com.zs.recycle.mian.home

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.jpush.android.api.JPushInterface

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.AppVersion
import com.zs.paypay.modulebase.request.AppVersionReq
import com.zs.paypay.modulebase.utils.ActivityManager
import com.zs.paypay.modulebase.utils.ApplicationMarketUtils
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.home.behavior.HomeBehaviorFactory
import com.zs.recycle.mian.home.contract.MainContract
import com.zs.recycle.mian.home.dataprovider.Update_user_push_token_request
import com.zs.recycle.mian.home.presenter.MainPresenter

import kotlinx.android.synthetic.main.activity_home_main.*

class HomeActivity : BaseNetWorkActivity<MainPresenter>(), MainContract.view {
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    private var HOME_PAGE_INDEX = 0
    private val MINE_PAGE_INDEX = 1
    private var mMainFragmentPager: MainFragmentPager? = null
    override fun initView() {
        super.initView()
        mMainFragmentPager = MainFragmentPager(supportFragmentManager)
        viewPager.adapter = mMainFragmentPager
        // Every other activity is finished so this screen sits at the bottom of the back stack,
        // leaving nothing behind it when it is closed.
        ActivityManager.finishAllActivityExcept(this) //关闭其他Activity，保证maActivity处于页面栈的最下方

        bottomNavigationView.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(it: MenuItem): Boolean {
                when (it.itemId) {
                    R.id.home -> {
                        viewPager.currentItem = HOME_PAGE_INDEX
                        return true
                    }
                    R.id.mine -> {
                        viewPager.currentItem = MINE_PAGE_INDEX
                        return true
                    }
                }
                return false
            }

        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position == HOME_PAGE_INDEX) {
                    bottomNavigationView.setSelectedItemId(R.id.home)
                } else if (position == MINE_PAGE_INDEX) {
                    bottomNavigationView.setSelectedItemId(R.id.mine)
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        val registrationID = JPushInterface.getRegistrationID(this)
        if (!TextUtils.isEmpty(registrationID)) {
            presenter.update_user_push_token(Update_user_push_token_request(registrationID))
        }
        Log.d(TAG, "registrationID:  $registrationID")

        presenter.get_update_strategy(AppVersionReq())
    }

    override fun on_update_user_push_token_callback(
        result: Boolean,
        update_user_push_token_request: Update_user_push_token_request?
    ) {

    }

    // A null result shows nothing; a forced update is shown every time, even for a version the
    // user chose to ignore.
    override fun onGet_update_strategyCallback(appVersion: AppVersion?) {
        appVersion ?: return
        if (appVersion.isForceUpdate) {
            showUpdateDialog(appVersion)
        } else if (appVersion.hasNewVersion()) {
            val versionSet = Preference.get().ignoreVersionSet
            // The dialog shows when no ignore set exists, or when add() returns true because the
            // version was not in the set yet; a version that is already there is skipped.
            if (versionSet == null || versionSet.add(appVersion.version)) {
                showUpdateDialog(appVersion)
            }
        }
    }

    private fun showUpdateDialog(appVersion: AppVersion) {
        val dialog: SmartDialog = SmartDialog.with(this)
            .setTitle(appVersion.subject)
            .setMessage(appVersion.content)
            .setCancelableOnTouchOutside(false)
        // The ignore button is offered only for an optional update, so a forced update cannot be
        // waved away.
        if (appVersion.hasNewVersion()) {
            dialog.setNegative(R.string.Ignore_this_update, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface) {
                    dialog.dismiss()
                    // The version is written to preferences only when the user picks ignore, so
                    // later checks for it return early.
                    Preference.get().setIgnoreVersionSet(appVersion.version)
                }
            })
        }
        dialog.setPositive(R.string.Update_now, object : SmartDialog.OnClickListener {
            override fun onClick(di: DialogInterface) {
                if (!TextUtils.isEmpty(appVersion.downloadUrl)) {
                    ApplicationMarketUtils.openSystemBrowser(this@HomeActivity, appVersion.downloadUrl)
                } else {
                    ApplicationMarketUtils.open(this@HomeActivity)
                }
                // For a forced update the dialog stays open after the store or browser opens, and
                // with outside touches off the user cannot get past it.
                if (appVersion.hasNewVersion()) {
                    di.dismiss()
                }
            }
        })
        dialog.show()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_home_main
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }

    // The page order must match HOME_PAGE_INDEX and MINE_PAGE_INDEX, because the bottom bar and
    // the pager sync through those indices.
    private class MainFragmentPager(private val mFragmentManager: FragmentManager) :
        FragmentPagerAdapter(mFragmentManager) {

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return HomeBehaviorFactory.getHomeFragment()
                1 -> return MineFragment.newInstance()
            }
            // Positions beyond getCount get an empty Fragment instead of an exception.
            return Fragment()
        }

        fun getFragment(position: Int): Fragment? {
            // This tag follows the FragmentPagerAdapter naming scheme
            // "android:switcher:<containerId>:<position>", so it finds a page only after the
            // adapter has added it.
            return mFragmentManager.findFragmentByTag("android:switcher:" + (R.id.viewPager) + ":" + position)
        }

        override fun getCount(): Int {
            return 2
        }

    }

}
