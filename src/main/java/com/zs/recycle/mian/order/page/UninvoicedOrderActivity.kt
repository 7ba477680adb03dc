/*
 * Shows orders in a vertical RecyclerView through an OrderListAdapter, and tapping a row opens
 * OrderLinkedInvoiceActivity. initView creates the adapter, and initListener then attaches the
 * click handling to it.
 */
package com.zs.recycle.mian.order.page

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.order.adapter.OrderListAdapter
import com.zs.recycle.mian.order.data.Order
import com.zs.recycle.mian.order.invoice.OrderLinkedInvoiceActivity

class UninvoicedOrderActivity : BaseActivity() {
    /**
     * initListener uses this adapter, so it must run only after initView has assigned it.
     */
    private lateinit var mOrderListAdapter: OrderListAdapter

    override fun initView() {
        super.initView()
        mOrderListAdapter = OrderListAdapter(this@UninvoicedOrderActivity)
        findViewById<RecyclerView>(R.id.recycleView).run {
            layoutManager = LinearLayoutManager(this@UninvoicedOrderActivity)
        }
        findViewById<RecyclerView>(R.id.recycleView).run {
            adapter = mOrderListAdapter
        }
    }

    override fun initListener() {
        super.initListener()
        mOrderListAdapter.addChildClickViewIds(R.id.AssociatedInvoice)
        // A row tap opens the invoice-link screen with no extras, so the tapped order is not
        // passed on.
        mOrderListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var item: Order = adapter.getItem(position) as Order
                Launcher.with(currentActivity, OrderLinkedInvoiceActivity::class.java)
                    .execute()
            }
        })
    }

    override fun getLayoutResID(): Int {
        // A shared layout that must contain R.id.recycleView, which initView looks up.
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }
}
