/*
 * Binds each Order to one row of the order list, filling in the customer or seller name, both
 * addresses and, depending on flags, the order number, amount and creation time. The public flags
 * on the adapter are read inside convert for every row, so they should be set before data is shown
 * or the list is refreshed. In the default mode, a status label and the handle-order container
 * depend on whether the order is self-pickup and on its status, via OrderConstant and
 * OrderStatusUtils.
 */
package com.zs.recycle.mian.order.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Order
import com.zs.recycle.mian.order.util.OrderStatusUtils
import com.zs.recycle.mian.utils.AddressUtils

class OrderListAdapter(context: Context) :
    BaseQuickAdapter<Order, BaseViewHolder>(R.layout.row_uninvoiced_order) {
    var show_handle_btn = false
    var show_resell_btn = false
    var order_lined_invoice = false //是否用来显示已开票页面
    var showArrowRight = false
    var showAmount = false
    var showOrderId = false
    var showOrderDate = true

    override fun convert(holder: BaseViewHolder, item: Order) {
        val customerName = holder.getView<TextView>(R.id.customerName)
        val startLocation = holder.getView<TextView>(R.id.startLocation)
        val endLocation = holder.getView<TextView>(R.id.endLocation)
        val orderId = holder.getView<TextView>(R.id.orderId)
        val orderAmount = holder.getView<TextView>(R.id.orderAmount)
        val AssociatedInvoice = holder.getView<TextView>(R.id.AssociatedInvoice)
        val resellContainer = holder.getView<ViewGroup>(R.id.resellContainer)
        val handelOrderContainer = holder.getView<ViewGroup>(R.id.handelOrderContainer)
        val order_up = context.getString(R.string.order_no)
        val amount_up = context.getString(R.string.order_amount)
        // Falls back to sellerName when customerName is null or empty; a null sellerName is
        // printed as the text "null" by the string template.
        customerName.text = "${
            if (TextUtils.isEmpty(item.customerName)) item.sellerName else item.customerName
        }"

        startLocation.text = AddressUtils.getData(item.deliveryFrom)

        endLocation.text = AddressUtils.getData(item.receiverAddress)

        if (showOrderId) {
            orderId.text = "$order_up : ${item.orderId}"
        }
        // Visibility is set in both branches, so a reused row view always matches the current
        // flag.
        if (showAmount) {
            orderAmount.visibility = View.VISIBLE
            orderAmount.text = "$amount_up : ${FinanceUtil.formatWithScale(item.amount)}"
        } else {
            orderAmount.visibility = View.GONE
        }
        if (showOrderDate) {
            val order_date_up = context.getString(R.string.order_time_s)
            // Runs after the order-id branch and writes the same orderId view, so when
            // showOrderDate is on (the default) the creation time replaces any order number set
            // above.
            orderId.text = "$order_date_up : ${item.gmtCreate}"
        }

        // The status label is written only outside invoiced mode and only when showArrowRight is
        // on.
        if (!order_lined_invoice) {
            if (showArrowRight) {
                // Self-pickup orders hide the handle container and get a fixed label; other orders
                // get the description from OrderStatusUtils.getStatusDes.
                val status = if (item.isSelfPick) {
                    handelOrderContainer.visibility = View.GONE
                    "自提"
                } else {
                    val status = item.status
                    val statusDes = OrderStatusUtils.getStatusDes(status)
                    if (show_handle_btn) {
                        // The container is shown for exactly five statuses (init, transport,
                        // arrived, received, settled) and hidden for any other; with
                        // show_handle_btn off it is not touched.
                        if (OrderConstant.Status.init == item.status || OrderConstant.Status.transport == item.status
                            || OrderConstant.Status.arrived == item.status || OrderConstant.Status.received == item.status
                            || OrderConstant.Status.settled == item.status
                        )
                            handelOrderContainer.visibility = View.VISIBLE
                        else
                            handelOrderContainer.visibility = View.GONE
                    }
                    statusDes
                }
                // Writes the label produced by the if expression above.
                AssociatedInvoice.text = "${status}"
            }
        }
        // This only turns the container on; when the flag is off its visibility is left unchanged.
        if (show_resell_btn) {
            resellContainer.visibility = View.VISIBLE
        }


    }
}
