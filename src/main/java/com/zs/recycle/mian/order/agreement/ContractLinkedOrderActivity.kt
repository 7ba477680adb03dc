/*
 * Lets the user browse the orders tied to one contract, filter them by customer and date range,
 * switch between orders that can still be linked and orders already linked, tick orders, and
 * submit them to be linked. initView reads the Contract extra and fills two request objects with
 * its contract number. Every refresh sends the query request to the presenter, and its callbacks
 * either replace the adapter list or open the success screen. The filter drawer keeps its choices
 * in mMyClient, mStartDate and mEndDate, and these only reach the query request when setFilterData
 * runs before a refresh.
 */
package com.zs.recycle.mian.order.agreement

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.IconTextRow
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.contract.ContractLinkedOrderContract
import com.zs.recycle.mian.order.agreement.data.Contract
import com.zs.recycle.mian.order.agreement.data.ContractOrder
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_order_list_request
import com.zs.recycle.mian.order.agreement.dataprovider.Relate_contract_request
import com.zs.recycle.mian.order.agreement.presenter.ContractLinkedOrderPresenter
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.invoice.FilterActivity
import com.zs.recycle.mian.order.invoice.adapter.InvoiceOrderListAdapter
import com.zs.recycle.mian.order.invoice.data.SelectLinkOrderType

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class ContractLinkedOrderActivity :
    FilterActivity<ContractLinkedOrderPresenter>(), ContractLinkedOrderContract.View {
    /**
     * Picked dates in milliseconds. Each stays null until its picker is used, and the range is
     * only applied when both are set.
     */
    private var mStartDate: Long? = null
    private var mEndDate: Long? = null
    private lateinit var mInvoiceListAdapter: InvoiceOrderListAdapter
    private var mMyClient: MyClient? = null
    /**
     * One instance is reused for every submit and is also the object handed to the success screen.
     */
    private val mRelate_contract_request = Relate_contract_request()
    /**
     * Filters, the tab switch and initView change this request in place, so each refresh sends
     * whatever state it holds at that moment.
     */
    private val mQuery_contract_order_list_request = Query_contract_order_list_request()
    var selectLinkOrderType = SelectLinkOrderType()
    /**
     * Matched in onActivityResult to pick up the client chosen in MyClientActivity.
     */
    val REQ_CODE_MY_CLIENT = 222
    /**
     * Passed to showTimerPicker and received back in updateSelectDate. Any other type value clears
     * both date labels instead.
     */
    val type_start_time = 1
    val type_end_time = 2
    override fun createPresenter(): ContractLinkedOrderPresenter {
        return ContractLinkedOrderPresenter(this)
    }

    override fun initView() {
        super.initView()

        // With no "contract" extra, neither request gets a contract number and no first query is
        // made.
        val contract = intent.getParcelableExtra<Contract>("contract")
        contract?.let {
            mRelate_contract_request.contractNo = it.contractNo
            mQuery_contract_order_list_request.contractNo = it.contractNo
            // Starts as the first party; setFilterData later overwrites it with the chosen
            // client's id or with an empty string.
            mQuery_contract_order_list_request.receiverId = it.firstPartyMemberId.toString()
            val localUser = LocalUser.getLocalUser()
            val memberId = localUser.memberId
            // Shows the other party of the contract, using a case-insensitive string comparison.
            // For example, memberId "15" against firstPartyMemberId 15 shows the second party's
            // name. An empty memberId leaves the label unset.
            if (!TextUtils.isEmpty(memberId)) {
                if (memberId.equals(it.firstPartyMemberId.toString(), true)) {
                    findViewById<TextView>(R.id.customerName).text = it.secondPartyMemberName
                } else
                    findViewById<TextView>(R.id.customerName).text = it.firstPartyMemberName

            }
            findViewById<IconTextRow>(R.id.contractNo).setRightText(it.contractNo)
            findViewById<IconTextRow>(R.id.create_time).setRightText(it.gmtCreate)
            refreshData()
        }

        mInvoiceListAdapter = InvoiceOrderListAdapter()
        // The checkboxes are what let rows be picked for linking.
        mInvoiceListAdapter.showCheckBox = true
        findViewById<RecyclerView>(R.id.recycleView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleView).adapter = mInvoiceListAdapter
        // Registers the adapter with the FilterActivity base class.
        setInvoiceOrderListAdapter(mInvoiceListAdapter)
        // Only pull-to-refresh reloads, because each query returns the whole list in one callback
        // and onLoadMore does nothing.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)//设置是否启用上拉加载更多（默认启用）
    }

    private fun refreshData() {
        presenter.query_contract_order_list(mQuery_contract_order_list_request)
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst keeps the first click in each one-second window and drops the rest, so
        // repeated taps cannot open screens or send requests twice.
        findViewById<TextView>(R.id.order_filtering).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.RIGHT)
        }
        findViewById<TextView>(R.id.canLinkOrder).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            changeSelectOrder(true)
        }
        findViewById<TextView>(R.id.linkedOrder).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            changeSelectOrder(false)
        }

        // Flips the button's own selected flag first, so the base class receives the new state.
        findViewById<TextView>(R.id.selectAll).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            findViewById<TextView>(R.id.selectAll).isSelected =
                !findViewById<TextView>(R.id.selectAll).isSelected
            updateSelectStatus(findViewById<TextView>(R.id.selectAll))
        }

        findViewById<TextView>(R.id.selectThisPageAll).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            findViewById<TextView>(R.id.selectThisPageAll).isSelected =
                !findViewById<TextView>(R.id.selectThisPageAll).isSelected
            updateThisPageSelectStatus(findViewById<TextView>(R.id.selectThisPageAll))
        }

        findViewById<TextView>(R.id.endTime).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            showTimerPicker(type_end_time)
        }
        findViewById<TextView>(R.id.startTime).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            showTimerPicker(type_start_time)
        }
        findViewById<TextView>(R.id.selectCustomer_name).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            Launcher.with(this@ContractLinkedOrderActivity, MyClientActivity::class.java)
                .putExtra(
                    "Action",
                    OrderConstant.action_customer
                ).executeForResult(REQ_CODE_MY_CLIENT)
        }
        // Reset clears the client and both dates. Type -1 matches neither date constant, so
        // updateSelectDate blanks both labels. setFilterData then writes empty strings before
        // reloading.
        findViewById<TextView>(R.id.resetSubmit).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            mMyClient = null
            updateClientInfo()
            mStartDate = null
            mEndDate = null
            updateSelectDate(1, -1)
            setFilterData()
            refreshData()
        }
        // Copies the drawer choices into the request; without this the reload would reuse the old
        // filters.
        findViewById<TextView>(R.id.confirm_button).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            setFilterData()
            refreshData()
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                }
            })

        mInvoiceListAdapter.addChildClickViewIds(R.id.checkbox)
        // Toggles the row's isSelect flag, redraws the whole list and recomputes the total shown
        // at the bottom.
        mInvoiceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.checkbox -> {
                    val itemData = adapter.getItem(position) as ContractOrder
                    itemData?.let {
                        it.isSelect = !it.isSelect
                        mInvoiceListAdapter.notifyDataSetChanged()
                        updateTotal()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.next).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            relation()
        }
    }

    /**
     * If no client is chosen, the receiver fields are sent as empty strings. The date range is
     * applied only when both ends are set. It runs from the start of the start day to the end of
     * the end day. With only one date picked, both times are sent empty.
     */
    private fun setFilterData() {
        mMyClient?.let {
            mQuery_contract_order_list_request.receiverId = it.userId.toString()
            mQuery_contract_order_list_request.receiverName = it.name
        }
        if (mMyClient == null) {
            mQuery_contract_order_list_request.receiverId = ""
            mQuery_contract_order_list_request.receiverName = ""
        }

        if (mStartDate != null && mEndDate != null) {
            mStartDate?.let {
                mQuery_contract_order_list_request.startTime = DateUtil.getTodayStartTime(it)
            }
            mEndDate?.let {
                mQuery_contract_order_list_request.endTime = DateUtil.getTodayEndTime(it)
            }
        } else {
            mQuery_contract_order_list_request.startTime = ""
            mQuery_contract_order_list_request.endTime = ""
        }
    }


    /**
     * Stores the picked time for its end of the range and shows it as yyyy-MM-dd.
     */
    override fun updateSelectDate(time: Long, type: Int) {
        super.updateSelectDate(time, type)
        if (type == type_start_time) {
            mStartDate = time
            findViewById<TextView>(R.id.startTime).text =
                DateUtil.format(time, "yyyy-MM-dd")
        } else if (type == type_end_time) {
            mEndDate = time
            findViewById<TextView>(R.id.endTime).text =
                DateUtil.format(time, "yyyy-MM-dd")
        } else {
            findViewById<TextView>(R.id.endTime).text = ""
            findViewById<TextView>(R.id.startTime).text = ""
        }

    }

    private fun updateClientInfo() {
        mMyClient?.let {
            findViewById<TextView>(R.id.selectCustomer_name).text = it.name
        }
        if (mMyClient == null)
            findViewById<TextView>(R.id.selectCustomer_name).text = ""
    }

    /**
     * The count shown comes from mSelectInvoiceOrderList rather than the size argument. The count
     * and the amount are both drawn in the highlight colour. For example, three selected orders
     * produce 选中3个订单,合计金额: followed by the formatted amount and 元.
     */
    override fun updateSelectCount(size: Int, totalAmount: Double) {
        super.updateSelectCount(size, totalAmount)
        val highlightColor = ContextCompat.getColor(this, R.color.text_status_FB8B22)
        val totalAmountYuan = FinanceUtil.formatWithScale(totalAmount)
        val spannableString = StrUtil.mergeTextWithRatioColor(
            "选中",
            mSelectInvoiceOrderList.size.toString(),
            "个订单,合计金额:",
            totalAmountYuan,
            "元",
            highlightColor, highlightColor
        )
        findViewById<TextView>(R.id.total).setText(spannableString)
    }

    /**
     * Switches between the can-link and linked tabs by setting the type id and swapping the accent
     * colour between the two labels. It then reloads through updateSelectLinkOrderType.
     */
    private fun changeSelectOrder(linkOrder: Boolean) {
        val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
        val colorText_999 = ContextCompat.getColor(this, R.color.text_999)
        if (linkOrder) {
            selectLinkOrderType.id = OrderConstant.LinkOrderType.can_link
            findViewById<TextView>(R.id.canLinkOrder).setTextColor(colorAccent)
            findViewById<TextView>(R.id.linkedOrder).setTextColor(colorText_999)
        } else {
            selectLinkOrderType.id = OrderConstant.LinkOrderType.linked
            findViewById<TextView>(R.id.canLinkOrder).setTextColor(colorText_999)
            findViewById<TextView>(R.id.linkedOrder).setTextColor(colorAccent)
        }
        updateSelectLinkOrderType(selectLinkOrderType)
    }

    override fun updateSelectLinkOrderType(selectDataService: SelectDataService) {
        super.updateSelectLinkOrderType(selectDataService)
        // Submitting only makes sense for orders that can still be linked, so next is disabled on
        // the linked tab.
        findViewById<TextView>(R.id.next).isEnabled =
            OrderConstant.LinkOrderType.can_link == selectDataService.id
        mQuery_contract_order_list_request.queryType = selectDataService.id
        refreshData()
    }

    /**
     * Collects the ids of the selected orders from the base class. Each id string is converted
     * with NumberUtils.strToInt before the relate request is sent. An empty selection shows a
     * toast and stops there.
     */
    private fun relation() {
        val allSelectDataIdList = getAllSelectDataIdList()
        if (allSelectDataIdList.isNullOrEmpty()) {
            ToastUtils.show("请选中订单")
            return
        }
        val goodsOrderIdList = ArrayList<Int>()
        allSelectDataIdList?.forEach {
            goodsOrderIdList.add(NumberUtils.strToInt(it))
        }
        mRelate_contract_request.goodsOrderIdList = goodsOrderIdList
        presenter.relate_contract(mRelate_contract_request)
    }


    override fun on_query_contract_order_list_callback(orderList: MutableList<ContractOrder>?) {
        // Replaces the whole list and ends both the refresh and load-more animations, whichever
        // one started the request.
        mInvoiceListAdapter.setList(orderList)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    /**
     * Passes the same relate request to the success screen, then finishes so that Back does not
     * return to this list.
     */
    override fun on_relate_contract_callback() {
        Launcher.with(this, CommonSuccessActivity::class.java)
            .putExtra("Relate_contract_request", mRelate_contract_request).execute()
        finish()
    }

    /**
     * Only RESULT_OK results are handled. A missing Intent leaves mMyClient null and blanks the
     * label. The chosen client is not queried until confirm or reset runs setFilterData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CODE_MY_CLIENT -> {// 我的客户
                    mMyClient = data?.getParcelableExtra<MyClient>("MyClient")
                    updateClientInfo()
                }
            }
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_contract_linked_order
    }

}
