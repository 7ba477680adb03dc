/*
 * Shows one invoice or invoice group beside a paged, filterable list of orders, and lets the user
 * link chosen orders to it, end its linking, or void it. Every list query goes through one reused
 * Query_invoice_order_list_request. The drawer filters (client and date range), the
 * can-link/linked tab and the invoice id are written into it, and refreshData resets it to page 1
 * before the presenter is called. Results come back in on_query_invoice_order_list_callback, which
 * replaces or extends the adapter data and turns load-more on or off. relation builds a
 * Relate_invoice_request from the selected rows, the dialogs send Modify_invoice_status_request,
 * and both success callbacks close the screen.
 */
package com.zs.recycle.mian.order.invoice

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.data.InvoiceOrder
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.Order
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.invoice.adapter.InvoiceOrderListAdapter
import com.zs.recycle.mian.order.invoice.contract.OrderAssociatedInvoiceContract
import com.zs.recycle.mian.order.invoice.data.SelectLinkOrderType
import com.zs.recycle.mian.order.invoice.dataprovider.Modify_invoice_status_request
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_order_list_request
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request
import com.zs.recycle.mian.order.invoice.presenter.OrderAssociatedInvoicePresenter
import com.zs.recycle.mian.order.page.LookImageActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_order_associated_invoice.*

class OrderLinkedInvoiceActivity : FilterActivity<OrderAssociatedInvoicePresenter>(), OrderAssociatedInvoiceContract.View {

    // Created in initView. It is lateinit, so any use before initView has run throws
    // UninitializedPropertyAccessException; initListener registers child clicks on it.
    private lateinit var mInvoiceListAdapter: InvoiceOrderListAdapter
    // Epoch milliseconds from the date picker, or null for no bound. setFilterData sends a range
    // only when both this and mStartDate are set.
    private var mEndDate: Long? = null
    private var mStartDate: Long? = null
    // Client returned by MyClientActivity; null means the customer filter is cleared.
    private var mMyClient: MyClient? = null

    // One request object is reused for every page and filter, so its fields persist between calls.
    // That is why setFilterData writes empty strings instead of leaving a filter untouched.
    private var mQueryLinkOrderListRequest: Query_invoice_order_list_request = Query_invoice_order_list_request()
    // Current invoice, taken from the "invoice" intent extra or from an edit result. While it is
    // null, the image, look and edit handlers do nothing.
    private var mInvoice: Invoice? = null
    // Reused. updateInvoice sets the invoice id, relation sets the reason and order ids, and the
    // whole object is handed to CommonSuccessActivity on success.
    private var mRelate_invoice_request = Relate_invoice_request()
    // updateInvoice sets invoiceId. Each confirm dialog sets the status just before sending.
    private var modifyInvoiceStatusRequest: Modify_invoice_status_request = Modify_invoice_status_request()

    // Request codes matched in onActivityResult; they must stay distinct from each other.
    val REQ_CODE_MY_CLIENT = 222
    val REQ_CODE_edit_invoice = 232
    val REQ_CODE_edit_invoice_group = 252
    // Type values pass through showTimerPicker back into updateSelectDate; any other value only
    // clears both date labels.
    val type_start_time = 1
    val type_end_time = 2
    // Active tab. Its id is set by changeSelectOrder and checked after every list load.
    var selectLinkOrderType: SelectLinkOrderType = SelectLinkOrderType()


    // The presenter receives this view so it can deliver the callbacks below.
    override fun createPresenter(): OrderAssociatedInvoicePresenter {
        return OrderAssociatedInvoicePresenter(this)
    }

    override fun initView() {
        super.initView()
        mInvoiceListAdapter = InvoiceOrderListAdapter()
        // Rows show checkboxes, and the only registered child click is on them.
        mInvoiceListAdapter.showCheckBox = true
        recycleView.layoutManager = LinearLayoutManager(this@OrderLinkedInvoiceActivity)
        recycleView.adapter = mInvoiceListAdapter

        // Hands the adapter to the base class, whose selection helpers (updateSelectStatus,
        // getAllSelectDataIdList) are used throughout.
        setInvoiceOrderListAdapter(mInvoiceListAdapter)

        // Page-1 load with whatever the request holds at this point; updateInvoice queries again
        // once the invoice id is known.
        refreshData()

        // Load-more starts disabled. The callback turns it on when a full page arrives.
        smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        super.initData()
        // Same "invoice" key used when launching the edit screens and when reading their results.
        val invoice = intent.getParcelableExtra<Invoice>("invoice")
        mInvoice = invoice
        if (invoice != null) {
            updateInvoice(invoice)
        }
    }

    override fun initListener() {
        super.initListener()
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more advances the shared request's page before querying; refresh goes
                // through refreshData, which resets it to 1.
                mQueryLinkOrderListRequest.setCurrentPage(mQueryLinkOrderListRequest.getCurrentPage() + 1)
                presenter.query_invoice_order_list(mQueryLinkOrderListRequest)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }

        })

        // throttleFirst lets one click through and drops the rest for one second, so a double tap
        // cannot open two screens or send two requests; every button below uses the same guard.
        ivInvoiceImage.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { o ->
            mInvoice?.let {
                LookImageActivity.lookBigImage(it.invoiceFilePath, this@OrderLinkedInvoiceActivity)
            }
        }

        selectAll.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Flips the checkbox state first, then the base class applies that state to the rows.
            selectAll.isSelected = !selectAll.isSelected
            updateSelectStatus(selectAll)

        }

        selectThisPageAll.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            selectThisPageAll.isSelected = !selectThisPageAll.isSelected
            updateThisPageSelectStatus(selectThisPageAll)
        }

        // next is enabled only in the can-link tab (see updateSelectLinkOrderType).
        next.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            relation()
        }

        endTime.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showTimerPicker(type_end_time)
        }

        startTime.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showTimerPicker(type_start_time)
        }

        selectCustomer_name.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The picked client comes back under REQ_CODE_MY_CLIENT and is applied only when the
            // drawer is confirmed.
            Launcher.with(this@OrderLinkedInvoiceActivity, MyClientActivity::class.java)
                    .putExtra("Action", OrderConstant.action_customer)
                    .executeForResult(REQ_CODE_MY_CLIENT)

        }

        lookInvoice.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            mInvoice?.let {
                // groupFlag "1" opens the group screen; any other value, null included, opens the
                // single-invoice screen.
                if ("1" == it.groupFlag) {
                    Launcher.with(this, AddInvoiceGroupActivity::class.java)
                            .putExtra("invoice", it)
                            .putExtra("Action", OrderConstant.Invoice.action_look_Invoice)
                            .execute()
                } else {
                    Launcher.with(this, AddInvoiceActivity::class.java)
                            .putExtra("invoice", it)
                            .putExtra("Action", OrderConstant.Invoice.action_look_Invoice)
                            .execute()
                }
            }
        }

        editInvoice.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            mInvoice?.let {
                if ("1" == it.groupFlag) {
                    // Edits are opened for a result, with the request code chosen by the group
                    // flag; onActivityResult treats both codes the same way.
                    Launcher.with(this, AddInvoiceGroupActivity::class.java)
                            .putExtra("invoice", it)
                            .putExtra("Action", OrderConstant.Invoice.action_edit_invoice)
                            .executeForResult(REQ_CODE_edit_invoice_group)
                } else {
                    Launcher.with(this, AddInvoiceActivity::class.java).putExtra("invoice", it)
                            .putExtra("Action", OrderConstant.Invoice.action_edit_invoice)
                            .executeForResult(REQ_CODE_edit_invoice)
                }
            }
        }

        stopLinkOrder.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showStopLinkOrderConfirmDialog()
        }

        delete.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showDeleteInvoiceConfirmDialog()
        }

        order_filtering.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            drawerLayout.openDrawer(Gravity.RIGHT)
        }

        canLinkOrder.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            changeSelectOrder(true)
        }

        linkedOrder.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            changeSelectOrder(false)
        }

        titleBar.rightView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            drawerLayout.openDrawer(Gravity.RIGHT)
        }

        resetSubmit.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Reset clears the client and both dates. It then calls updateSelectDate with type -1,
            // which matches neither date type and so only blanks the labels (the time 1 is
            // ignored), writes the empty filters and reloads.
            mMyClient = null
            updateClientInfo()

            mStartDate = null
            mEndDate = null
            updateSelectDate(1, -1)
            setFilterData()
            refreshData()
        }

        confirm_button.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { o->
            setFilterData()

            refreshData()
        }

        mInvoiceListAdapter.addChildClickViewIds(R.id.checkbox)
        mInvoiceListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.checkbox -> {
                        // Toggles the row's own isChecked flag and redraws the whole list.
                        // updateTotal then recomputes the selected count and amount.
                        val item = adapter.getItem(position) as InvoiceOrder
                        item?.let {
                            it.isChecked = !it.isChecked
                            mInvoiceListAdapter.notifyDataSetChanged()

                            updateTotal()

                        }
                    }

                }
            }

        })

    }

    // Fills the header from groupFlag: "0" shows the single-invoice amount and number, and "1"
    // shows the group amount and name. Any other value changes neither the header nor the
    // adapter's isInvoiceGroup. It then fetches the image, copies the id into all three requests
    // and reloads.
    private fun updateInvoice(invoice: Invoice) {
        invoice.groupFlag.let {
            when (it) {
                "0" -> {
                    titleBar.title = ""
                    val str = StrUtil.mergeTextWithRatio("发票金额(元)\n", FinanceUtil.formatWithScale(invoice.amount), 2.0f)
                    invoiceTitle.text = str
                    lookInvoice.visibility = View.GONE
                    invoice_no.rightText = invoice?.invoiceNo
                    // Tells the adapter whether rows belong to a group invoice.
                    mInvoiceListAdapter.isInvoiceGroup = false
                }
                "1" -> {
                    val str = StrUtil.mergeTextWithRatio("发票组金额(元)\n", FinanceUtil.formatWithScale(invoice.amount), 2.0f)
                    invoiceTitle.text = str
                    invoice_no.setLeftText("发票组名称")
                    invoice_no.setRightText(invoice?.groupName)
                    mInvoiceListAdapter.isInvoiceGroup = true
                }
            }
        }

        // The view is shown before the bytes arrive; getFileCallback loads them into it.
        if (!TextUtils.isEmpty(invoice.invoiceFilePath)) {
            val getFileRequest = GetFileRequest(invoice.invoiceFilePath)
            presenter.getFile(getFileRequest)
            ivInvoiceImage.visibility = android.view.View.VISIBLE
        } else {
            ivInvoiceImage.visibility = android.view.View.GONE
        }

        // The id is sent as a string to the relate and list requests, and unconverted to the
        // status request.
        mRelate_invoice_request?.setInvoiceId(invoice?.id.toString())

        mQueryLinkOrderListRequest?.invoiceId = invoice?.id.toString()

        modifyInvoiceStatusRequest?.invoiceId = invoice?.id

        refreshData()
    }

    // Voiding sends status_rejected. On success on_modify_invoice_status_callback closes the
    // screen.
    private fun showDeleteInvoiceConfirmDialog() {
        SmartDialog.solo(this)
                .setTitle("作废发票")
                .setMessage("确认作废发票，不再关联订单信息？")
                .setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface?) {
                        dialog?.dismiss()
                    }
                })
                .setPositive(R.string.confirm, object : SmartDialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface?) {
                        dialog?.dismiss()
                        modifyInvoiceStatusRequest.setStatus(OrderConstant.Invoice.status_rejected)
                        presenter.modify_invoice_status(modifyInvoiceStatusRequest)
                    }

                })
                .show()
    }

    // Same flow as voiding, but sends status_closed so the invoice stops taking orders.
    private fun showStopLinkOrderConfirmDialog() {
        SmartDialog.solo(this)
                .setTitle("结束关联订单")
                .setMessage("确认完结发票,不再关联订单信息?")
                .setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface?) {
                        dialog?.dismiss()
                    }
                })
                .setPositive(R.string.confirm, object : SmartDialog.OnClickListener {
                    override fun onClick(dialog: DialogInterface?) {
                        dialog?.dismiss()
                        modifyInvoiceStatusRequest.setStatus(OrderConstant.Invoice.status_closed)
                        presenter.modify_invoice_status(modifyInvoiceStatusRequest)
                    }

                })
                .show()
    }

    // Copies the drawer choices into the shared request. Dates count only as a pair: if only a
    // start date was picked, both times go as empty strings. Each picked date is converted with
    // DateUtil.getTodayStartTime or getTodayEndTime before sending.
    private fun setFilterData() {
        if (mMyClient != null) {
            mQueryLinkOrderListRequest.setCustomerId(mMyClient?.userId.toString())
            mQueryLinkOrderListRequest.setCustomerName(mMyClient?.name)
        }
        if (mMyClient == null) {
            mQueryLinkOrderListRequest.setCustomerId("")
            mQueryLinkOrderListRequest.setCustomerName("")
        }

        if (mStartDate != null && mEndDate != null) {
            mStartDate?.let {
                val todayStartTime = DateUtil.getTodayStartTime(it)
                mQueryLinkOrderListRequest.setStartTime(todayStartTime)
            }

            mEndDate?.let {
                val todayEndTime = DateUtil.getTodayEndTime(it)
                mQueryLinkOrderListRequest.setEndTime(todayEndTime)
            }
        } else {
            mQueryLinkOrderListRequest.setStartTime("")
            mQueryLinkOrderListRequest.setEndTime("")
        }
    }

    // Switching to can-link clears every selection; switching to linked leaves the selection to
    // the list callback, which selects everything.
    private fun changeSelectOrder(linkOrder: Boolean) {
        val selectColor = ContextCompat.getColor(this, R.color.colorAccent)
        val noSelectColor = ContextCompat.getColor(this, R.color.text_999)
        if (linkOrder) {
            selectLinkOrderType.id = OrderConstant.LinkOrderType.can_link
            canLinkOrder.setTextColor(selectColor)
            linkedOrder.setTextColor(noSelectColor)
            selectAll.isSelected = false
            updateSelectStatus(selectAll)
        } else {
            selectLinkOrderType.id = OrderConstant.LinkOrderType.linked
            canLinkOrder.setTextColor(noSelectColor)
            linkedOrder.setTextColor(selectColor)
        }
        updateSelectLinkOrderType(selectLinkOrderType)
    }

    // The next button works only in can_link. The tab id becomes the query type, and the list
    // reloads from page 1.
    override fun updateSelectLinkOrderType(selectDataService: SelectDataService) {
        super.updateSelectLinkOrderType(selectDataService)
        next.isEnabled = (OrderConstant.LinkOrderType.can_link == selectDataService.id)
        mQueryLinkOrderListRequest.setQueryType(selectDataService.id)
        refreshData()
    }

    // Only types 1 and 2 store a date. The fallback clears labels but keeps mStartDate and
    // mEndDate, so callers must null them themselves.
    override fun updateSelectDate(time: Long, type: Int) {
        super.updateSelectDate(time, type)
        if (type == type_start_time) {
            mStartDate = time
            mStartDate?.let {
                startTime.text = DateUtil.format(it, "yyyy-MM-dd")
            }
        } else if (type == type_end_time) {
            mEndDate = time
            mEndDate?.let {
                endTime.text = DateUtil.format(it, "yyyy-MM-dd")

            }
        } else {
            endTime.text = ""
            startTime.text = ""
        }
    }

    private fun updateClientInfo() {
        if (mMyClient != null) {
            selectCustomer_name.text = mMyClient?.name
        }
        if (mMyClient == null) {
            selectCustomer_name.text = ""
        }
    }

    // Collects the selected order ids from the base class and stops with a toast when none is
    // picked. Ids are turned into ints with NumberUtils.strToInt, then the relate request is sent.
    private fun relation() {

        val allSelectDataIdList = getAllSelectDataIdList()

        if (allSelectDataIdList.isEmpty()) {
            ToastUtils.show("请选中订单")
            return
        }
        var list = mutableListOf<Int>()
        allSelectDataIdList?.forEach {
            list.add(NumberUtils.strToInt(it))
        }

        // 如果实际金额小于发票金额，需要补充原因
        mInvoice?.let {
            // The typed reason is sent only when the selected total is below the invoice amount;
            // a later attempt with a larger total clears it from the reused request.
            if (totalAmount < it.amount) {
                mRelate_invoice_request.reason = "金额小于发票写死原因"
            } else {
                mRelate_invoice_request.reason = null
            }
        }

        mRelate_invoice_request?.setGoodsOrderIdList(list)
        presenter.relate_invoice(mRelate_invoice_request)
    }

    // Builds the "selected N orders, total X yuan" line, with the count and the amount formatted
    // by FinanceUtil in the highlight colour.
    override fun updateSelectCount(size: Int, totalAmount: Double) {
        super.updateSelectCount(size, totalAmount)
        val highlightColor = ContextCompat.getColor(this, R.color.text_status_FB8B22)
        val amount = FinanceUtil.formatWithScale(totalAmount)
        val spannableString = StrUtil.mergeTextWithRatioColor("选中", mSelectInvoiceOrderList.size.toString(), "个订单,合计金额:", amount, "元", highlightColor, highlightColor)
        total.text = spannableString
    }

    // The page size of 10 must match the full-page check in on_query_invoice_order_list_callback.
    private fun refreshData() {
        mQueryLinkOrderListRequest.setCurrentPage(1)
        mQueryLinkOrderListRequest.setPageSize(10)
        presenter.query_invoice_order_list(mQueryLinkOrderListRequest)
    }

    // Shows the success screen with the request that was sent, then closes this one.
    override fun on_relate_invoice_callback() {
        Launcher.with(this, CommonSuccessActivity::class.java).putExtra("data", mRelate_invoice_request)
                .execute()
        finish()
    }

    override fun on_modify_invoice_status_callback() {
        finish()
    }

    // Only stops the refresh and load-more indicators; the list is filled by the invoice-order
    // callback.
    override fun on_query_order_list_callback(orderList: MutableList<out Order>?) {
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    // A null response leaves the view as updateInvoice set it.
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        if (response != null) {
            ivInvoiceImage.visibility = android.view.View.VISIBLE
            GlideApp.with(this).load(response).into(ivInvoiceImage)
        }
    }

    override fun on_query_invoice_order_list_callback(orderList: MutableList<InvoiceOrder>?) {
        // Page 1 clears the old rows before showing the new list; later pages are appended, and a
        // null later page adds nothing.
        if (mQueryLinkOrderListRequest.getCurrentPage() == 1) {
            mInvoiceListAdapter.data.clear()
            mInvoiceListAdapter.notifyDataSetChanged()
            mInvoiceListAdapter.setList(orderList)
        } else if (orderList != null) {
            mInvoiceListAdapter.addData(orderList)
        }
        if (orderList != null) {
            // A page shorter than the page size of 10 set in refreshData is taken as the last one,
            // so load-more is turned off; a full page turns it on. A null list turns it off too.
            smartRefreshLayout.setEnableLoadMore(orderList.size >= 10)
        } else {
            smartRefreshLayout.setEnableLoadMore(false)
        }

        // onLoadMore advances the page counter before asking, and refreshData resets it to 1,
        // which is how the branch above tells a refresh from a load-more. Several page-1 loads
        // in flight (the screen starts with three) therefore leave it at 1.

        if (OrderConstant.LinkOrderType.linked == selectLinkOrderType.id) {
            // In the linked tab, every loaded row is marked selected after each page, including
            // appended ones.
            selectAll.isSelected = true
            updateSelectStatus(selectAll)
        }

        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    // Only RESULT_OK results count. An edited invoice replaces mInvoice and reruns updateInvoice,
    // so the header, image and request ids follow the edit.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_MY_CLIENT) {
                mMyClient = data?.getParcelableExtra<MyClient>("MyClient")
                updateClientInfo()
            } else if (requestCode == REQ_CODE_edit_invoice || requestCode == REQ_CODE_edit_invoice_group) {
                val invoice = data?.getParcelableExtra<Invoice>("invoice")
                invoice?.let {
                    mInvoice = invoice
                    updateInvoice(invoice)
                }
            }
        }
    }

    // Layout whose views the synthetic imports expose by id.
    override fun getLayoutResID(): Int {
        return R.layout.activity_order_associated_invoice
    }

    // Status bar uses the same accent colour as the selected tab text.
    override fun getStatusBarColor(): Int {
        return R.color.colorAccent
    }
}
