/*
 * Binds each Invoice to a row with a selection marker, a number or group name, an amount and, for
 * single invoices only, the customer and creation time. The checked look is read only from
 * item.isChecked, so whoever changes selection must update that flag and rebind the row.
 */
package com.zs.recycle.mian.order.invoice.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.recycle.mian.order.data.Invoice

class SingleOrderLinkInvoiceAdapter
    : BaseQuickAdapter<Invoice, BaseViewHolder>(R.layout.row_single_order_linked_invoice) {

    // Callback contract that carries the new checked state together with the invoice it applies
    // to.
    interface OnInvoiceCheckedChangeListener {
        fun onInvoiceCheckedChange(isChecked: Boolean, invoice: Invoice)
    }

    private var mOnInvoiceCheckedChangeListener: OnInvoiceCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnInvoiceCheckedChangeListener) {
        this.mOnInvoiceCheckedChangeListener = listener
    }

    // BaseQuickAdapter calls this for each row it shows. Each branch sets both the text and the
    // visibility of the views it toggles, because a recycled holder keeps whatever an earlier item
    // left on it.
    override fun convert(holder: BaseViewHolder, item: Invoice) {

        val checkBoxTv = holder.getView<TextView>(R.id.checkbox)
        val invoiceNoTv = holder.getView<TextView>(R.id.invoiceNo)
        val customerTv = holder.getView<TextView>(R.id.customer)
        val amountTv = holder.getView<TextView>(R.id.amount)
        val time = holder.getView<TextView>(R.id.time)

        val customerTip = context.getString(R.string.customer_name)
        val openTimeTip = context.getString(R.string.invoice_open_time)
        customerTv.text = "$customerTip : ${item.customerName}"
        time.text = "$openTimeTip : ${item.gmtCreate}"

        checkBoxTv.visibility = View.VISIBLE
        // The selection state is copied onto the view's selected flag, which then picks the left
        // drawable; an item with isChecked false shows the default box.
        checkBoxTv.isSelected = item.isChecked
        if (checkBoxTv.isSelected) {
            checkBoxTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkout_checked, 0, 0, 0)
        } else {
            checkBoxTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_default, 0, 0, 0)
        }
        // A groupFlag of "1" marks a group. That row shows the group name and the group amount
        // label and hides customer and time. Any other value takes the single-invoice path.
        if (item.groupFlag == "1") {

            val tip = context.getString(R.string.invoice_group_name)
            invoiceNoTv.text = "$tip : ${item.groupName}"

            val amount = context.getString(R.string.invoice_group_amount)
            amountTv.text = "$amount : ${FinanceUtil.formatWithScale(item.amount)}"

            customerTv.visibility = View.GONE
            time.visibility = View.GONE
        } else {

            val tip = context.getString(R.string.invoice_no)
            invoiceNoTv.text = "$tip : ${item.invoiceNo}"

            val amount = context.getString(R.string.invoice_amount)
            amountTv.text = "$amount : ${FinanceUtil.formatWithScale(item.amount)}"

            // These are set visible again because this holder may last have shown a group row,
            // where they were gone.
            customerTv.visibility = View.VISIBLE
            time.visibility = View.VISIBLE
        }
    }
}
