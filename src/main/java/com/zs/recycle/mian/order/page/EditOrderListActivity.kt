/*
 * Shows the paged edit records of one order, loaded through the presenter, with pull-to-refresh
 * and load-more. A single request object holds the order id and the paging state: refreshData
 * resets it to page 1 with size 10, each list callback increments currentPage, and load-more
 * simply sends it again. Tapping a record asks the presenter for that record's detail, and the
 * detail callback opens EditOrderActivity in look-edit mode with the returned OrderDetail.
 */
package com.zs.recycle.mian.order.page

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.adapter.EditOrderListAdapter
import com.zs.recycle.mian.order.page.contract.EditOrderListContract
import com.zs.recycle.mian.order.page.data.EditOrderData
import com.zs.recycle.mian.order.page.dataprovider.Query_order_update_record_detail_request
import com.zs.recycle.mian.order.page.dataprovider.Query_order_update_record_list_request
import com.zs.recycle.mian.order.page.presenter.EditOrderListPresenter

class EditOrderListActivity : BaseNetWorkActivity<EditOrderListPresenter>(),
    EditOrderListContract.View {
    override fun createPresenter(): EditOrderListPresenter {
        return EditOrderListPresenter(this)
    }

    private var mEditOrderListAdapter = EditOrderListAdapter(this)
    /**
     * Shared by refresh and load-more. After each callback, its currentPage names the page that
     * the next request will fetch.
     */
    private var mQuery_order_update_record_list_request = Query_order_update_record_list_request()

    override fun getLayoutResID(): Int {
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }

    override fun initView() {
        super.initView()

        // -1 means no OrderId extra was passed, and the request then keeps the orderId its
        // constructor gave it.
        val orderId = intent.getIntExtra("OrderId", -1)
        if (orderId != -1) {
            this.mQuery_order_update_record_list_request.orderId = orderId
        }

        this.findViewById<TitleBar>(R.id.titleBar).setTitle("订单编辑列表")

        findViewById<RecyclerView>(R.id.recycleView).apply {
            this.layoutManager = LinearLayoutManager(this@EditOrderListActivity)
            this.adapter = mEditOrderListAdapter
        }

        refreshData()
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {

                    // An earlier short page may have turned load-more off, so a refresh turns it
                    // back on.
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                    refreshData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The request is sent unchanged, because the callback for the previous page
                    // already advanced currentPage.
                    getPresenter().query_order_update_record_list(mQuery_order_update_record_list_request)
                }
            })

        mEditOrderListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped item is cast to EditOrderData, and its updateRecordId selects which
                // detail to fetch.
                val editOrderData = adapter.getItem(position) as EditOrderData
                val query_order_update_record_detail_request =
                    Query_order_update_record_detail_request(editOrderData.updateRecordId)

                getPresenter().query_order_update_record_detail(
                    query_order_update_record_detail_request
                )
            }
        })
    }

    private fun refreshData() {
        mQuery_order_update_record_list_request.currentPage = 1
        mQuery_order_update_record_list_request.pageSize = 10

        getPresenter().query_order_update_record_list(mQuery_order_update_record_list_request)
    }

    /**
     * currentPage still holds the page just requested, and that value decides whether the result
     * replaces the list or is appended to it.
     */
    override fun on_query_order_update_record_list_callback(editOrderDataList: List<EditOrderData>?) {

        // On page 1 the old rows are cleared before the new list is set, so a refresh never mixes
        // old and new records.
        if (this.mQuery_order_update_record_list_request.currentPage == 1) {
            this.mEditOrderListAdapter.data.clear()
            this.mEditOrderListAdapter.notifyDataSetChanged()

            this.mEditOrderListAdapter.setList(editOrderDataList)
        } else {
            editOrderDataList?.let {
                this.mEditOrderListAdapter.addData(it)
            }
        }

        // A page with fewer than 10 records is treated as the last one; for example, 7 results for
        // page 3 turn load-more off. A null result leaves load-more as it was.
        if (editOrderDataList != null && editOrderDataList.size < 10) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        }

        // The page advances even when the result is null or empty, so the next load-more asks for
        // the following page.
        mQuery_order_update_record_list_request.currentPage++

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        // Both finish calls are made because this callback does not know whether a refresh or a
        // load-more started the request.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // The empty view is set only when no rows remain after the result has been merged in.
        this.mEditOrderListAdapter.data?.let {
            if (it.isEmpty()) {
                this.mEditOrderListAdapter.setEmptyView(R.layout.view_layout_empty)
            }
        }

    }

    /**
     * A null orderDetail is still passed on as the extra.
     */
    override fun on_query_order_update_record_detail_callback(orderDetail: OrderDetail?) {

        Launcher.with(this, EditOrderActivity::class.java)
            .putExtra("OrderDetail", orderDetail)
            .putExtra("Action", OrderConstant.action_look_edit_order)
            .execute()
    }

}
