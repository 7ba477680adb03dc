/*
 * Shows one invoice list whose mode comes from the type string put into the fragment arguments by
 * newInstance. initView reads that mode and sets up the adapter (checkboxes or arrows, status
 * column) and the request's service name. setSelectInvoiceType fills the shared
 * mQuery_invoice_list_request for the mode and always ends with a query. The presenter answers in
 * on_query_invoice_list_callback, which filters and marks rows before giving them to the adapter.
 * initListener picks its click handling from mInvoiceType, so the mode must be read before it
 * runs, and checkbox changes are reported to a host activity that implements OnItemSelectListener.
 */
package com.zs.recycle.mian.order.invoice.framgnet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.order.OrderConstant.Invoice.action_add_Invoice_group
import com.zs.recycle.mian.order.OrderConstant.Invoice.action_confirm_invoice
import com.zs.recycle.mian.order.OrderConstant.Invoice.action_confirm_invoice_active
import com.zs.recycle.mian.order.OrderConstant.Invoice.action_edit_invoice_group
import com.zs.recycle.mian.order.OrderConstant.Invoice.action_look_invoice_group
import com.zs.recycle.mian.order.OrderConstant.Invoice.invoice_default
import com.zs.recycle.mian.order.OrderConstant.Invoice.invoice_group
import com.zs.recycle.mian.order.OrderConstant.Invoice.status_accepted
import com.zs.recycle.mian.order.OrderConstant.Invoice.status_rejected
import com.zs.recycle.mian.order.OrderConstant.Invoice.status_uploaded
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.invoice.InvoiceConfirmationActivity
import com.zs.recycle.mian.order.invoice.OrderLinkedInvoiceActivity
import com.zs.recycle.mian.order.invoice.adapter.InvoiceListAdapter
import com.zs.recycle.mian.order.invoice.contract.InvoiceListContract
import com.zs.recycle.mian.order.invoice.data.SelectInvoiceType
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request
import com.zs.recycle.mian.order.invoice.presenter.InvoiceListPresenter
import com.zs.recycle.mian.order.popupWindow.OrderSelectPopupWindowManager

import kotlinx.android.synthetic.main.fragment_invoice_list.view.*

import java.util.concurrent.TimeUnit

class InvoiceListFragment : BaseNetWorkFragment<InvoiceListPresenter>(), InvoiceListContract.View {
    //通过参数区别不同的发票列表
    var mInvoiceType: String = invoice_default
    lateinit var mInvoiceListAdapter: InvoiceListAdapter
    /**
     * Invoice from the arguments; in edit and look modes its id is the group whose members are
     * queried or pre-checked.
     */
    var mInvoice: Invoice? = null
    /**
     * One request object reused for every query; each setSelectInvoiceType branch overwrites only
     * some fields, so values set by an earlier mode stay in it.
     */
    var mQuery_invoice_list_request: Query_invoice_list_request = Query_invoice_list_request()
    /**
     * Options for the "发票"/"发票组" popup; each id is an invoice type that setSelectInvoiceType
     * understands.
     */
    var mInvoiceTypeList = arrayListOf<SelectDataService>()
    /**
     * Decides the item-click target: only action_confirm_invoice opens the confirmation screen.
     */
    var mAction: String = ""
    /**
     * Ids of invoices already in the group being edited; their checkboxes cannot be toggled off.
     */
    private var mAlreadyAddInvoiceId = HashSet<Int>()
    override fun createPresenter(): InvoiceListPresenter {
        return InvoiceListPresenter(this)
    }

    /**
     * Called after any change to the checked state: a single toggle, select all or cancel all.
     */
    interface OnItemSelectListener {
        fun onItemSelect()
    }

    private var mOnItemSelectListener: OnItemSelectListener? = null

    /**
     * The listener is only set when the host is itself an OnItemSelectListener; otherwise
     * selection changes are not reported.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnItemSelectListener) {
            mOnItemSelectListener = context
        }
    }

    override fun initView() {
        super.initView()
        mInvoiceListAdapter = InvoiceListAdapter().apply {
            showArrow = true
        }
        view!!.run {
            recycleView.layoutManager = LinearLayoutManager(activity)
            recycleView.adapter = mInvoiceListAdapter
            smartRefreshLayout.setEnableLoadMore(false)
        }
        // No type in the arguments keeps the default invoice_default mode.
        var type = arguments?.getString(key_type)
        mInvoice = arguments?.getParcelable(key_invoice)
        type?.let { it ->
            mInvoiceType = it
            // The three group modes are multi-select lists, so they show checkboxes in place of
            // the arrow.
            if (action_add_Invoice_group == it || action_look_invoice_group == it || action_edit_invoice_group == it) {
                mInvoiceListAdapter.showCheckBox = true
                mInvoiceListAdapter.showArrow = false
            }

            mInvoiceListAdapter.showInvoiceStatus = true
            // Both confirm modes hide the status column and switch the request to the receive
            // service; the service name is set only here, so it must run before the first query.
            if (action_confirm_invoice == it || action_confirm_invoice_active == it) {
                mInvoiceListAdapter.showInvoiceStatus = false
                mQuery_invoice_list_request.service = "query_invoice_list_receive"
            }
        }
        view!!.selectInvoice.visibility = View.GONE
        // Set here as well as in setSelectInvoiceType; the confirm branches blank it again.
        mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId
    }


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Runs the first query for the mode read in initView, because setSelectInvoiceType ends
        // with refreshData.
        setSelectInvoiceType()
        mInvoiceTypeList.add(SelectInvoiceType().apply {
            id = invoice_default
            name = "发票"
        })
        mInvoiceTypeList.add(SelectInvoiceType().apply {
            id = invoice_group
            name = "发票组"
        })
    }


    override fun initListener() {
        super.initListener()
        // throttleFirst drops further taps within one second, so quick repeated taps open only one
        // popup.
        view!!.selectInvoice.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                OrderSelectPopupWindowManager.showOrderSelectPopupWindow(
                    view!!.selectInvoice,
                    activity,
                    mInvoiceTypeList,
                    object : OrderSelectPopupWindowManager.OnItemSelectListener {
                        override fun onItemSelect(service: SelectDataService?) {
                            Log.d(TAG, "onItemSelect: ${service?.name} ")
                            service?.let {
                                // A null selection keeps the current mode but still re-queries
                                // below.
                                mInvoiceType = it.id
                            }
                            setSelectInvoiceType()
                        }
                    })
            })


        view!!.smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                refreshData()
            }

        })
        Log.d(TAG, " mInvoiceType : ${mInvoiceType}")
        // The click mode is fixed once here: group modes react to checkbox taps and every other
        // mode reacts to whole-row taps.
        if (action_add_Invoice_group == mInvoiceType || action_look_invoice_group == mInvoiceType || action_edit_invoice_group == mInvoiceType) {
            mInvoiceListAdapter.addChildClickViewIds(R.id.checkbox)
            mInvoiceListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Look mode is read-only, so checkbox taps are ignored.
                    if (action_look_invoice_group == mInvoiceType) {
                        return
                    }
                    when (view.id) {
                        R.id.checkbox -> {
                            var invoice = adapter.getItem(position) as Invoice
                            invoice?.run {
                                // Members already in the edited group are skipped, so they stay
                                // checked.
                                if (!mAlreadyAddInvoiceId.contains(id)) {
                                    isChecked = !isChecked
                                    mInvoiceListAdapter.notifyDataSetChanged()
                                    mOnItemSelectListener?.onItemSelect()
                                }
                            }
                        }
                    }
                }

            })
        } else {
            mInvoiceListAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    var invoice = adapter.getItem(position) as Invoice
                    // The confirmation screen is started for a result, and onActivityResult
                    // reloads the list on RESULT_OK.
                    if (action_confirm_invoice == mAction) {
                        Launcher.with(this@InvoiceListFragment, InvoiceConfirmationActivity::class.java)
                            .putExtra("invoice", invoice).executeForResultFragment(REQ_CODE_CONFIRM_INVOICE)
                    } else {
                        invoice?.run {
                            // Example: a rejected invoice never opens; in invoice_default mode
                            // only an invoice with parentId 0 opens, while in invoice_group mode
                            // one with parentId 5 and a non-rejected status opens the linked-order
                            // screen.
                            if (status_rejected != status && (invoice_default != mInvoiceType || parentId == 0)) {
                                Launcher.with(this@InvoiceListFragment, OrderLinkedInvoiceActivity::class.java)
                                    .putExtra("invoice", invoice).execute()
                            }
                        }
                    }

                }
            })
        }

    }

    /**
     * The presenter answers through on_query_invoice_list_callback.
     */
    public fun refreshData() {
        presenter.query_invoice_list(mQuery_invoice_list_request)
    }

    companion object {
        val key_type = "type"
        val key_invoice = "invoice"
        fun newInstance(type: String): InvoiceListFragment {
            return newInstance(type, null)
        }

        /**
         * The invoice is stored with putParcelable even when null, and initView reads it back from
         * the same key.
         */
        fun newInstance(type: String, invoice: Invoice?): InvoiceListFragment {
            var invoiceListFragment = InvoiceListFragment().apply {
                var data = Bundle().apply {
                    putString(key_type, type)
                    putParcelable(key_invoice, invoice)
                }
                arguments = data
            }
            return invoiceListFragment
        }
    }


    override fun getLayoutResID(): Int {
        return R.layout.fragment_invoice_list
    }


    /**
     * Filtering runs on the list in place before setList, so the adapter only ever holds the rows
     * kept for the current mode.
     */
    override fun on_query_invoice_list_callback(invoiceList: MutableList<Invoice>?) {

        // When adding to a group, only invoices with parentId 0 (not yet in any group) stay
        // selectable.
        if (action_add_Invoice_group == mInvoiceType && null != invoiceList) {
            var iterator = invoiceList.iterator()
            while (iterator.hasNext()) {//不显示父的发票
                var invoice = iterator.next()
                if (invoice.parentId != 0) {
                    iterator.remove()
                }
            }
        }

        // The plain list drops invoices that already belong to a group (parentId not 0).
        if (invoice_default == mInvoiceType && null != invoiceList) {
            var iterator = invoiceList.iterator()
            while (iterator.hasNext()) {//不显示父的发票
                var invoice = iterator.next()
                if (invoice.parentId != 0) {
                    iterator.remove()
                }
            }
        }

        // Example with mInvoice.id 7: rows with parentId 7 stay checked, are disabled and are
        // recorded in mAlreadyAddInvoiceId; rows with parentId 3 are removed; rows with parentId 0
        // stay unchecked. With no mInvoice the list is left unchanged.
        if (action_edit_invoice_group == mInvoiceType) {//编辑发票组，制作已经添加的勾选状态
            var parentInvoiceId = mInvoice?.id
            parentInvoiceId?.run {
                var invoiceId = this
                invoiceList?.run {
                    var iterator = iterator()
                    while (iterator.hasNext()) {
                        var invoice = iterator.next()

                        if (invoice.parentId == invoiceId) {
                            invoice.isChecked = true
                            invoice.enable = false
                            mAlreadyAddInvoiceId.add(invoice.id)
                        } else if (invoice.parentId != 0) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        // The query for look mode is limited by parentId to the group's members, so every row
        // shown is marked checked.
        if (action_look_invoice_group == mInvoiceType && null != invoiceList) {
            var iterator = invoiceList.iterator()
            while (iterator.hasNext()) {
                var invoice = iterator.next()
                invoice.isChecked = true
            }
        }

        mInvoiceListAdapter.setList(invoiceList)
        view!!.smartRefreshLayout.finishRefresh()
        view!!.smartRefreshLayout.finishLoadMore()
        // The empty view is set only when the result is empty.
        if (mInvoiceListAdapter.data?.isEmpty() == true) {
            mInvoiceListAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }

    /**
     * Checks every row, including ones in the edited group that are already checked.
     */
    fun selectAll() {
        mInvoiceListAdapter.data?.let { it ->
            it.forEach {
                it.isChecked = true
            }
        }

        mInvoiceListAdapter.notifyDataSetChanged()
        mOnItemSelectListener?.onItemSelect()
    }

    /**
     * Rows disabled in edit mode have enable set to false, not null, so they stay checked.
     */
    fun cancelSelectAll() {
        mInvoiceListAdapter.data?.let { it ->
            it.forEach {
                if (it.enable == null) {
                    it.isChecked = false//已添加的不允许取消
                }

            }
        }
        mInvoiceListAdapter.notifyDataSetChanged()
        mOnItemSelectListener?.onItemSelect()
    }

    /**
     * Can change the click target after setup; setSelectInvoiceType overwrites it in the confirm
     * modes.
     */
    public fun setAction(action: String) {
        mAction = action
    }

    /**
     * Request code matched in onActivityResult to reload after a confirmation.
     */
    var REQ_CODE_CONFIRM_INVOICE = 0x100


    /**
     * Maps mInvoiceType onto request fields and the selector label; a type that matches no branch
     * still triggers a query with the request as it stands.
     */
    public fun setSelectInvoiceType() {
        if (mInvoiceType == invoice_default) {
            view!!.selectInvoice.text = "发票"
            // groupFlag "0" queries single invoices and "1" queries groups; the popup switches
            // between these two branches.
            mQuery_invoice_list_request.groupFlag = "0"
            mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId
        } else if (mInvoiceType == invoice_group) {
            view!!.selectInvoice.text = "发票组"
            mQuery_invoice_list_request.groupFlag = "1"
            mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId
        } else if (mInvoiceType == action_add_Invoice_group || mInvoiceType == action_edit_invoice_group) {
            //添加发票到发票组只显示未审核和审核通过的发票
            mQuery_invoice_list_request.groupFlag = "0"
            // Status is set only in the group and confirm branches, so switching back to the plain
            // list through the popup keeps any status filter already stored in the request.
            var statusArray = arrayOf(status_uploaded, status_accepted)
            mQuery_invoice_list_request.status = statusArray
            mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId
        } else if (mInvoiceType == action_look_invoice_group) {
            mQuery_invoice_list_request.groupFlag = "0"
            var statusArray = arrayOf(status_uploaded, status_accepted)
            mQuery_invoice_list_request.status = statusArray
            mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId
            mInvoice?.run {
                // Limits the query to the members of the viewed group; without mInvoice no
                // parentId filter is set.
                mQuery_invoice_list_request.parentId = id.toString()
            }

        } else if (mInvoiceType == action_confirm_invoice) {
            var statusArray = arrayOf(status_uploaded)
            view!!.selectInvoice.visibility = View.GONE
            // The confirm modes query by customerId with memberId blanked, the reverse of the
            // other branches.
            mQuery_invoice_list_request.customerId = LocalUser.getLocalUser().memberId
            mQuery_invoice_list_request.memberId = ""
            mQuery_invoice_list_request.status = statusArray
            // Set here so row taps open InvoiceConfirmationActivity; the active branch stores
            // action_confirm_invoice_active, so its rows go through the linked-order path instead.
            mAction = action_confirm_invoice
        } else if (mInvoiceType == action_confirm_invoice_active) {
            var statusArray = arrayOf(status_accepted)
            view!!.selectInvoice.visibility = View.GONE
            mQuery_invoice_list_request.customerId = LocalUser.getLocalUser().memberId
            mQuery_invoice_list_request.memberId = ""
            mQuery_invoice_list_request.status = statusArray
            mAction = action_confirm_invoice_active
        }
        refreshData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the result code and the request code must match, so results from other screens
        // never reload the list.
        if (Activity.RESULT_OK == resultCode && REQ_CODE_CONFIRM_INVOICE == requestCode) {
            refreshData()
        }

    }
}
