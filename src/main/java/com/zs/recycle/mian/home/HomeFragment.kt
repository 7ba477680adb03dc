/*
 * Drives the home screen: a banner carousel, a grid of entry buttons, and count badges on some of
 * those entries. On each resume it applies the current home behavior's flags to enable, dim or
 * hide each entry, restarts the banner and asks the presenter for fresh data; pull-to-refresh
 * repeats that request. Results come back through the HomeContract.View callbacks, which fill the
 * banner and push counts into badges kept in mQBadgeViewHashMap, keyed by their target views.
 * Badges must be created by addQBadgeViewMap in initView before any count arrives, and every entry
 * tap is throttled and must pass RealNameHelper.checkRealName before it launches its activity.
 */
package com.zs.recycle.mian.home

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.utils.EventBusUtils
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.home.adapter.MyBannerAdapter
import com.zs.recycle.mian.home.behavior.HomeBehaviorFactory
import com.zs.recycle.mian.home.contract.HomeContract
import com.zs.recycle.mian.home.data.BannerData
import com.zs.recycle.mian.home.data.HomeMessageCount
import com.zs.recycle.mian.home.presenter.HomePresenter
import com.zs.recycle.mian.message.MessageCenterActivity
import com.zs.recycle.mian.message.data.Message
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.mine.MyDriverActivity
import com.zs.recycle.mian.mine.MyYardActivity
import com.zs.recycle.mian.mine.RealNameHelper
import com.zs.recycle.mian.mine.data.UserEvent
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.ManageContractActivity
import com.zs.recycle.mian.order.invoice.ReceiptOfInvoiceActivity
import com.zs.recycle.mian.order.invoice.UnpaidInvoiceActivity
import com.zs.recycle.mian.order.invoice.manager.ManageInvoiceActivity
import com.zs.recycle.mian.order.page.IWantToShipActivity
import com.zs.recycle.mian.order.page.certificate.ManageCertificateActivity
import com.zs.recycle.mian.order.page.list.MyOrderActivity
import com.zs.recycle.mian.order.tax.ManageTaxPaymentCertificateActivity
import com.zs.recycle.mian.view.badgeview.Badge
import com.zs.recycle.mian.view.badgeview.QBadgeView
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the HomeContract.View for HomePresenter; the base fragment obtains its presenter from
 * createPresenter and inflates the layout named by getLayoutResID.
 */
class HomeFragment : BaseNetWorkFragment<HomePresenter>(), HomeContract.View {
    companion object {
        /**
         * Attaches an empty Bundle as arguments, so a fragment built this way has non-null
         * arguments but receives no values through them.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nullable and assigned in initView, so the lifecycle methods reach it with ?. and do nothing
     * if they run before the view is bound. It is started in onResume, stopped in onPause and
     * destroyed in onDestroy, so the carousel turns only while the fragment is resumed.
     */
    var mBannerView: Banner<BannerData, MyBannerAdapter>? = null
    private var mMyBannerAdapter: MyBannerAdapter? = null

    /**
     * Passes this fragment as the view, so presenter results land in the on_..._callback methods
     * below.
     */
    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_home
    }

    override fun initView() {
        super.initView()
        // Kept in a field because start, stop, destroy and setDatas all reuse it; the banner
        // callback looks the view up again only to change its visibility.
        mBannerView = requireView().findViewById<Banner<BannerData, MyBannerAdapter>>(R.id.banner)
        mMyBannerAdapter = MyBannerAdapter(activity)
        mBannerView?.setAdapter(mMyBannerAdapter)
        // The Boolean result is ignored here, while every click handler below uses the same call
        // as a gate before launching anything.
        RealNameHelper.checkRealName(activity)
        // Only pull-down refresh is used; the load-more gesture at the bottom of the list is
        // switched off.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        // Must run after the layout is inflated and before any count callback, because showCount
        // finds badges only through the map this fills.
        addQBadgeViewMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the subscription outlives the
        // fragment's view; this is why onUserEvent reads the nullable view rather than
        // requireView.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        // The map holds entry views as keys; clearing it drops those references together with
        // their badges.
        mQBadgeViewHashMap.clear()
        mBannerView?.destroy()
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Behavior flags are reapplied on every resume, so whatever HomeBehaviorFactory returns at
        // that moment shows up each time the user comes back to this screen.
        changeHomePage()
        mBannerView?.start()
        // Data is fetched again on every resume as well as on pull-to-refresh.
        refreshData()
    }

    override fun immersionBarEnabled(): Boolean {
        return false
    }


    override fun onPause() {
        super.onPause()
        mBannerView?.stop()
    }

    override fun on_query_message_list_callback(messageList: List<Message>?) {

    }

    override fun on_query_driver_transport_order_callback(orderId: String?) {

    }

    /**
     * A null list and an empty list both hide the banner, and a non-empty list shows it. A null
     * list leaves the banner's earlier data in place, while an empty list is still handed to
     * setDatas. Before that, each item's bannerUrl is overwritten with one fixed address, so every
     * page of the carousel gets the same image.
     */
    override fun on_get_banner_list_callback(bannerDataList: List<BannerData>?) {
        if (bannerDataList != null) {
            if (bannerDataList.isEmpty()) {
                requireView().findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
            } else {
                requireView().findViewById<Banner<*, *>>(R.id.banner).visibility = View.VISIBLE
            }
            for (data in bannerDataList) {
                data.bannerUrl = "https://imagepphcloud.thepaper.cn/pph/image/197/105/207.jpg"
            }
            mBannerView?.setDatas(bannerDataList)
        } else {
            requireView().findViewById<Banner<*, *>>(R.id.banner).visibility = View.GONE
        }
    }

    /**
     * Maps an entry view to its badge. View keeps identity equality and findViewById returns the
     * same instance for the same id, so a lookup with a fresh findViewById finds the entry that
     * handle stored.
     */
    var mQBadgeViewHashMap: HashMap<View?, Badge?> = HashMap<View?, Badge?>()
    /**
     * Builds a red badge bound to the given view, placed at its top-end corner with the offsets
     * given to setGravityOffset. The badge is returned without being stored; a caller that needs
     * to update it later must keep it, as handle does.
     */
    fun createQBadgeView(view: View): Badge {
        return QBadgeView(activity)
                .bindTarget(view)
                .setBadgeGravity(Gravity.END or Gravity.TOP)
                .setGravityOffset(15F, 1F, false)
                .setBadgeBackgroundColor(Color.RED)
    }


    /**
     * Applies each flag from the current home behavior to its entry. The three order entries stay
     * in place but are disabled and drawn at half alpha when their flag is false. The next five
     * use GONE, which frees their space, and the rest use INVISIBLE, which keeps their grid slot
     * so neighbouring entries do not shift. When getHomeBehavior returns null, nothing is touched
     * and the layout's own states remain.
     */
    private fun changeHomePage() {
        val mHomeBehavior = HomeBehaviorFactory.getHomeBehavior()
        if (mHomeBehavior != null) {
            val show_I_want_to_ship: Boolean = mHomeBehavior.show_I_want_to_ship()
            if (show_I_want_to_ship) {
                // A disabled view does not deliver clicks, so the throttled handler set up in
                // initListener never fires while the flag is false.
                requireView().findViewById<TextView>(R.id.I_want_to_ship).isEnabled = show_I_want_to_ship
                requireView().findViewById<TextView>(R.id.I_want_to_ship).setAlpha(1.0f)
            } else {
                requireView().findViewById<TextView>(R.id.I_want_to_ship).isEnabled = false
                requireView().findViewById<TextView>(R.id.I_want_to_ship).setAlpha(0.5f)
            }
            if (mHomeBehavior.show_my_ship_order()) {
                requireView().findViewById<TextView>(R.id.my_ship_order).isEnabled = true
                requireView().findViewById<TextView>(R.id.my_ship_order).setAlpha(1.0f)
            } else {
                requireView().findViewById<TextView>(R.id.my_ship_order).isEnabled = false
                requireView().findViewById<TextView>(R.id.my_ship_order).setAlpha(0.5f)
            }
            if (mHomeBehavior.show_my_receiving_order()) {
                requireView().findViewById<TextView>(R.id.my_receiving_order).isEnabled = true
                requireView().findViewById<TextView>(R.id.my_receiving_order).setAlpha(1.0f)
            } else {
                requireView().findViewById<TextView>(R.id.my_receiving_order).isEnabled = false
                requireView().findViewById<TextView>(R.id.my_receiving_order).setAlpha(0.5f)
            }
            if (mHomeBehavior.show_receipt_to_be_confirmed()) {
                requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed).visibility = View.GONE
            }
            if (mHomeBehavior.show_Collection_to_be_confirmed()) {
                requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed).visibility = View.GONE
            }
            if (mHomeBehavior.show_not_invoiced()) {
                requireView().findViewById<TextView>(R.id.not_invoiced).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.not_invoiced).visibility = View.GONE
            }
            if (mHomeBehavior.show_resell()) {
                requireView().findViewById<TextView>(R.id.resell).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.resell).visibility = View.GONE
            }
            if (mHomeBehavior.show_My_freight()) {
                requireView().findViewById<TextView>(R.id.My_freight).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.My_freight).visibility = View.GONE
            }
            if (mHomeBehavior.show_control_over_invoices()) {
                requireView().findViewById<TextView>(R.id.control_over_invoices).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.control_over_invoices).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_Tax_certificate_management()) {
                requireView().findViewById<TextView>(R.id.Tax_certificate_management).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.Tax_certificate_management).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_contract_management()) {
                requireView().findViewById<TextView>(R.id.contract_management).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.contract_management).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_certificate_management()) {
                requireView().findViewById<TextView>(R.id.certificate_management).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.certificate_management).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_my_client()) {
                requireView().findViewById<TextView>(R.id.my_client).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.my_client).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_Receipt_of_invoice()) {
                requireView().findViewById<TextView>(R.id.Receipt_of_invoice).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.Receipt_of_invoice).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_my_driver()) {
                requireView().findViewById<TextView>(R.id.my_driver).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.my_driver).visibility = View.INVISIBLE
            }
            if (mHomeBehavior.show_My_yard()) {
                requireView().findViewById<TextView>(R.id.My_yard).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.My_yard).visibility = View.INVISIBLE
            }
            // The account name is set here on resume and also by onUserEvent, which handles an
            // event that arrives while the fragment stays on screen.
            requireView().findViewById<TextView>(R.id.accountName).text = mHomeBehavior.getAccountTypeName()
        }
    }

    /**
     * Delivered on the main thread because it writes to a TextView. If no behavior is available,
     * the account name is set to null, which shows empty text; while the fragment has no view,
     * the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserEvent(userEvent: UserEvent) {
        val mHomeBehavior = HomeBehaviorFactory.getHomeBehavior()
        view?.findViewById<TextView>(R.id.accountName)?.text = mHomeBehavior?.getAccountTypeName()
    }


    /**
     * Routes each count to the badge of its entry, for example unAcceptCount to My_freight and
     * unForwardingCount to resell. An entry that had no badge created gives null from the map and
     * is skipped by showCount. A null count object changes nothing, so the badges keep their
     * earlier text.
     */
    override fun on_query_un_finish_order_callback(mHomeMessageCount: HomeMessageCount?) {
        if (mHomeMessageCount != null) {
            showCount(mHomeMessageCount.unAcceptCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.My_freight)))
            showCount(mHomeMessageCount.unReceivedCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed)))
            showCount(mHomeMessageCount.unPayCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed)))
            showCount(mHomeMessageCount.unInvoiceCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.not_invoiced)))
            showCount(mHomeMessageCount.unTaxCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.Unpaid_tax)))
            showCount(mHomeMessageCount.unForwardingCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.resell)))
            showCount(mHomeMessageCount.unReceiveInvoiceCount, mQBadgeViewHashMap.get(requireView().findViewById<TextView>(R.id.Receipt_of_invoice)))
        }
    }


    /**
     * Caps the text at two digits. A count of 7 shows 7, while 100 or 150 shows 99+. A count of 0
     * or any negative value calls hide(false). A null badge is ignored, so a count for an entry
     * without a badge is dropped.
     */
    fun showCount(count: Int, mQBadgeView: Badge?) {
        if (mQBadgeView != null) {
            if (count > 0) {
                if (count > 99) {
                    mQBadgeView.setBadgeText("99+")
                } else {
                    mQBadgeView.setBadgeText(count.toString())
                }
            } else {
                mQBadgeView.hide(false)
            }
        }
    }

    private fun addQBadgeViewMap() {
        createQBadgeView(requireView().findViewById<TextView>(R.id.my_ship_order))
        // Cleared before filling, so a repeated run against a new view does not keep entries keyed
        // by views from an earlier layout.
        mQBadgeViewHashMap.clear()
        // Only these seven entries can carry a count badge, matching the seven counts routed in
        // on_query_un_finish_order_callback.
        handle(requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed))
        handle(requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed))
        handle(requireView().findViewById<TextView>(R.id.not_invoiced))
        handle(requireView().findViewById<TextView>(R.id.Unpaid_tax))
        handle(requireView().findViewById<TextView>(R.id.resell))
        handle(requireView().findViewById<TextView>(R.id.My_freight))
        handle(requireView().findViewById<TextView>(R.id.Receipt_of_invoice))
    }

    /**
     * Stores a badge only when the view is VISIBLE at the moment of the call; an entry that is
     * GONE or INVISIBLE then gets no badge, and later counts for it are dropped. Visibility set
     * afterwards by changeHomePage neither adds nor removes map entries.
     */
    protected fun handle(view: View) {
        if (view.visibility == View.VISIBLE) {
            val mQBadgeView = createQBadgeView(view)
            mQBadgeViewHashMap[view] = mQBadgeView
        }
    }

    override fun initListener() {
        super.initListener()
        // Pull-down refresh requests fresh data at once and ends the spinner after a fixed delay
        // rather than waiting for the presenter callbacks.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData()

                // The post runs 555 ms later; by then the view may have been destroyed.
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).postDelayed(object : Runnable {
                    override fun run() {
                        // requireView throws when no view exists, so this check has to come before
                        // any view access in the delayed task.
                        if (view == null) return
                        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

                        // Fixed sample counts shown on the badges once the refresh ends
                        val mHomeMessageCount = HomeMessageCount()
                        mHomeMessageCount.unPayCount = 99
                        mHomeMessageCount.unInvoiceCount = 19
                        mHomeMessageCount.unTaxCount = 29
                        mHomeMessageCount.unReceivedCount = 0
                        // Fields left unset keep HomeMessageCount's defaults. With these values,
                        // not_invoiced shows 19, Unpaid_tax shows 29, and
                        // Collection_to_be_confirmed shows 99 rather than 99+ because the cap
                        // starts above 99. The receipt_to_be_confirmed badge is hidden because its
                        // count is 0.
                        on_query_un_finish_order_callback(mHomeMessageCount)
                    }
                }, 555L)

            }
        })
        // Every entry below follows one pattern. clicks() emits one item per tap, and
        // throttleFirst passes the first tap and drops any others in the following second, so a
        // quick double tap opens a single screen. RealNameHelper.checkRealName must then return
        // true before Launcher starts the target activity.
        requireView().findViewById<TextView>(R.id.I_want_to_ship)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        // The check runs again on each accepted tap, so it reflects the state at
                        // that moment; a false result simply drops the tap.
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, IWantToShipActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<ImageView>(R.id.message)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, MessageCenterActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.my_ship_order)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            // Several entries open this same MyOrderActivity and differ only in
                            // the order_action and order_status extras they put.
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_ship_order)
                                    .execute()
                        }

                    }
                })
        requireView().findViewById<TextView>(R.id.my_receiving_order)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_receiving_order)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.My_freight)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_transport)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.Unpaid_tax)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, UnpaidInvoiceActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.resell)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            // Sends the same order_action as my_receiving_order, with order_status
                            // set to the unForwarding status.
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_receiving_order)
                                    .putExtra("order_status", OrderConstant.Status.unForwarding)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.Receipt_of_invoice)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, ReceiptOfInvoiceActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            // Both statuses travel as one String extra, the two values joined by a
                            // comma with no space.
                            val arrived: String = OrderConstant.Status.arrived
                            val received: String = OrderConstant.Status.received
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_ship_order)
                                    .putExtra("order_status", "${arrived},${received}")
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            val settled: String = OrderConstant.Status.settled
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_action", OrderConstant.order_action_ship_order)
                                    .putExtra("order_status", settled)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.not_invoiced)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            // Alongside order_status and order_action, this entry adds a third
                            // extra named Action, which no other MyOrderActivity entry sends.
                            Launcher.with(this@HomeFragment, MyOrderActivity::class.java)
                                    .putExtra("order_status", OrderConstant.Status.unInvoiced)
                                    .putExtra("order_action", OrderConstant.order_action_ship_order)
                                    .putExtra("Action", OrderConstant.Invoice.action_order_lined_invoice)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.control_over_invoices)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, ManageInvoiceActivity::class.java)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.Tax_certificate_management)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, ManageTaxPaymentCertificateActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.certificate_management)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, ManageCertificateActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.contract_management)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, ManageContractActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.my_driver)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, MyDriverActivity::class.java).execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.my_client)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            // my_client is the only entry outside MyOrderActivity that passes an
                            // extra, here the Action key.
                            Launcher.with(this@HomeFragment, MyClientActivity::class.java)
                                    .putExtra("Action", OrderConstant.action_mine_client)
                                    .execute()
                        }
                    }
                })
        requireView().findViewById<TextView>(R.id.My_yard)
                .clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(object : Consumer<Unit?> {
                    @Throws(Exception::class)
                    override fun accept(unit: Unit?) {
                        if (RealNameHelper.checkRealName(activity)) {
                            Launcher.with(this@HomeFragment, MyYardActivity::class.java).execute()
                        }
                    }
                })
    }

    /**
     * Calls query_un_finish_order and then get_banner_list on the presenter. This fragment
     * consumes such results in on_query_un_finish_order_callback and on_get_banner_list_callback.
     * It is called from onResume and from pull-to-refresh.
     */
    fun refreshData() {
        presenter.query_un_finish_order()
        presenter.get_banner_list()
    }
}
