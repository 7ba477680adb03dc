/*
 * Builds the home screen for one account type: a sized banner, pull-to-refresh, badge counts on
 * order and invoice entries, the latest message title, and a grid of entries that each open
 * another screen. newInstance stores the account type in the fragment arguments. initView reads it
 * back, hides three entries when it equals 1, tags the badge views with HomeMessageCount keys and
 * then calls refreshData. refreshData asks HomePresenter for three things, and the results come
 * back through the on_* callbacks, which fill the banner, badges and message line. initListener
 * gates every entry behind a one-second throttle and a real-name check.
 */
package com.zs.recycle.mian.home

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.utils.Display
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.home.contract.HomeContract
import com.zs.recycle.mian.home.data.BannerData
import com.zs.recycle.mian.home.data.HomeMessageCount
import com.zs.recycle.mian.home.presenter.HomePresenter
import com.zs.recycle.mian.message.MessageCenterActivity
import com.zs.recycle.mian.message.data.Message
import com.zs.recycle.mian.message.push.PushMessage
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.mine.MyDriverActivity
import com.zs.recycle.mian.mine.MyYardActivity
import com.zs.recycle.mian.mine.RealNameHelper
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.ManageContractActivity
import com.zs.recycle.mian.order.invoice.ReceiptOfInvoiceActivity
import com.zs.recycle.mian.order.invoice.manager.ManageInvoiceActivity
import com.zs.recycle.mian.order.page.IWantToShipActivity
import com.zs.recycle.mian.order.page.certificate.ManageCertificateActivity
import com.zs.recycle.mian.order.page.list.MyOrderActivity
import com.zs.recycle.mian.order.tax.ManageTaxPaymentCertificateActivity

import java.util.concurrent.TimeUnit

class RecyclingEnterpriseHomeFragment : HomeBaseFragment<HomePresenter>(), HomeContract.View {

    companion object {

        /**
         * Bundle key for the account type; the same key is used when writing the argument in
         * newInstance and when reading it in initView.
         */
        val key_Account_type = "Account_type"

        /**
         * Passes -1, the same default initView uses when the key is absent, so this variant never
         * hides any entry.
         */
        fun newInstance(): RecyclingEnterpriseHomeFragment {
            return newInstance(-1)
        }

        /**
         * Only the value 1 changes behaviour: newInstance(1) hides the resell, not-invoiced and
         * invoice-receipt entries, and any other number shows them all.
         */
        fun newInstance(type: Int): RecyclingEnterpriseHomeFragment {
            val args = Bundle()
            val fragment = RecyclingEnterpriseHomeFragment()
            args.putInt(key_Account_type,type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The presenter gets this fragment as its view, so its results return through the on_*
     * callbacks at the end of this class.
     */
    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_recycling_enterprise
    }

    override fun initView() {
        super.initView()
        // With null arguments, type is null and nothing is hidden; with arguments that lack the
        // key, getInt returns -1, which also hides nothing.
        val type = arguments?.getInt(key_Account_type, -1)
        if (type != null) {
            if (1 == type) {
                requireView().findViewById<LinearLayout>(R.id.Receipt_of_invoiceAnd_not_invoiced_Container).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.resell).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.not_invoiced).visibility = View.GONE

            }
        }

        // The banner goes to the base class first, so that setBannerList in
        // on_get_banner_list_callback has a target.
        val banner = requireView().findViewById<Banner<*, *>>(R.id.banner)
        setBanner(banner)
        // Load-more is turned off, so only pull-to-refresh applies on this screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.setEnableLoadMore(false)
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        setSmartRefreshLayout(smartRefreshLayout)

        // The map is emptied before the five handle calls below, so it holds only the views
        // registered in this pass.
        mQBadgeViewHashMap.clear()
        // Each view gets its HomeMessageCount key as its tag before it is passed to handle, so the
        // key is already attached when the view is registered.
        requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed).tag = HomeMessageCount.Key_unReceivedCount
        handle(requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed))

        requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed).tag = HomeMessageCount.Key_unPayCount
        handle(requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed))

        requireView().findViewById<TextView>(R.id.not_invoiced).tag = HomeMessageCount.Key_unInvoiceCount
        handle(requireView().findViewById<TextView>(R.id.not_invoiced))

        requireView().findViewById<TextView>(R.id.resell).tag = HomeMessageCount.Key_unForwardingCount
        handle(requireView().findViewById<TextView>(R.id.resell))

        // The received-invoice key goes on the RelativeLayout container, not on the
        // Receipt_of_invoice TextView that carries the click listener.
        requireView().findViewById<RelativeLayout>(R.id.Receipt_of_invoiceContainer).tag = HomeMessageCount.Key_unReceiveInvoiceCount
        handle(requireView().findViewById<RelativeLayout>(R.id.Receipt_of_invoiceContainer))

        // Data is requested only after the banner and the tagged views are set up, so the
        // callbacks find them ready.
        refreshData()

        // The screen sizes are only logged; the banner height below reads the width again.
        val screenHeight = Display.getScreenHeight()
        val screenWidth = Display.getScreenWidth()
        Log.d(TAG, " $screenHeight $screenWidth")
        // The banner height is 19% of the screen width, truncated: a width of 1080 px gives 0.19 ×
        // 1080 = 205.2, so 205 px.
        val height = (0.19 * Display.getScreenWidth()).toInt()
        val layoutParams = requireView().findViewById<Banner<*, *>>(R.id.banner).layoutParams
        layoutParams.height = height
        // The params are assigned back to the banner so the new height is applied.
        requireView().findViewById<Banner<*, *>>(R.id.banner).layoutParams = layoutParams
    }


    override fun initListener() {
        super.initListener()
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap opens one screen. RealNameHelper.checkRealName then decides, using the host
        // activity, whether the screen is opened at all. Every entry below follows the same
        // pattern.
        requireView().findViewById<TextView>(R.id.I_want_to_ship).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, IWantToShipActivity::class.java)
                        .execute()
                }
            }

        // This text line and the message icon below both open the message center.
        requireView().findViewById<TextView>(R.id.tvMessage).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MessageCenterActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<ImageView>(R.id.message).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MessageCenterActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.my_ship_order).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    // The ship-order list is opened with an extra Action value, which the plain
                    // receiving-order entry below does not send.
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_action", OrderConstant.order_action_ship_order)
                        .putExtra("Action", OrderConstant.action_my_ship_order)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.my_receiving_order).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_action", OrderConstant.order_action_receiving_order)
                        .execute()
                }
            }

        // Opens the receiving-order list filtered to the unForwarding status, the same status
        // whose count is shown as this view's badge.
        requireView().findViewById<TextView>(R.id.resell).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_action", OrderConstant.order_action_receiving_order)
                        .putExtra("order_status", OrderConstant.Status.unForwarding)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.Receipt_of_invoice).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, ReceiptOfInvoiceActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.receipt_to_be_confirmed).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    // Two statuses are joined with a comma into one string, so one order_status
                    // extra carries both filters.
                    val status = OrderConstant.Status.arrived + "," + OrderConstant.Status.received
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_action", OrderConstant.order_action_ship_order)
                        .putExtra("order_status", status)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.Collection_to_be_confirmed).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    // Only the settled status is sent; it matches the unPay count badge tagged on
                    // this view.
                    val status = OrderConstant.Status.settled
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_action", OrderConstant.order_action_ship_order)
                        .putExtra("order_status", status)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.not_invoiced).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    // The "Action" extra puts the order list into the invoice-linking mode.
                    Launcher.with(this, MyOrderActivity::class.java)
                        .putExtra("order_status", OrderConstant.Status.unInvoiced)
                        .putExtra("order_action", OrderConstant.order_action_ship_order)
                        .putExtra("Action", OrderConstant.Invoice.action_order_lined_invoice)
                        .execute()
                }
            }

        // These entries open their screens with no extras.
        requireView().findViewById<TextView>(R.id.control_over_invoices).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, ManageInvoiceActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.Tax_certificate_management).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, ManageTaxPaymentCertificateActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.certificate_management).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, ManageCertificateActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.contract_management).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, ManageContractActivity::class.java)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.my_driver).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MyDriverActivity::class.java).execute()
                }
            }

        requireView().findViewById<TextView>(R.id.my_client).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    // The client screen is opened with a boolean flag and an Action value from
                    // OrderConstant.
                    Launcher.with(this, MyClientActivity::class.java)
                        .putExtra("Action_add_temporary_client", true)
                        .putExtra("Action", OrderConstant.action_mine_client)
                        .execute()
                }
            }

        requireView().findViewById<TextView>(R.id.My_yard).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this, MyYardActivity::class.java).execute()
                }
            }
    }

    /**
     * Sends three independent requests. Each one answers through its own callback, and this code
     * sets no order in which they arrive. mQuery_message_list_request is a field of the base
     * class.
     */
    override fun refreshData() {
        super.refreshData()
        presenter.query_un_finish_order()
        presenter.get_banner_list()
        presenter.query_message_list(mQuery_message_list_request)
    }

    /**
     * The base class is called first, and then the account type name is shown in accountName; a
     * null name clears the text.
     */
    override fun updateAccountName(accountTypeName: String?) {
        super.updateAccountName(accountTypeName)
        requireView().findViewById<TextView>(R.id.accountName).text = accountTypeName
    }

    /**
     * A push event re-queries only the order counts; the banner and the message line stay as they
     * were.
     */
    override fun onReceivePushEvent(pushMessage: PushMessage) {
        super.onReceivePushEvent(pushMessage)
        presenter.query_un_finish_order()
    }

    /**
     * The list goes to the banner even when it is null or empty. Only a non-empty list also loads
     * its first item into testImage through Glide.
     */
    override fun on_get_banner_list_callback(bannerDataList: MutableList<BannerData>?) {
        setBannerList(bannerDataList)
        if (bannerDataList.isNullOrEmpty().not()) {
            GlideApp.with(this)
                .load(bannerDataList!![0])
                .into(requireView().findViewById<ImageView>(R.id.testImage))
        }
    }

    /**
     * The counts go to the base class, which updates the badges on the views tagged in initView.
     */
    override fun on_query_un_finish_order_callback(homeMessageCount: HomeMessageCount?) {
        showHomeNotHandleMessageCount(homeMessageCount)
    }

    /**
     * Only the title of the first message is shown; a null or empty list leaves the previous text
     * in place.
     */
    override fun on_query_message_list_callback(messageList: List<Message>?) {
        if (messageList.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.tvMessage).text = messageList!![0].msgTitle
        }
    }

    /**
     * This screen does nothing with the driver transport order result.
     */
    override fun on_query_driver_transport_order_callback(orderId: String?) {

    }


}
