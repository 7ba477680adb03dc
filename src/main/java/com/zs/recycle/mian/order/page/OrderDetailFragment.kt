/*
 * Shows one order's details in a fragment and, for the resell action, turns part of the form into
 * editable customer and amount inputs. The order arrives as a Parcelable argument and is rendered
 * by updateOrderDetail from initView. It is rendered again whenever the presenter delivers a fresh
 * order through on_query_order_detail_callback. Rendering asks the presenter for up to four
 * attachment files, each tagged with a type string, and getFileCallback matches the tag back to
 * the right ImageView and loads the bytes with Glide. Picking a client starts MyClientActivity for
 * a result, fills the receiver fields and passes the choice to the host's OnSelectClientListener.
 */
package com.zs.recycle.mian.order.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.recycle.mian.map.DrawLineActivity
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.contract.MyOrderDetailContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.listener.OnSelectClientListener
import com.zs.recycle.mian.order.page.presenter.MyOrderDetailPresenter
import com.zs.recycle.mian.order.util.OrderStatusUtils
import com.zs.recycle.mian.utils.AddressUtils
import java.util.concurrent.TimeUnit

/**
 * Every view lookup here goes through view!!, so each method that touches widgets must run only
 * while the fragment's view exists, between view creation and view destruction.
 */
class OrderDetailFragment : BaseNetWorkFragment<MyOrderDetailPresenter>(), MyOrderDetailContract.View {

    /**
     * One request code serves both client pickers (the receiver name and the myClient button), so
     * onActivityResult handles their results identically.
     */
    val REQ_CODE_MY_CLIENT = 222
    /**
     * Holds the last client returned from MyClientActivity, or null when the result carried no
     * "MyClient" extra.
     */
    var mMyClient: MyClient? = null
    private var mOrderDetail: OrderDetail? = null
    private var mAction: String? = null
    private var mOnSelectClientListener: OnSelectClientListener? = null

    /**
     * These four tags are set on each GetFileRequest and compared again in getFileCallback; a tag
     * must stay unique, or two images would load into the same view.
     */
    val type_settlementFile = "1"
    val type_loadingFile = "2"
    val type_beforeUnloadingFile = "3"
    val type_afterUnloadingFile = "4"

    companion object {
        /**
         * Delegates to the two-argument factory with an empty action string.
         */
        fun newInstance(
            orderDetail: OrderDetail?
        ) = newInstance(orderDetail, "")

        /**
         * Packs the order and action into the arguments Bundle under "OrderDetail" and "Action",
         * the same keys initView reads back, so renaming one side breaks the other.
         */
        fun newInstance(
            orderDetail: OrderDetail?,
            action: String
        ): OrderDetailFragment {
            val args = Bundle()
            args.putParcelable("OrderDetail", orderDetail)
            args.putString("Action", action)
            return OrderDetailFragment().apply { arguments = args }
        }
    }

    /**
     * The listener is taken only when the host context implements OnSelectClientListener;
     * otherwise it stays null and client picks are not forwarded.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSelectClientListener) {
            mOnSelectClientListener = context
        }
    }

    override fun createPresenter(): MyOrderDetailPresenter {
        return MyOrderDetailPresenter(this)
    }

    /**
     * The order of steps matters: updateOrderDetail fills every field first, and the resell block
     * then blanks and re-enables the receiver and amount fields. Running the resell block first
     * would let the render overwrite the user-facing inputs.
     */
    override fun initView() {
        super.initView()
        mOrderDetail = arguments?.getParcelable("OrderDetail")
        mAction = arguments?.getString("Action")

        updateOrderDetail(mOrderDetail)
        // In resell mode the receiver name, phone and amount become inputs marked with a red star,
        // and the seller section is refilled from the order's receiver name, phone and address.
        // These replace the seller values written by updateOrderDetail.
        if (OrderConstant.action_resell == mAction) {//二次销售
            view!!.findViewById<RelativeLayout>(R.id.orderStatusContainer)
                .visibility = View.GONE
            view!!.findViewById<TextView>(R.id.receiveCompanyName).hint = "请选择收货人"
            view!!.findViewById<TextView>(R.id.receiveCompanyName).text = ""
            view!!.findViewById<TextView>(R.id.receiveCompanyNameTitle).text = "客户名称"
            view!!.findViewById<TextView>(R.id.receiveCompanyNameTitle).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_star_red, 0, 0, 0
            )

            view!!.findViewById<TextView>(R.id.receiveCompanyPhoneTitle).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_star_red, 0, 0, 0
            )
            view!!.findViewById<TextView>(R.id.receiveCompanyPhoneTitle).text =
                "客户电话"
            view!!.findViewById<EditText>(R.id.receiveCompanyPhone).setText("")
            view!!.findViewById<EditText>(R.id.receiveCompanyPhone).hint =
                "请输入客户联系电话"
            view!!.findViewById<EditText>(R.id.receiveCompanyPhone).isEnabled =
                true
            view!!.findViewById<TextView>(R.id.receiveCompanyName)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_down_arrow_white_bg, 0
                )
            view!!.findViewById<TextView>(R.id.myClient).visibility =
                View.VISIBLE
            view!!.findViewById<TextView>(R.id.receiveCompanyName).isEnabled =
                true
            view!!.findViewById<TextView>(R.id.myClient).isEnabled = true

            view!!.findViewById<TextView>(R.id.payAmountTitle)
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_red, 0, 0, 0)
            view!!.findViewById<EditText>(R.id.tvPayAmount).setText("")
            view!!.findViewById<EditText>(R.id.tvPayAmount).hint =
                "请输入交易金额"
            view!!.findViewById<EditText>(R.id.tvPayAmount).isEnabled = true
            // Allows a number with a decimal point, so an amount such as 12.50 can be typed.
            view!!.findViewById<EditText>(R.id.tvPayAmount).inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            view!!.findViewById<LinearLayout>(R.id.settlementFileContainer).visibility =
                View.GONE

            // AddressUtils.getData turns the stored receiverAddress into display text, the same
            // conversion updateOrderDetail uses for the receive address.
            mOrderDetail?.let {
                val address = AddressUtils.getData(it.receiverAddress)
                view!!.findViewById<TextView>(R.id.tvSellerAddress).text =
                    address
                view!!.findViewById<TextView>(R.id.tvSellerName).text =
                    it.receiverName
                view!!.findViewById<TextView>(R.id.tvSellerPhone).text =
                    it.receiverPhone
            }

        }

        // For a received order both unloading containers are shown even when their picture URLs
        // are empty. updateOrderDetail only makes them visible when a URL is present.
        if (mOrderDetail != null && OrderConstant.Status.received == mOrderDetail!!.status) {
            view!!.findViewById<LinearLayout>(R.id.afterUnloadingContainer).visibility =
                View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.beforeUnloadingContainer).visibility =
                View.VISIBLE
        }

    }


    override fun initListener() {
        super.initListener()
        // throttleFirst passes the first click and drops any further clicks within one second, so
        // a double tap launches MyClientActivity only once.
        view!!.findViewById<TextView>(R.id.receiveCompanyName)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                Launcher.with(this, MyClientActivity::class.java)
                    .putExtra("Action", OrderConstant.action_mine_client)
                    .putExtra("Action_search", true)
                    .executeForResultFragment(REQ_CODE_MY_CLIENT)
            }
        // A long press opens DrawLineActivity with the current order; returning true consumes the
        // event so no normal click follows it.
        view!!.findViewById<TextView>(R.id.tvOrderStatus)
            .setOnLongClickListener {
                if (mOrderDetail != null) {
                    Launcher.with(this, DrawLineActivity::class.java)
                        .putExtra("OrderDetail", mOrderDetail)
                        .execute()
                }
                true
            }
        view!!.findViewById<TextView>(R.id.myClient)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                Launcher.with(this, MyClientActivity::class.java)
                    .putExtra("Action", OrderConstant.action_customer)
                    .executeForResultFragment(REQ_CODE_MY_CLIENT)
            }
        view!!.findViewById<ImageView>(R.id.iv_settlement)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Each image click passes the stored path of that attachment, which may be null,
                // to LookImageActivity for a full-size view.
                LookImageActivity.lookBigImage(mOrderDetail?.settlementFilePath, activity)
            }
        view!!.findViewById<ImageView>(R.id.iv_loading)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                LookImageActivity.lookBigImage(mOrderDetail?.loadingPictureUrl, activity)
            }
        view!!.findViewById<ImageView>(R.id.iv_beforeUnloading)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                LookImageActivity.lookBigImage(mOrderDetail?.beforeUnloadingUrl, activity)
            }
        view!!.findViewById<ImageView>(R.id.iv_afterUnloading)
            .clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                LookImageActivity.lookBigImage(mOrderDetail?.afterUnloadPictureUrl, activity)
            }

    }


    /**
     * A null order leaves the screen and mOrderDetail untouched. Otherwise the order becomes the
     * current one, every field is rewritten, and file fetches are started for each attachment URL
     * present.
     */
    fun updateOrderDetail(orderDetail: OrderDetail?) {
        orderDetail?.let {
            mOrderDetail = it
            val statusDes = OrderStatusUtils.getStatusDes(it.status)
            view!!.findViewById<TextView>(R.id.tvOrderStatus).text = statusDes


            // A self-pick order still in the init status shows a fixed label instead of the
            // description from OrderStatusUtils.
            if (it.isSelfPick && OrderConstant.Status.init == it.status) {
                view!!.findViewById<TextView>(R.id.tvOrderStatus).text = "自提"
            }
            // Starts as black and switches to the text_333 resource only when a context is
            // available, so the value text of the spans still has a colour after detach.
            var color = Color.BLACK
            context?.let {
                color = ContextCompat.getColor(it, R.color.text_333)
            }
            val spannableString = StrUtil.mergeTextWithColor(
                "订单编号${OrderConstant.empty_chart_four}",
                "${it.orderNo}",
                color
            )
            view!!.findViewById<TextView>(R.id.tvOrderNo).text = spannableString
            val orderDateSpanStr = StrUtil.mergeTextWithColor(
                "订单时间${OrderConstant.empty_chart_four}",
                "${it.gmtCreate}",
                color
            )
            view!!.findViewById<TextView>(R.id.tvOrderDate)
                .text = orderDateSpanStr
            view!!.findViewById<TextView>(R.id.receiveCompanyName).text =
                it.receiverName

            view!!.findViewById<EditText>(R.id.receiveCompanyPhone).setText(it.receiverPhone)

            var gray_999 = Color.GRAY
            context?.let {
                gray_999 = ContextCompat.getColor(it, R.color.text_999)
            }

            val address = AddressUtils.getData(it.receiverAddress)

            view!!.findViewById<TextView>(R.id.receiveAddress)
                .text = address

            view!!.findViewById<TextView>(R.id.driverName).text =
                it.driverName
            view!!.findViewById<TextView>(R.id.driverPhone).text =
                it.driverPhone
            view!!.findViewById<TextView>(R.id.plateNumber).text =
                it.plateNumber

            view!!.findViewById<TextView>(R.id.tvSellerName).text =
                it.sellerName
            view!!.findViewById<TextView>(R.id.tvSellerPhone).text =
                it.sellerPhone

            val deliveryFromAddress = AddressUtils.getData(it.deliveryFrom)

            view!!.findViewById<TextView>(R.id.tvSellerAddress).text =
                deliveryFromAddress

            // The label from isSelfPick is only a fallback: the when below replaces it whenever
            // selfPick matches one of the three shipping types. Both self-pick and no-driver
            // shipping hide the driver container.
            var isSelfPickText = "否"
            if (it.isSelfPick) {
                isSelfPickText = "是"
                view!!.findViewById<LinearLayout>(R.id.driverContainer).visibility =
                    View.GONE
            }
            isSelfPickText = when (it.selfPick) {
                OrderConstant.TypeOfShipping.default -> {
                    "普通运输"
                }
                OrderConstant.TypeOfShipping.buyer_self_delivery -> {
                    view!!.findViewById<LinearLayout>(R.id.driverContainer).visibility =
                        View.GONE
                    "自提"
                }
                OrderConstant.TypeOfShipping.not_has_driver -> {
                    view!!.findViewById<LinearLayout>(R.id.driverContainer).visibility =
                        View.GONE
                    "无货运"
                }
                else -> isSelfPickText
            }
            view!!.findViewById<TextView>(R.id.tvIsSelfPick).text =
                isSelfPickText

            // An empty goods name hides its row, but the text is still set so the TextView matches
            // the order.
            if (TextUtils.isEmpty(it.goodsName)) {
                view!!.findViewById<LinearLayout>(R.id.goodsNameContainer).visibility =
                    View.GONE
            }
            view!!.findViewById<TextView>(R.id.tvGoodsName).text =
                it.goodsName

            // The edit-order action hides the settlement and vehicle sections and skips every file
            // fetch, so no attachment images load in that mode.
            if (mAction == OrderConstant.action_edit_order) {
                view!!.findViewById<LinearLayout>(R.id.settlementContainer).visibility =
                    View.GONE
                view!!.findViewById<LinearLayout>(R.id.carContainer).visibility =
                    View.GONE
            } else {
                // A weight row is only ever made visible here, never hidden; for example,
                // receiveWeight "120" shows "120公斤" and reveals the receive-weight row.
                if (!it.receiveWeight.isNullOrEmpty()) {
                    view!!.findViewById<TextView>(R.id.tvReceiveWeight)
                        .text = "${it.receiveWeight}公斤"
                    view!!.findViewById<LinearLayout>(R.id.receiveWeightContainer).visibility =
                        View.VISIBLE
                }
                if (!it.settleWeight.isNullOrEmpty()) {
                    view!!.findViewById<TextView>(R.id.tvSettlementWeight)
                        .text = "${it.settleWeight}公斤"
                    view!!.findViewById<LinearLayout>(R.id.settlementWeightContainer).visibility =
                        View.VISIBLE
                }
                // The amount is shown with the "元" suffix, which then becomes part of what
                // getPayAmount returns outside resell mode.
                if (it.amount.isNullOrEmpty().not()) {
                    view!!.findViewById<EditText>(R.id.tvPayAmount).setText(
                        "${FinanceUtil.formatWithScale(it.amount)}元"
                    )
                }

                // The settlement section is hidden only when both weights are empty; for example,
                // settleWeight "" with receiveWeight "80" keeps it, with just the receive row
                // shown.
                if (TextUtils.isEmpty(it.settleWeight) && TextUtils.isEmpty(it.receiveWeight)) {
                    view!!.findViewById<LinearLayout>(R.id.settlementContainer).visibility =
                        View.GONE
                }
                // The vehicle section is hidden only when all four attachment paths are empty; one
                // path is enough to keep it visible.
                if (TextUtils.isEmpty(it.afterUnloadPictureUrl) && TextUtils.isEmpty(it.loadingPictureUrl)
                    && TextUtils.isEmpty(it.beforeUnloadingUrl) && TextUtils.isEmpty(it.settlementFilePath)
                ) {
                    view!!.findViewById<LinearLayout>(R.id.carContainer).visibility =
                        View.GONE
                }
                // 会员类型为 4 时不显示结算信息与结算文件
                val user = LocalUser.getLocalUser().user
                // With no logged-in user neither branch runs, so the settlement file is neither
                // shown nor fetched.
                if (user != null) {
                    if (4.toString() == user.memberType) {
                        view!!.findViewById<LinearLayout>(R.id.settlementContainer).visibility =
                            View.GONE
                        view!!.findViewById<LinearLayout>(R.id.settlementFileContainer).visibility =
                            View.GONE
                    } else {
                        // The settlement file is skipped in resell mode, which matches initView
                        // hiding its container for that action.
                        if (!TextUtils.isEmpty(it.settlementFilePath) && OrderConstant.action_resell != mAction) {
                            view!!.findViewById<LinearLayout>(R.id.settlementFileContainer).visibility =
                                View.VISIBLE
                            presenter!!.getFile(GetFileRequest(it.settlementFilePath).apply {
                                type = type_settlementFile
                            })
                        }
                    }
                }

                // Each present attachment reveals its container and requests the file with its own
                // type tag; the bytes come back asynchronously through getFileCallback.
                if (!TextUtils.isEmpty(it.loadingPictureUrl)) {
                    view!!.findViewById<LinearLayout>(R.id.loadingContainer).visibility =
                        View.VISIBLE
                    presenter!!.getFile(GetFileRequest(it.loadingPictureUrl).apply {
                        type = type_loadingFile
                    })
                }
                if (!TextUtils.isEmpty(it.beforeUnloadingUrl)) {
                    view!!.findViewById<LinearLayout>(R.id.beforeUnloadingContainer).visibility =
                        View.VISIBLE
                    presenter!!.getFile(GetFileRequest(it.beforeUnloadingUrl).apply {
                        type = type_beforeUnloadingFile
                    })
                }
                if (!TextUtils.isEmpty(it.afterUnloadPictureUrl)) {
                    view!!.findViewById<LinearLayout>(R.id.afterUnloadingContainer).visibility =
                        View.VISIBLE
                    presenter!!.getFile(GetFileRequest(it.afterUnloadPictureUrl).apply {
                        type = type_afterUnloadingFile
                    })
                }
            }
        }
    }

    override fun on_process_order_callback(process_order_request: Process_order_request?) {
    }


    /**
     * A refreshed order from the presenter goes through the same render path as the initial
     * argument. Containers made visible by an earlier render stay visible.
     */
    override fun on_query_order_detail_callback(orderDetail: OrderDetail?) {
        updateOrderDetail(orderDetail)
    }

    /**
     * Returns the raw field text, with no parsing or trimming. In resell mode it is the user's
     * typed number; otherwise it can be the formatted amount with its "元" suffix.
     */
    fun getPayAmount(): String {
        return view!!.findViewById<EditText>(R.id.tvPayAmount).text.toString()
    }

    /**
     * A null response is ignored, leaving the image view as it was. Otherwise the work is posted
     * to the view's message queue, so Glide and the view updates run on the UI thread whatever
     * thread delivered the bytes. A request with an unknown type matches no branch and does
     * nothing.
     */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        if (response != null) {
            view!!.findViewById<ImageView>(R.id.iv_settlement)
                .post {
                    getFileRequest?.let {
                        when {
                            it.type == type_settlementFile -> {
                                setImage(
                                    response,
                                    view!!.findViewById(R.id.iv_settlement)
                                )
                            }
                            it.type == type_loadingFile -> {
                                setImage(
                                    response,
                                    view!!.findViewById(R.id.iv_loading)
                                )
                            }
                            it.type == type_beforeUnloadingFile -> {
                                setImage(
                                    response,
                                    view!!.findViewById(R.id.iv_beforeUnloading)
                                )
                            }
                            it.type == type_afterUnloadingFile -> {
                                setImage(
                                    response,
                                    view!!.findViewById(R.id.iv_afterUnloading)
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * Glide loads the raw byte array into the given view, tied to this fragment's lifecycle; any
     * exception thrown while starting the load is caught, and the view keeps its previous content.
     */
    private fun setImage(response: ByteArray, imageView: ImageView) {
        try {
            GlideApp.with(this)
                .load(response)
                .into(imageView)
        } catch (error: Exception) {
        }
    }


    /**
     * Only a successful result for REQ_CODE_MY_CLIENT is handled. The receiver name and phone are
     * filled only when a client came back, but the listener is called in either case and gets null
     * when there was no "MyClient" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (Activity.RESULT_OK == resultCode && REQ_CODE_MY_CLIENT == requestCode) {
            mMyClient = data?.getParcelableExtra("MyClient")
            if (mMyClient != null) {
                view!!.findViewById<TextView>(R.id.receiveCompanyName).text =
                    mMyClient?.name
                view!!.findViewById<EditText>(R.id.receiveCompanyPhone).setText(mMyClient?.phone)
            }
            mOnSelectClientListener?.let {
                if (it != null) {
                    it.onSelectClient(mMyClient)
                }
            }
        }
    }

    /**
     * Supplies the layout that holds every view id looked up in this fragment.
     */
    override fun getLayoutResID(): Int {
        return R.layout.fragment_order_detail
    }


}
