/*
 * Shows a paged list of the user's orders in a pull-to-refresh list, with a side drawer that
 * filters by order status, customer and date range. initView reads the intent extras to choose the
 * title, the server service name and which buttons the adapter shows. refreshData then asks the
 * presenter for page 1, and on_query_order_list_callback replaces or appends rows and advances the
 * page counter that load-more reuses. Row taps and row buttons first record an event tag in
 * mEventAction and then query the order's full detail. on_query_order_detail_callback reads that
 * tag, the launch action and the order status to decide which screen opens. Filter choices stay in
 * fields until setFilterData copies them onto the shared request.
 */
package com.zs.recycle.mian.order.page.list

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.DeleteOrderDialog
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.adapter.OrderListAdapter
import com.zs.recycle.mian.order.behavior.OrderBehaviorFactory
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.Order
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.data.SelectOrderStatusData
import com.zs.recycle.mian.order.invoice.FilterActivity
import com.zs.recycle.mian.order.invoice.SingleOrderLinkedInvoiceActivity
import com.zs.recycle.mian.order.page.EditOrderActivity
import com.zs.recycle.mian.order.page.EditOrderListActivity
import com.zs.recycle.mian.order.page.IWantToShipActivity
import com.zs.recycle.mian.order.page.MyOrderDetailActivity
import com.zs.recycle.mian.order.page.ReceivingActivity
import com.zs.recycle.mian.order.page.ResellActivity
import com.zs.recycle.mian.order.page.contract.MyOrderContract
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request
import com.zs.recycle.mian.order.page.dataprovider.Query_order_list_request
import com.zs.recycle.mian.order.page.picker.OrderSelectPicker
import com.zs.recycle.mian.order.page.presenter.MyOrderPresenter
import com.zs.recycle.mian.order.pay.ConfirmPayActivity
import com.zs.recycle.mian.order.util.OrderStatusUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 * 我的订单
 */
class MyOrderActivity : FilterActivity<MyOrderPresenter>(), MyOrderContract.View {

    override fun applyFullScreen(): Boolean {
        return false
    }

    /**
     * Request code for picking a customer; onActivityResult matches it to read the returned
     * MyClient.
     */
    val REQ_CODE_MY_CLIENT: Int = 2345

    /**
     * Request code for linking an invoice to one order; an OK result for it reloads the list from
     * page 1.
     */
    val REQ_CODE_ORDER_LINK_INVOICE = 2346

    /**
     * Customer picked in the filter drawer, holding the customer's id as a string plus a name;
     * setFilterData turns the id into the request's customerId.
     */
    private var mSelectClient: SelectDataService? = null


    /**
     * Launch action from the intent's "Action" extra. It turns on the row handle buttons for
     * my_ship_order, or the invoice-linking mode that sends row taps to
     * SingleOrderLinkedInvoiceActivity.
     */
    private var mAction: String? = null


    override fun getLayoutResID(): Int {
        return R.layout.activity_my_order
    }

    /**
     * One request object reused for every list query, so service, status, filters and currentPage
     * persist between refreshes and load-more calls.
     */
    private lateinit var mQuery_order_list_request: Query_order_list_request
    private lateinit var mOrderListAdapter: OrderListAdapter
    /**
     * Tags stored in mEventAction to say which row action started a detail query.
     * on_query_order_detail_callback branches only on the resell and edit tags; any other value
     * falls through to the invoice or status-based routing.
     */
    private var Event_Action_Resell: String = "event_action_resell"
    private var EVENT_ACTION_NOT_RESELL: String = "event_action_not_resell"
    private var EVENT_ACTION_DELETE_ORDER: String = "event_action_delete_order"
    private var EVENT_ACTION_look_edit_order: String = "event_action_look_edit_order"

    private var EVENT_ACTION_edit_order: String = "event_action_edit_order"

    /**
     * Set before each detail query and read when its result arrives; a plain item tap sets it
     * empty so the default routing runs.
     */
    private var mEventAction: String? = null

    /**
     * Which list this screen shows; it defaults to received orders. It is also sent as the request
     * type and passed on to most screens opened from a row.
     */
    private var mOrderAction: String = OrderConstant.order_action_receiving_order


    override fun createPresenter(): MyOrderPresenter {
        return MyOrderPresenter(this)
    }

    /**
     * 1.默认显示接单的订单
     * 2.查看轮单/发单
     * 3.运费
     * 4.已到货,已收货到款
     */
    override fun initView() {
        super.initView()

        // order_status is applied after order_action below, so its title and service replace the
        // ones chosen from order_action.
        val order_action = intent.getStringExtra("order_action")
        val orderStatus = intent.getStringExtra("order_status")


        mAction =
            intent.getStringExtra("Action")


        mQuery_order_list_request =
            Query_order_list_request()


        if (order_action != null) {
            mOrderAction = order_action
        }

        mOrderListAdapter =
            OrderListAdapter(this)
        mOrderListAdapter.showArrowRight = true

        findViewById<RecyclerView>(R.id.recycleView).apply {
            layoutManager = LinearLayoutManager(this@MyOrderActivity)
            adapter = mOrderListAdapter

        }

        // Only the my_ship_order launch action shows the row handle buttons.
        if (OrderConstant.action_my_ship_order == mAction) {
            mOrderListAdapter.show_handle_btn = true
        }

        // Only the receiving and shipping actions set a service here; the transport action changes
        // only the title.
        if (mOrderAction == OrderConstant.order_action_receiving_order) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.my_receiving_order))
            mQuery_order_list_request.service = "query_order_list_receive"
        } else if (mOrderAction == OrderConstant.order_action_ship_order) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.my_shipping_order))
            mQuery_order_list_request.service = "query_order_list_send"


        } else if (mOrderAction == OrderConstant.order_action_transport) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(getString(R.string.my_freight_transport))
        }

        // Matches a caller that passes the arrived and received statuses as one comma-joined
        // string. Example: with order_action ship and order_status arrived, the title first
        // becomes my_shipping_order, then receipt_to_be_confirmed, and the service ends as
        // query_order_list_send_unReceive.
        var arrivedOrReceived =
            OrderConstant.Status.arrived + "," + OrderConstant.Status.received

        if (orderStatus != null) {
            if (orderStatus == OrderConstant.Status.arrived
                || orderStatus == arrivedOrReceived
            ) {
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.receipt_to_be_confirmed)
                mQuery_order_list_request.service = "query_order_list_send_unReceive"

            } else if (orderStatus == OrderConstant.Status.received || orderStatus == OrderConstant.Status.settled) {
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.Collection_to_be_confirmed)
                mQuery_order_list_request.service = "query_order_list_send_unPay"
            } else if (orderStatus == OrderConstant.Status.unInvoiced) {
                findViewById<TitleBar>(R.id.titleBar).setTitle(R.string.not_invoiced)
            } else if (orderStatus == OrderConstant.Status.unForwarding) {
                findViewById<TitleBar>(R.id.titleBar).setTitle("转卖货物")

                mOrderListAdapter.show_resell_btn = true
                mQuery_order_list_request.service =
                    "query_order_list_receive_unForwarding"
            }

            // Any non-null status is sent as the request status, including a value matching none
            // of the branches above; such a value keeps the earlier title and service.
            mQuery_order_list_request.status = orderStatus
        }


        // Invoice-linking mode shows the order id and amount on each row, and hides and disables
        // the title bar's right view.
        if (OrderConstant.Invoice.action_order_lined_invoice == mAction) {

            mOrderListAdapter.order_lined_invoice = true
            mOrderListAdapter.showOrderId = true
            mOrderListAdapter.showAmount = true
            findViewById<TitleBar>(R.id.titleBar).setRightVisible(false)
            findViewById<TitleBar>(R.id.titleBar).setRightViewEnable(false)
        }
    }


    /**
     * This always restarts from page 1 with 10 items per page, with load-more on again. It keeps
     * the service, status and filter fields already set on the request, so initView and
     * setFilterData must run before it to take effect.
     */
    private fun refreshData() {
        // Load-more may have been turned off when an earlier short page came back, so each fresh
        // query turns it back on.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        mQuery_order_list_request.currentPage = 1
        mQuery_order_list_request.pageSize = 10
        // Type is copied from mOrderAction on every call, so it follows the current list action.
        mQuery_order_list_request.type = mOrderAction
        getPresenter().query_order_list(mQuery_order_list_request)
    }

    /**
     * Reloads page 1 each time the screen becomes visible, so the list is fetched again after
     * returning from any screen opened from a row.
     */
    override fun onResume() {
        super.onResume()

        refreshData()

    }


    override fun initListener() {
        super.initListener()


        // Each drawer control keeps only the first click and drops repeat clicks that arrive
        // within one second of it, via throttleFirst.
        findViewById<TextView>(R.id.tvFilter).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.RIGHT)

            }
        })

        findViewById<TextView>(R.id.startTime).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                // updateSelectDate compares its datePickerType with these same constants to decide
                // which end of the range a picked date sets.
                showTimerPicker(type_start_time)
            }
        })
        findViewById<TextView>(R.id.endTime).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                showTimerPicker(type_end_time)
            }
        })


        findViewById<TextView>(R.id.resetSubmit).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                // Reset clears the picked status, customer and both dates, then applies the empty
                // filters at once. mSelectStatusPosition is left unchanged, so the picker still
                // opens on the last chosen row.
                mSelectStatus = null
                mSelectClient = null
                findViewById<TextView>(R.id.selectOrderStatus).text =
                    ""

                updateClientInfo()
                mStartDate = null
                mEndDate = null
                // A type matching neither date constant takes the branch that blanks the start,
                // end and combined date texts; the date argument is then ignored.
                updateSelectDate(1, -1)

                setFilterData()
                refreshData()
            }
        })


        findViewById<TextView>(R.id.confirm_button).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                // Drawer choices reach the request only here or on reset; picking a status,
                // customer or date on its own does not query again.
                findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()


                setFilterData()
                refreshData()

            }
        })

        findViewById<LinearLayout>(R.id.selectOrderStatus_nameContainer).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object :
            Consumer<Unit> {
            override fun accept(t: Unit) {
                val orderStatusDataList =
                    OrderStatusUtils.orderStatusDataList


                // The picker opens on mSelectStatusPosition. Its choice updates the label, the
                // stored status and the position, but not the request until confirm.
                OrderSelectPicker(
                    orderStatusDataList
                ).apply {
                    show(
                        this@MyOrderActivity,
                        mSelectStatusPosition
                    )

                    onSelectOrderStatusListener =
                        object : OrderSelectPicker.OnSelectOrderStatusListener {
                            override fun onSelectOrderStatus(selectData: SelectDataService?, position: Int) {
                                Log.d(TAG, "onItemSelect: ${selectData?.name} ")

                                findViewById<TextView>(R.id.selectOrderStatus).text =
                                    selectData?.name

                                mSelectStatus = selectData


                                mSelectStatusPosition = position
                            }
                        }
                }
            }
        })


        findViewById<LinearLayout>(R.id.selectCustomer_nameContainer).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(object :
            Consumer<Unit> {
            override fun accept(t: Unit) {
                // Received and transport lists ask MyClientActivity for all customers; every other
                // action asks with action_customer.
                if (OrderConstant.order_action_receiving_order.equals(mOrderAction)
                    || OrderConstant.order_action_transport.equals(
                        mOrderAction
                    )
                ) {

                    Launcher.with(this@MyOrderActivity, MyClientActivity::class.java)
                        .putExtra("Action", OrderConstant.action_allCustomer)
                        .executeForResult(REQ_CODE_MY_CLIENT)

                } else {

                    Launcher.with(this@MyOrderActivity, MyClientActivity::class.java)
                        .putExtra("Action", OrderConstant.action_customer)
                        .executeForResult(REQ_CODE_MY_CLIENT)
                }


            }
        })

        // A plain row tap clears the event tag, so the detail result goes through invoice-linking
        // or status-based routing.
        mOrderListAdapter.setOnItemClickListener { adapter, view, position ->
            val orderDetail = adapter.getItem(position) as Order
            mOrder = orderDetail

            mEventAction = ""
            query_order_detail(orderDetail)

        }

        // Only these child ids raise the child click listener below.
        mOrderListAdapter.addChildClickViewIds(
            R.id.gotoPay,
            R.id.gotoReceive,
            R.id.deleteOrder,
            R.id.lookEditOrder,
            R.id.editOrder
        )
        mOrderListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val orderDetail = adapter.getItem(position) as Order


            when (view.id) {
                R.id.gotoReceive -> {


                    // The receive button uses the resell tag, so its detail result opens
                    // ResellActivity.
                    mEventAction = Event_Action_Resell

                    query_order_detail(orderDetail)

                }

                // Not-resell needs no detail query; it asks for confirmation and then sends the
                // noForwarding event directly.
                R.id.gotoPay -> {
                    mEventAction = EVENT_ACTION_NOT_RESELL
                    showNotResellConfirmDialog(orderDetail)
                }

                R.id.deleteOrder -> {

                    mEventAction = EVENT_ACTION_DELETE_ORDER
                    showDeleteOrderDialog(orderDetail)
                }


                R.id.lookEditOrder -> {

                    mEventAction = EVENT_ACTION_look_edit_order

                    // The edit history opens straight from the list with only the order id,
                    // without a detail query.
                    Launcher.with(this@MyOrderActivity, EditOrderListActivity::class.java)
                        .putExtra("OrderId", orderDetail.orderId)
                        .execute()


                }

                R.id.editOrder -> {

                    mEventAction = EVENT_ACTION_edit_order

                    query_order_detail(orderDetail)
                }
            }

        }


        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            // Pull-to-refresh restarts at page 1. Load-more reuses the request as the last list
            // result left it, and that result has already advanced currentPage.
            override fun onRefresh(refreshlayout: RefreshLayout) {

                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                refreshData()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                getPresenter().query_order_list(mQuery_order_list_request)
            }
        })

    }

    /**
     * Shows DeleteOrderDialog as the dialog's custom view. Its confirm callback sends an
     * invalidOrder event for the order and closes the dialog through SmartDialog.dismiss.
     * on_process_order_callback reloads the list only for noForwarding, so this event does not
     * reload the list there.
     */
    private fun showDeleteOrderDialog(order: Order) {
        val deleteOrderDialog = DeleteOrderDialog(
            this,
            order,
            object : DeleteOrderDialog.OnDeleteOrderListener {
                override fun onDeleteOrder(orderDetail: Order?) {

                    var process_order_request = Process_order_request()
                    process_order_request.let {

                        it.eventType = OrderConstant.Event.invalidOrder

                        if (orderDetail != null) {
                            it.orderId = orderDetail.orderId
                        }
                    }

                    getPresenter().process_order(process_order_request)

                    SmartDialog.dismiss(this@MyOrderActivity)
                }
            })

        SmartDialog.solo(this)
            .setCustomViewController(deleteOrderDialog)


            .show()
    }

    /**
     * The dialog says the choice cannot be undone. The positive button sends noForwarding, and the
     * callback for that event reloads the list from page 1.
     */
    private fun showNotResellConfirmDialog(orderDetail: Order) {
        SmartDialog.solo(this)
            .setTitle("是否确定不转卖")
            .setMessage("确定不转卖后,将不可以再次操作,请确认?")
            .setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface?) {
                    dialog?.dismiss()
                }
            })
            .setPositive(R.string.confirm, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface?) {
                    dialog?.dismiss()

                    var process_order_request = Process_order_request()

                    process_order_request.let {
                        it.eventType = OrderConstant.Event.noForwarding

                        if (orderDetail != null) {
                            it.orderId = orderDetail.orderId
                        }

                    }


                    getPresenter().process_order(process_order_request)


                }
            })
            .show()
    }


    /**
     * Builds a detail request for the order with queryAll set to 1; the answer arrives in
     * on_query_order_detail_callback, which routes on mEventAction. A null order sends nothing, so
     * no screen opens.
     */
    private fun query_order_detail(orderDetail: Order?) {
        if (orderDetail != null) {

            var query_order_detail_request = Query_order_detail_request()
            query_order_detail_request.let {
                it.orderId = orderDetail.orderId
                it.queryAll = 1
            }


            getPresenter().query_order_detail(query_order_detail_request)

        }
    }


    /**
     * Copies the drawer choices onto the shared request, with the customer id string going through
     * NumberUtils.strToInt. Status always takes mSelectStatus?.id, so when no status is picked it
     * becomes null and replaces any status set in initView.
     */
    private fun setFilterData() {
        if (mSelectClient != null) {
            val strToInt: Int? = NumberUtils.strToInt(mSelectClient?.id)
            mQuery_order_list_request.customerId = strToInt
        } else {
            mQuery_order_list_request.customerId = null
        }

        mQuery_order_list_request.status = mSelectStatus?.id

        // Dates are sent only as a pair: with only a start picked, both startTime and endTime are
        // cleared. The start is widened to its day's start and the end to its day's end through
        // DateUtil.
        if (mStartDate != null && mEndDate != null) {
            mStartDate?.let {
                val todayStartTime = DateUtil.getTodayStartTime(it)
                mQuery_order_list_request.startTime = todayStartTime
            }

            mEndDate?.let {
                val todayEndTime = DateUtil.getTodayEndTime(it)
                mQuery_order_list_request.endTime = todayEndTime
            }
        } else {
            mQuery_order_list_request.startTime = null
            mQuery_order_list_request.endTime = null
        }
    }


    /**
     * Picker type codes compared in updateSelectDate; any other value clears the date texts.
     */
    val type_start_time = 1
    val type_end_time = 2

    /**
     * Chosen range ends, null until picked. They are stored only when start stays no later than
     * end.
     */
    private var mStartDate: Long? = null
    private var mEndDate: Long? = null

    private var mSelectStatus: SelectDataService? = null
    /**
     * Row preselected when the status picker opens.
     */
    var mSelectStatusPosition: Int = 0

    /**
     * Checks a new date against the other end of the range before storing it. A start later than
     * the stored end, or an end earlier than the stored start, shows a toast and returns with
     * state and text unchanged, while equal dates pass. Example: with end set to the 5th, picking
     * a start on the 10th only toasts. tvDate is rebuilt from the two text views, so it reads
     * "start -- end" even when one side is still blank.
     */
    override fun updateSelectDate(date: Long, datePickerType: Int) {
        super.updateSelectDate(date, datePickerType)
        if (datePickerType == type_start_time) {
            val endDate = this.mEndDate

            if (endDate != null) {
                if (endDate < date) {
                    ToastUtils.show("开始时间不能晚于结束时间")
                    return
                }
            }

            this.mStartDate = date
            findViewById<TextView>(R.id.startTime).text =
                DateUtil.format(date, "yyyy-MM-dd")
        } else if (datePickerType == type_end_time) {
            val startDate = this.mStartDate

            if (startDate != null) {
                if (startDate > date) {
                    ToastUtils.show("结束时间不能早于开始时间")
                    return
                }
            }

            this.mEndDate = date
            findViewById<TextView>(R.id.endTime).text =
                DateUtil.format(date, "yyyy-MM-dd")
        } else {
            findViewById<TextView>(R.id.endTime).text = ""
            findViewById<TextView>(R.id.startTime).text = ""
            findViewById<TextView>(R.id.tvDate).text = ""
        }

        val textEnd = findViewById<TextView>(R.id.endTime).text.toString()

        val startTime = findViewById<TextView>(R.id.startTime).text.toString()
        if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(textEnd)) {
            findViewById<TextView>(R.id.tvDate).text = ""
        } else {
            findViewById<TextView>(R.id.tvDate).text = "${startTime} -- ${textEnd}"
        }
    }


    /**
     * Shows the picked customer's name, or blanks the label when none is picked, as after reset.
     */
    private fun updateClientInfo() {

        mSelectClient?.let {
            findViewById<TextView>(R.id.selectCustomer_name).text = it.name
        }

        if (mSelectClient == null) {
            findViewById<TextView>(R.id.selectCustomer_name).text = ""
        }
    }


    /**
     * Routes the detail result. The resell and edit tags are checked first; after them,
     * invoice-linking mode opens SingleOrderLinkedInvoiceActivity for a result. Otherwise the
     * status picks the screen, but only when OrderBehaviorFactory.receiveGoods returns true:
     * arrived and received open ReceivingActivity, rejected opens IWantToShipActivity, and settled
     * opens ConfirmPayActivity. A false result, or any other status, opens the detail page. A null
     * detail or an empty status opens nothing.
     */
    override fun on_query_order_detail_callback(orderDetail: OrderDetail?) {
        if (orderDetail != null) {
            if (Event_Action_Resell == mEventAction) {

                Launcher.with(this, ResellActivity::class.java)
                    .putExtra("OrderDetail", orderDetail)
                    .putExtra("order_action", mOrderAction)
                    .execute()

            } else if (EVENT_ACTION_edit_order == mEventAction) {

                Launcher.with(this, EditOrderActivity::class.java)
                    .putExtra("OrderDetail", orderDetail)
                    .execute()

            } else {

                if (OrderConstant.Invoice.action_order_lined_invoice == mAction) {


                    Launcher.with(this, SingleOrderLinkedInvoiceActivity::class.java)
                        .putExtra("OrderDetail", orderDetail)
                        .executeForResult(REQ_CODE_ORDER_LINK_INVOICE)

                    // Returns so the status routing below is skipped in invoice-linking mode.
                    return
                }


                if (!TextUtils.isEmpty(orderDetail.status)) {
                    when (orderDetail.status) {
                        OrderConstant.Status.arrived -> {
                            if (OrderBehaviorFactory.receiveGoods(orderDetail)) {
                                Launcher.with(this, ReceivingActivity::class.java)
                                    .putExtra("OrderDetail", orderDetail)
                                    .putExtra("order_action", mOrderAction)
                                    .execute()
                            } else {

                                openOrderDetailPage(orderDetail)
                            }
                        }

                        OrderConstant.Status.rejected -> {
                            if (OrderBehaviorFactory.receiveGoods(orderDetail)) {
                                Launcher.with(this, IWantToShipActivity::class.java)
                                    .putExtra("OrderDetail", orderDetail)
                                    .putExtra("order_action", mOrderAction)
                                    .execute()
                            } else {
                                openOrderDetailPage(orderDetail)
                            }
                        }

                        OrderConstant.Status.received -> {
                            if (OrderBehaviorFactory.receiveGoods(orderDetail)) {
                                Launcher.with(this, ReceivingActivity::class.java)
                                    .putExtra("OrderDetail", orderDetail)
                                    .putExtra("order_action", mOrderAction)
                                    .execute()
                            } else {
                                openOrderDetailPage(orderDetail)
                            }
                        }

                        OrderConstant.Status.settled -> {
                            if (OrderBehaviorFactory.receiveGoods(orderDetail)) {
                                Launcher.with(this, ConfirmPayActivity::class.java)
                                    .putExtra("OrderDetail", orderDetail)
                                    .putExtra("order_action", mOrderAction)
                                    .execute()
                            } else {
                                openOrderDetailPage(orderDetail)
                            }
                        }

                        else -> {
                            openOrderDetailPage(orderDetail)
                        }

                    }
                }
            }
        }
    }

    /**
     * Requests coarse and fine location before opening the detail page, and the page opens whether
     * or not they are granted. On API 29 and above, a granted first request is followed by a
     * background location request, and the page opens after that answer whatever it is.
     */
    private fun openOrderDetailPage(orderDetail: OrderDetail) {
        val permissions =
            arrayOf<String>(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,

                )

        val rxPermissions = RxPermissions(this)
        rxPermissions.request(*permissions)
            .subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean?) {
                    if (t!!) {

                        //版本号大于等于29(androidq)
                        if (Build.VERSION.SDK_INT >= 29) {
                            rxPermissions.request(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                .subscribe(object : Consumer<Boolean> {
                                    override fun accept(t: Boolean) {
                                        openOrderDetail(orderDetail)
                                    }
                                })

                        } else {
                            openOrderDetail(orderDetail)
                        }
                    } else {
                        openOrderDetail(orderDetail)

                    }
                }
            })
    }

    /**
     * Opens MyOrderDetailActivity with the detail and the current list action.
     */
    fun openOrderDetail(orderDetail: OrderDetail) {
        Launcher.with(this, MyOrderDetailActivity::class.java)
            .putExtra("OrderDetail", orderDetail)
            .putExtra("order_action", mOrderAction)
            .execute()
    }


    /**
     * Page 1 replaces all rows; later pages append, and a null later page adds nothing. A non-null
     * page shorter than 10 rows turns load-more off. currentPage then grows by one on every
     * result, so the next load-more asks for the following page. Example: a refresh returns 10
     * rows and currentPage becomes 2; a load-more that returns 4 rows appends them, disables
     * load-more and sets currentPage to 3.
     */
    override fun on_query_order_list_callback(orderList: List<Order>?) {
        if (mQuery_order_list_request.currentPage == 1) {

            mOrderListAdapter.data.clear()
            mOrderListAdapter.notifyDataSetChanged()

            mOrderListAdapter.setList(orderList)
        } else {
            if (orderList != null) {
                mOrderListAdapter.addData(orderList)
            }
        }

        if (orderList != null) {
            if (orderList.size < 10) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
            }
        }

        mQuery_order_list_request.currentPage = 1 + mQuery_order_list_request.currentPage
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // When no rows remain after this result, the adapter shows the empty layout.
        if (mOrderListAdapter.data.isNotEmpty() != true) {
            //加载空布局
            mOrderListAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }


    /**
     * Only a noForwarding result reloads the list; other events, such as invalidOrder from delete,
     * leave the rows as they are here.
     */
    override fun on_process_order_callback(process_order_request: Process_order_request?) {

        process_order_request?.let {

            if(it.eventType==OrderConstant.Event.noForwarding){
                refreshData()
            }
        }

    }


    private var mOrder: Order? = null


    /**
     * Only OK results are handled. A picked customer is wrapped in SelectOrderStatusData, with the
     * user id as a string and the member name, and stored as the drawer's customer; it takes
     * effect on the next confirm. A successful invoice link reloads page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_MY_CLIENT) {

                val myClient =
                    data?.getParcelableExtra<MyClient>("MyClient")

                myClient?.let {
                    val selectOrderStatusData =
                        SelectOrderStatusData()
                    selectOrderStatusData.id = it.userId.toString()
                    selectOrderStatusData.name = it.memberName
                    findViewById<TextView>(R.id.selectCustomer_name).text =
                        selectOrderStatusData.name

                    mSelectClient = selectOrderStatusData

                    updateClientInfo()

                }

            } else if (requestCode == REQ_CODE_ORDER_LINK_INVOICE) {

                //关联发票成功
                refreshData()
            }
        }
    }


}
