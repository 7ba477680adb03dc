package com.zs.recycle.mian.home

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View

import cn.jpush.android.api.JPushInterface

import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.net.mvp.BasePresenter
import com.zs.paypay.modulebase.net.mvp.IBaseView
import com.zs.paypay.modulebase.utils.EventBusUtils
import com.zs.recycle.mian.home.adapter.MyBannerAdapter
import com.zs.recycle.mian.home.behavior.HomeBehaviorFactory
import com.zs.recycle.mian.home.data.BannerData
import com.zs.recycle.mian.home.data.HomeMessageCount
import com.zs.recycle.mian.message.dataprovider.Query_message_list_request
import com.zs.recycle.mian.message.push.PushMessage
import com.zs.recycle.mian.view.badgeview.Badge
import com.zs.recycle.mian.view.badgeview.QBadgeView

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class HomeBaseFragment<P : BasePresenter<*>> : BaseNetWorkFragment<P>(), IBaseView {

    var mBanner: View? = null
    var mBannerView: Banner<BannerData, MyBannerAdapter>? = null
    lateinit var mMyBannerAdapter: MyBannerAdapter

    var mSmartRefreshLayout: SmartRefreshLayout? = null

    var mQBadgeViewHashMap = HashMap<String, Badge>()

    var mQuery_message_list_request = Query_message_list_request()
    override fun initView() {
        super.initView()
        // pageSize 1 with page 1 fetches at most one message per request.
        mQuery_message_list_request.currentPage = 1
        mQuery_message_list_request.pageSize = 1

        mMyBannerAdapter = MyBannerAdapter(activity)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and removed in onDestroy, so push events reach the fragment while
        // it is off-screen but never after it is destroyed.
        EventBusUtils.register(this)
    }


    override fun onDestroy() {
        EventBusUtils.unregister(this)
        super.onDestroy()
    }

    override fun initListener() {
        super.initListener()
        // The spinner is closed after a fixed 555 ms whatever the refresh outcome, so a slow or
        // failing refresh never leaves it spinning.
        mSmartRefreshLayout?.setOnRefreshListener(OnRefreshListener {
            refreshData()
            mSmartRefreshLayout?.postDelayed(object : Runnable {
                override fun run() {
                    mSmartRefreshLayout?.finishRefresh()
                }
            }, 555)

        })
    }

    override fun onResume() {
        super.onResume()
        mBannerView?.start()
        refreshData()
        val registrationID = JPushInterface.getRegistrationID(context)
        Log.d(TAG, "registrationID:  $registrationID")
        val homeBehavior = HomeBehaviorFactory.getHomeBehavior()
        homeBehavior?.let { updateAccountName(it.accountTypeName) }

    }

    override fun onStop() {
        super.onStop()
        mBannerView?.stop()
    }

    private fun initBanner() {
        // This builds its own adapter, separate from mMyBannerAdapter; the banner uses this one.
        val mainBannerAdapter = MyBannerAdapter(activity)
        mBannerView?.let {
            it.setAdapter(mainBannerAdapter)
            it.setIndicator(CircleIndicator(activity))
            it.setIndicatorSelectedColorRes(R.color.colorAccent)
            it.setIndicatorNormalColorRes(R.color.common_diver)
            it.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            it.setIndicatorSpace(BannerUtils.dp2px(20f))
            it.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(10f)))
            // Indicator widths are passed as 10 and 20 with no dp2px conversion, unlike the space
            // and margins above.
            it.setIndicatorWidth(10, 20)
        }
    }

    protected open fun refreshData() {

    }

    protected open fun updateAccountName(accountTypeName: String?) {

    }

    /**
     * A null or empty list hides the banner container; a null list leaves the current banner data
     * unchanged.
     */
    fun setBannerList(bannerDataList: List<BannerData>?) {
        if (bannerDataList != null) {
            if (bannerDataList.isEmpty()) {
                mBanner?.setVisibility(View.GONE)
            } else {
                mBanner?.setVisibility(View.VISIBLE)
            }
            mBannerView?.setDatas(bannerDataList)
        }
        if (bannerDataList == null) {
            mBanner?.setVisibility(View.GONE)
        }
    }

    fun setBanner(view: View) {
        mBanner = view
        // The cast needs the view passed in to be a Banner, or it throws ClassCastException.
        mBannerView = mBanner as Banner<BannerData, MyBannerAdapter>?
        initBanner()
    }

    fun setSmartRefreshLayout(view: SmartRefreshLayout) {
        mSmartRefreshLayout = view
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushEvent(pushMessage: PushMessage) {
        onReceivePushEvent(pushMessage)
    }

    protected open fun onReceivePushEvent(pushMessage: PushMessage) {

    }

    /**
     * Spelled out so overriding subclasses and callers from Java keep the default 15/1 offsets.
     */
    protected open fun handle(view: View) {
        handle(view, 15f, 1f)
    }

    protected open fun handle(view: View, offsetX: Float = 15f, offsetY: Float = 1f) {
        // Hidden or gone views get no badge, so showCount later finds nothing for their key and
        // skips them.
        if (view.getVisibility() == View.VISIBLE) {
            val badge = createQBadgeView(view, offsetX, offsetY)
            // The view's tag must be a String matching one of the HomeMessageCount keys, or the
            // cast fails or the badge is never found.
            val key = view.getTag() as String
            mQBadgeViewHashMap.put(key, badge)
        }
    }

    fun createQBadgeView(view: View, offsetX: Float = 15f, offsetY: Float = 1f): Badge {
        return QBadgeView(activity).bindTarget(view)
            .setBadgeGravity(Gravity.TOP or Gravity.END)
            .setGravityOffset(offsetX, offsetY, false)
            .setBadgeBackgroundColor(Color.RED)
    }

    protected open fun showHomeNotHandleMessageCount(homeMessageCount: HomeMessageCount?) {
        if (homeMessageCount != null) {
            showCount(
                homeMessageCount.unAcceptCount,
                mQBadgeViewHashMap.get(HomeMessageCount.Key_unAcceptCount)
            )
            showCount(
                homeMessageCount.unReceivedCount,
                mQBadgeViewHashMap.get(HomeMessageCount.Key_unReceivedCount)
            )
            showCount(
                homeMessageCount.unPayCount, mQBadgeViewHashMap.get(HomeMessageCount.Key_unPayCount)
            )
            showCount(
                homeMessageCount.unInvoiceCount,
                mQBadgeViewHashMap.get(HomeMessageCount.Key_unInvoiceCount)
            )
            showCount(
                homeMessageCount.unTaxCount, mQBadgeViewHashMap.get(HomeMessageCount.Key_unTaxCount)
            )
            showCount(
                homeMessageCount.unForwardingCount,
                mQBadgeViewHashMap.get(HomeMessageCount.Key_unForwardingCount)
            )
            showCount(
                homeMessageCount.unReceiveInvoiceCount,
                mQBadgeViewHashMap.get(HomeMessageCount.Key_unReceiveInvoiceCount)
            )
        }
    }

    /**
     * Counts of 100 or more show "99+"; for example 150 becomes "99+" and 42 stays "42". Zero or
     * negative hides the badge without animation.
     */
    fun showCount(count: Int, qBadgeView: Badge?) {
        qBadgeView?.apply {
            if (count > 0) {
                if (count > 99) {
                    setBadgeText("99+")
                } else {
                    setBadgeText(count.toString())
                }
            } else {
                qBadgeView.hide(false)
            }
        }
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

}
