/*
 * Binds ContractOrderInterface items to row_invoice_order, drawing invoice orders and contract
 * orders through the same row. Each row shows the client name, either the start and end addresses
 * or the self-pick text, an optional check box, an order number and the pay amount. The check box
 * follows item.isSelect when showCheckBox is on. The order-number row appears only for items with
 * a contractOrderId.
 */
package com.zs.recycle.mian.order.invoice.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.view.IconTextRow
import com.zs.recycle.mian.order.agreement.data.ContractOrder
import com.zs.recycle.mian.order.data.ContractOrderInterface
import com.zs.recycle.mian.order.data.InvoiceOrder
import com.zs.recycle.mian.utils.AddressUtils

/**
 * 订单列表
 */
class InvoiceOrderListAdapter :
    BaseQuickAdapter<ContractOrderInterface, BaseViewHolder>(R.layout.row_invoice_order, null) {
    var showArrow: Boolean = false
    var isInvoiceGroup = false //是否为创建发票组页面
    /**
     * Defaults to true, so rows show a check box unless the caller turns it off.
     */
    var showCheckBox = true

    override fun convert(holder: BaseViewHolder, item: ContractOrderInterface) {
        val checkBox = holder.getView<TextView>(R.id.checkbox)
        val name = holder.getView<TextView>(R.id.name)
        val startLocation = holder.getView<TextView>(R.id.startLocation)
        val endLocation = holder.getView<TextView>(R.id.endLocation)
        val locationContainer = holder.getView<ViewGroup>(R.id.locationContainer)
        val orderId = holder.getView<IconTextRow>(R.id.orderId)
        val orderAmount = holder.getView<IconTextRow>(R.id.orderAmount)
        val selfPickText = holder.getView<TextView>(R.id.selfPickText)

        // Self-pick orders hide the address block and show the self-pick text; both branches set
        // both views so recycled rows don't keep the other state.
        if (item.isSelfPick) {
            locationContainer.visibility = View.GONE
            selfPickText.visibility = View.VISIBLE
        } else {
            locationContainer.visibility = View.VISIBLE
            selfPickText.visibility = View.GONE
        }

        // Addresses are set even for self-pick rows, where their container is hidden.
        startLocation.text = AddressUtils.getData(item.startLocation)
        endLocation.text = AddressUtils.getData(item.endLocation)

        name.text = item.clientName.toString()

        // The check state is drawn as the TextView's left compound drawable, picked from isSelect.
        if (showCheckBox) {
            checkBox.visibility = View.VISIBLE
            checkBox.isSelected = item.isSelect
            if (checkBox.isSelected) {
                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkout_checked, 0, 0, 0)
            } else {
                checkBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_default, 0, 0, 0)
            }
        } else {
            checkBox.visibility = View.GONE
        }


        // Orders without a contractOrderId hide the id row; every order shows its own amount.
        if (TextUtils.isEmpty(item.contractOrderId)) {
            orderId.visibility = View.GONE
        } else {
            orderId.visibility = View.VISIBLE

            // contractOrderId is only the default text; InvoiceOrder items show orderNo,
            // ContractOrder items show getOrderNo(), and any other implementation keeps
            // contractOrderId.
            orderId.rightText = item.contractOrderId
            if (item is InvoiceOrder) {
                orderId.rightText = item.orderNo
            } else if (item is ContractOrder) {
                orderId.rightText = item.getOrderNo()
            }
        }

        // The pay amount is formatted by FinanceUtil.formatWithScale with "元" appended, for every
        // row.
        orderAmount.rightText = FinanceUtil.formatWithScale(item.payAmount) + "元"
    }
}
