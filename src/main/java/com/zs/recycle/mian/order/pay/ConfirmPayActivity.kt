/*
 * Shows an order passed in the launching Intent and lets the user confirm its payment. initView
 * reads the Parcelable "OrderDetail" extra, keeps it in mOrderDetail and places an
 * OrderDetailFragment in the content container. The confirm button then sends a confirmPayment
 * request carrying that order's id through ConfirmPresenter. When the presenter answers through
 * on_process_order_callback, the screen closes.
 */
package com.zs.recycle.mian.order.pay

import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.zs.paypay.modulebase.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.OrderDetailFragment
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.pay.contract.ConfirmContract
import com.zs.recycle.mian.order.pay.presenter.ConfirmPresenter

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class ConfirmPayActivity : BaseNetWorkActivity<ConfirmPresenter>(), ConfirmContract.View {
    /**
     * Stays null when the Intent has no "OrderDetail" extra; then no fragment is shown and the
     * confirm request leaves orderId unset.
     */
    private var mOrderDetail: OrderDetail? = null

    override fun createPresenter(): ConfirmPresenter {
        return ConfirmPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return com.recycle.zz.R.layout.activity_confirm_pay
    }

    override fun initView() {
        super.initView()
        val orderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
        mOrderDetail = orderDetail
        // The detail fragment is only added when an order arrived, so a missing extra leaves the
        // container empty.
        if (orderDetail != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.content_container,
                OrderDetailFragment.newInstance(orderDetail)
            )
            transaction.commit()
        }
    }

    override fun initListener() {
        super.initListener()
        val confirmPay: TextView = findViewById(com.recycle.zz.R.id.confirm_pay)
        // throttleFirst passes the first click and drops any further clicks within one second, so
        // a quick double tap sends one confirm request, not two.
        confirmPay.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(it: Unit) {
                    val process_order_request = Process_order_request()
                    process_order_request.eventType = OrderConstant.Event.confirmPayment
                    mOrderDetail?.let {
                        process_order_request.orderId = it.orderId
                    }
                    presenter.process_order(process_order_request)
                }
            })
    }

    /**
     * Any reply closes the screen; the returned request is not inspected.
     */
    override fun on_process_order_callback(process_order_request: Process_order_request) {
        finish()
    }

    override fun getFileCallback(`object`: ByteArray, getFileRequest: GetFileRequest) {
    }
}
