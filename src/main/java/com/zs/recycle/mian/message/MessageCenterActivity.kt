/*
 * Shows a paged list of messages with pull-to-refresh and load-more, and opens another screen when
 * an order or invoice message is tapped. A single Query_message_list_request holds the paging
 * state for the whole screen. refreshData resets it to page 1, and every load, first or load-more,
 * sends it to the presenter. on_query_message_list_callback then replaces or appends the adapter
 * rows and moves the page number on, so the next load-more asks for the following page.
 */
package com.zs.recycle.mian.message

import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.message.adapter.MessageCenterAdapter
import com.zs.recycle.mian.message.contract.MessageCenterContract
import com.zs.recycle.mian.message.data.Message
import com.zs.recycle.mian.message.dataprovider.Query_message_list_request
import com.zs.recycle.mian.message.presenter.MessageCenterPresenter
import com.zs.recycle.mian.order.invoice.ReceiptOfInvoiceActivity
import com.zs.recycle.mian.order.page.MyOrderDetailActivity

/**
 * 消息中心
 */
class MessageCenterActivity : BaseNetWorkActivity<MessageCenterPresenter>(),
    MessageCenterContract.View {


    /**
     * Holds every message shown so far; the callback replaces its rows on page 1 and appends them
     * on later pages.
     */
    private var mMessageCenterAdapter = MessageCenterAdapter()

    /**
     * Shared paging state: refreshData resets currentPage and each callback raises it by one.
     */
    private var mQuery_message_list_request = Query_message_list_request()

    override fun createPresenter(): MessageCenterPresenter {
        return MessageCenterPresenter(this)
    }


    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("消息中心")
        findViewById<LinearLayout>(R.id.rootView).setBackgroundResource(R.color.bg_content)

        findViewById<RecyclerView>(R.id.recycleView).adapter = mMessageCenterAdapter

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        refreshData()

    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Sends the request unchanged, because the last callback has already moved
                // currentPage to the next page.
                presenter.query_message_list(mQuery_message_list_request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A short page may have switched load-more off, so refreshing turns it back on
                // before reloading page 1.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                refreshData()
            }

        })

        mMessageCenterAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Message
            if (item != null) {
                val msgType = item.msgType
                if ("order".equals(msgType)) {
                    // msgSkipId is parsed as the order id; a result of 0 opens nothing.
                    val orderId = NumberUtils.strToInt(item.msgSkipId)
                    if (orderId != 0) {
                        Launcher.with(
                            this@MessageCenterActivity,
                            MyOrderDetailActivity::class.java
                        )
                            .putExtra("OrderId", orderId)
                            .execute()
                    }

                } else if ("invoice".equals(msgType)) {
                    // Invoice messages carry no id; they only open the invoice screen.
                    Launcher.with(this@MessageCenterActivity, ReceiptOfInvoiceActivity::class.java)
                        .execute()
                }

            }
        }
    }

    /**
     * Page size is fixed at 10, which matches the short-page check in the callback.
     */
    private fun refreshData() {
        mQuery_message_list_request.currentPage = 1
        mQuery_message_list_request.pageSize = 10
        presenter.query_message_list(mQuery_message_list_request)
    }

    override fun getLayoutResID(): Int {
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }

    override fun on_query_message_list_callback(messageList: MutableList<Message>?) {
        // Page 1 means a fresh load, so old rows are dropped before the new list is set; on later
        // pages a null list adds nothing.
        if (mQuery_message_list_request.currentPage == 1) {
            mMessageCenterAdapter.data.clear()
            mMessageCenterAdapter.notifyDataSetChanged()
            mMessageCenterAdapter.setList(messageList)
        } else
            if (messageList != null) {
                mMessageCenterAdapter.addData(messageList)
            }

        // Fewer than 10 rows means there are no more pages. For example, page 1 returns 10 rows
        // and the page moves to 2; load-more returns 4 rows, they are appended, load-more is
        // disabled and currentPage becomes 3.
        if (messageList != null && messageList.size < 10) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        }

        // The page advances after every response, and both spinners are stopped whichever action
        // started the load.
        mQuery_message_list_request.currentPage += 1
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // If nothing has been loaded, the empty layout is shown instead of a blank list.
        if (mMessageCenterAdapter.data != null && mMessageCenterAdapter.data.isEmpty()) {
            mMessageCenterAdapter.setEmptyView(R.layout.view_layout_empty)

        }

    }


}
