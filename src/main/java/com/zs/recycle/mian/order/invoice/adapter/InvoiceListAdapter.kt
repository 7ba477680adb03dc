/*
 * Binds Invoice items to row_recycleview_invoice, with public flags deciding which optional parts
 * appear. showInvoiceStatus adds a link-status label and arrow, and showCheckBox adds a check
 * image driven by item.isChecked and item.enable. Group rows (groupFlag "1") show the group name
 * and amount and hide the customer and date rows. Single invoices show the invoice number, amount,
 * customer and date. Checked-change listeners are stored through setOnCheckedChangeListener.
 */
package com.zs.recycle.mian.order.invoice.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.view.FontTextView
import com.zs.paypay.modulebase.view.IconTextRow
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice

/**
 * 发票列表
 */
class InvoiceListAdapter :
    BaseQuickAdapter<Invoice, BaseViewHolder>(R.layout.row_recycleview_invoice, null) {
    /**
     * Read on every convert, so changing it needs a data refresh to redraw existing rows.
     */
    var showCheckBox = false
    private var mOnInvoiceCheckedChangeListener: OnInvoiceCheckedChangeListener? = null
    var showLinkOrderEnable: Boolean = false
    var showInvoiceStatus: Boolean = false //显示关联状态

    fun setOnCheckedChangeListener(listener: OnInvoiceCheckedChangeListener) {
        this.mOnInvoiceCheckedChangeListener = listener
    }

    var showArrow: Boolean = false

    /**
     * Views are recycled, so each branch sets visibility both ways; the arrow is shown again before
     * the status checks that hide it.
     */
    override fun convert(holder: BaseViewHolder, item: Invoice) {
        val checkBox = holder.getView<ImageView>(R.id.checkbox)
        val invoiceNoView = holder.getView<TextView>(R.id.invoiceNo)
        val customerNameRow = holder.getView<IconTextRow>(R.id.customerName)
        val amountRow = holder.getView<IconTextRow>(R.id.amount)
        val createTimeRow = holder.getView<IconTextRow>(R.id.createTime)
        val arrow = holder.getView<FontTextView>(R.id.arrow)
        val invoiceStatus = holder.getView<TextView>(R.id.invoiceStatus)

       // Label text for the left side of the customer row; the right side shows the invoice's
       // customer name.
       val customerName = context.getString(R.string.customer_name)

        customerNameRow.rightText = item.customerName.toString()
        customerNameRow.leftText = customerName

        // A non-empty billTime is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd", dropping
        // the time; an empty or null value is shown as it is.
        var dateStr = item.billTime
        if (!TextUtils.isEmpty(dateStr)) {
            dateStr = DateUtil.format(dateStr, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd")
        }
        createTimeRow.rightText = dateStr


        // Later checks overwrite earlier text: the mapped or unmapped label comes first, rejected
        // or closed replaces it, and a non-zero parentId overrides everything. For example, a
        // rejected invoice with parentId 5 shows "已加入发票组" with the arrow hidden.
        if (showInvoiceStatus) {
            arrow.visibility = View.VISIBLE
            if (!item.isMappedOrder) {
                invoiceStatus.text = "未关联"
            } else {
                invoiceStatus.text = "已关联"
            }

            if (OrderConstant.Invoice.status_rejected == item.status) {
                invoiceStatus.text = "已作废"
                arrow.visibility = View.GONE
            } else if (OrderConstant.Invoice.status_closed == item.status) {
                invoiceStatus.text = "已结束关联"
                arrow.visibility = View.GONE
            }

            if (item.parentId != 0) {
                invoiceStatus.text = "已加入发票组"
                arrow.visibility = View.GONE
            }
        }

        if (showCheckBox) {
            checkBox.visibility = View.VISIBLE
            // isSelected mirrors the item's checked flag, and the image is chosen to match it.
            checkBox.isSelected = item.isChecked
            if (checkBox.isSelected) {
                checkBox.setImageResource(R.drawable.checkout_checked)
            } else {
                checkBox.setImageResource(R.drawable.checkbox_default)
            }

            // When enable is null, the check box's enabled state and alpha are left as they were;
            // false dims it to 0.6 and disables it.
            if (item.enable != null) {
                checkBox.isEnabled = item.enable!!
                if (item.enable == false) {
                    checkBox.alpha = 0.6f
                } else {
                    checkBox.alpha = 1f
                }
            }
        } else {
            checkBox.visibility = View.GONE
        }


        // equals on a nullable String gives false for null, so rows with no groupFlag are drawn as
        // single invoices.
        if (item.groupFlag.equals("1")) {
            val invoiceGroupName = context.getString(R.string.invoice_group_name)
            invoiceNoView.text = invoiceGroupName + " : " + item.groupName

            val invoiceAmount = context.getString(R.string.invoice_amount)
            amountRow.leftText = "$invoiceAmount:"
            amountRow.rightText = " " + FinanceUtil.formatWithScale(item.amount) + "元"

            customerNameRow.visibility = View.GONE
            createTimeRow.visibility = View.GONE
        } else {
            val invoiceNo = context.getString(R.string.invoice_no)
            invoiceNoView.text = invoiceNo + " : " + item.invoiceNo

            val invoiceAmount = context.getString(R.string.invoice_amount)
            amountRow.leftText = "$invoiceAmount:"
            amountRow.rightText = " " + FinanceUtil.formatWithScale(item.amount) + "元"

            customerNameRow.visibility = View.VISIBLE
            createTimeRow.visibility = View.VISIBLE

        }
    }

    /**
     * Reports a checked-state change together with the invoice it belongs to; registered through
     * setOnCheckedChangeListener.
     */
    interface OnInvoiceCheckedChangeListener {
        fun onInvoiceCheckedChange(isChecked: Boolean, invoice: Invoice?)
    }
}
