/*
 * Binds each edited-order record to a list row, showing the customer name (or the seller name when
 * there is none), the audit status text, the start and end addresses, and the creation and
 * modification times.
 */
package com.zs.recycle.mian.order.page.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.recycle.mian.order.page.data.EditOrderData
import com.zs.recycle.mian.order.util.OrderStatusUtils
import com.zs.recycle.mian.utils.AddressUtils

class EditOrderListAdapter(context: Context) : BaseQuickAdapter<EditOrderData, BaseViewHolder>(R.layout.row_edit_order_list) {
    /**
     * Inside convert, context is the adapter's own property, because the constructor's context
     * parameter isn't declared as a property and can't be reached from a method.
     */
    override fun convert(holder: BaseViewHolder, item: EditOrderData) {
        val tvOrderName: TextView = holder.getView(R.id.tvOrderName)
        val status: TextView = holder.getView(R.id.status)
        val startLocation: TextView = holder.getView(R.id.startLocation)
        val endLocation: TextView = holder.getView(R.id.endLocation)
        val orderId: TextView = holder.getView(R.id.orderId)
        val editDate: TextView = holder.getView(R.id.editDate)


        val customerNameLevel = context.getString(R.string.customer_name)
        val orderNo = context.getString(R.string.order_no)
        val orderAmount = context.getString(R.string.order_amount)


        val customerName = item.customerName
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one falls
        // back to sellerName.
        val text = if (TextUtils.isEmpty(customerName)) item.sellerName else customerName
        tvOrderName.text = "$text"
        status.text = OrderStatusUtils.getOrderAuditStatusDes(item.auditStatus)



        startLocation.text = AddressUtils.getData(item.deliveryFrom)
        endLocation.text = AddressUtils.getData(item.receiverAddress)

        // The orderId view shows the order's creation time under an order-time label, and editDate
        // shows the modification time of the update record.
        orderId.text = "订单时间: " + item.gmtCreate
        editDate.text = "修改时间: " + item.updateRecordGmtModified
    }
}
