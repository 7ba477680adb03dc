/*
 * Lets the user pick one invoice from a paged list and link it to the order passed in the intent.
 * initView fills a shared query request with statuses, the unmapped-order flag and the current
 * member, then loads page 1. Pull-to-refresh resets that request to page 1, load-more reuses it,
 * and the list callback advances its page after each result. Item clicks keep one invoice checked,
 * and the throttled confirm button sends a relate request through the presenter. When
 * on_relate_invoice_callback runs, the activity returns RESULT_OK and closes.
 */
package com.zs.recycle.mian.order.invoice

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.invoice.adapter.SingleOrderLinkInvoiceAdapter
import com.zs.recycle.mian.order.invoice.contract.SingleOrderLinkedInvoiceContract
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request
import com.zs.recycle.mian.order.invoice.presenter.SingleOrderLinkedInvoicePresenter
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * 订单关联发票
 */
class SingleOrderLinkedInvoiceActivity : BaseNetWorkActivity<SingleOrderLinkedInvoicePresenter>(),
    SingleOrderLinkedInvoiceContract.View {
    private var mOrderDetail: OrderDetail? = null

    /**
     * Shared by refresh and load-more; currentPage is advanced in on_query_invoice_list_callback,
     * so each load-more asks for the page after the last one received.
     */
    var mQuery_invoice_list_request = Query_invoice_list_request()
    private var mSingleOrderLinkInvoiceAdapter: SingleOrderLinkInvoiceAdapter =
        SingleOrderLinkInvoiceAdapter()

    override fun getLayoutResID(): Int {
        return R.layout.activity_single_order_link_invoice
    }

    override fun createPresenter(): SingleOrderLinkedInvoicePresenter {
        return SingleOrderLinkedInvoicePresenter(this)
    }

    override fun initView() {
        super.initView()

        val recycleView = findViewById<RecyclerView>(R.id.recycleView)
        recycleView.adapter = mSingleOrderLinkInvoiceAdapter

        val linearLayoutManager = LinearLayoutManager(this)
        recycleView.layoutManager = linearLayoutManager

        // Only invoices in these two statuses are requested, together with the flag for loading
        // unmapped orders and the logged-in member's id.
        mQuery_invoice_list_request.status = arrayOf(
            OrderConstant.Invoice.status_uploaded,
            OrderConstant.Invoice.status_accepted
        )
        mQuery_invoice_list_request.loadUnmappedOrder = true
        mQuery_invoice_list_request.memberId = LocalUser.getLocalUser().memberId

        // The first query is sent before the order detail is read from the intent; the detail is
        // only used later, in relate_invoice on confirm.
        refreshData()
        mOrderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                // No page reset here: after page 1 returns, currentPage is already 2, so this
                // fetches page 2.
                presenter.query_invoice_list(mQuery_invoice_list_request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load-more is re-enabled because a short page from an earlier load may have
                // turned it off.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                refreshData()
            }
        })

        mSingleOrderLinkInvoiceAdapter.setOnItemClickListener { adapter, view, position ->
            val invoice = adapter.getItem(position) as Invoice

            // Single selection: every item is unchecked before the clicked one is checked, and the
            // full notify redraws all rows so the old check disappears.
            mSingleOrderLinkInvoiceAdapter.data?.forEach {
                it.isChecked = false
            }
            invoice.isChecked = true
            mSingleOrderLinkInvoiceAdapter.notifyDataSetChanged()
        }

        // throttleFirst accepts one tap and drops further taps for one second, so a quick double
        // tap sends a single relate request.
        findViewById<TextView>(R.id.confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(t: Unit) {
                    var checkedInvoice: Invoice? = null
                    // Scans the whole list; if several were checked the last one would win, but
                    // the click handler keeps at most one checked.
                    mSingleOrderLinkInvoiceAdapter.data?.forEach {
                        if (it.isChecked) {
                            checkedInvoice = it
                        }
                    }

                    if (checkedInvoice == null) {
                        ToastUtils.show("请选择关联发票")
                        return
                    }

                    relate_invoice(checkedInvoice)
                }
            })
    }

    /**
     * goodsOrderIdList holds the intent's order id when a detail was passed, otherwise it is sent
     * empty.
     */
    private fun relate_invoice(invoice: Invoice?) {
        val goodsOrderIdLists = ArrayList<Int>()
        if (mOrderDetail != null) {
            goodsOrderIdLists.add(mOrderDetail!!.orderId)
        }

        if (invoice != null) {
            val relate_invoice_request = Relate_invoice_request()
            relate_invoice_request.invoiceId = invoice.id.toString()

            val invoiceAmount = invoice.amount

            // A fixed reason text is added only when the order amount is below the invoice amount:
            // order 80.0 with invoice 100.0 sets it, order 100.0 with invoice 100.0 does not.
            if (NumberUtils.strToDouble(mOrderDetail?.amount) < invoiceAmount!!) {
                relate_invoice_request.reason = "金额小于发票写死原因"
            }
            relate_invoice_request.goodsOrderIdList = goodsOrderIdLists

            presenter.relate_invoice(relate_invoice_request)
        }
    }


    /**
     * Page size 10 matches the "fewer than 10" test in the list callback that detects the last
     * page.
     */
    private fun refreshData() {
        mQuery_invoice_list_request.currentPage = 1
        mQuery_invoice_list_request.pageSize = 10
        presenter.query_invoice_list(mQuery_invoice_list_request)
    }

    override fun on_relate_invoice_callback() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun on_query_invoice_list_callback(invoiceList: MutableList<Invoice>?) {
        // Page 1 replaces the whole list; later pages are appended, and a null later page adds
        // nothing.
        if (mQuery_invoice_list_request.currentPage == 1) {
            mSingleOrderLinkInvoiceAdapter.data!!.clear()
            mSingleOrderLinkInvoiceAdapter.notifyDataSetChanged()
            mSingleOrderLinkInvoiceAdapter.setList(invoiceList)
        } else {
            if (invoiceList != null) {
                mSingleOrderLinkInvoiceAdapter.addData(invoiceList)
            }
        }

        // A short page, for example 7 items, means no more pages, so load-more stays off until the
        // next refresh; a null list leaves it unchanged.
        if (invoiceList != null && invoiceList.size < 10) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        }
        // The page advances after every result, null included, so the next load-more asks for the
        // following page.
        mQuery_invoice_list_request.currentPage =
            mQuery_invoice_list_request.currentPage + 1

        // Both indicators are finished because the same callback serves refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

    }
}
