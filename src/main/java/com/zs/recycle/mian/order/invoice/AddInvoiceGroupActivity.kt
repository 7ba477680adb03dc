/*
 * Screen for building, editing or viewing a group of invoices. The mode comes from the "Action"
 * extra, and an InvoiceListFragment shows the invoices in that mode. Each time the fragment
 * reports a selection change, onItemSelect copies the checked invoices into mSelectInvoiceList and
 * refreshes the total. The next button puts the group name and that list into mAdd_invoice_request
 * and sends it through the presenter. on_add_invoice_callback then returns the updated invoice to
 * the caller and closes the screen.
 */
package com.zs.recycle.mian.order.invoice

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.invoice.contract.AddInvoiceContract
import com.zs.recycle.mian.order.invoice.dataprovider.Add_invoice_request
import com.zs.recycle.mian.order.invoice.framgnet.InvoiceListFragment
import com.zs.recycle.mian.order.invoice.presenter.AddInvoicePresenter
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Serves both as the presenter's contract view and as the fragment's selection listener, so
 * selection changes arrive through onItemSelect.
 */
class AddInvoiceGroupActivity : BaseNetWorkActivity<AddInvoicePresenter>(), AddInvoiceContract.View,
    InvoiceListFragment.OnItemSelectListener {

    override fun createPresenter(): AddInvoicePresenter {
        return AddInvoicePresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_add_invoice_group
    }

    /**
     * Group passed in by the caller under "invoice". It is null in add mode, so the result sent
     * back then carries no invoice.
     */
    private var mInvoice: Invoice? = null
    private lateinit var mInvoiceListFragment: InvoiceListFragment
    private var mAction: String? = null
    /**
     * One request object is built up across the screen: initView may set its id in edit mode, and
     * addInvoiceGroup fills the remaining fields before sending.
     */
    private var mAdd_invoice_request: Add_invoice_request = Add_invoice_request()
    /**
     * Snapshot of the checked invoices, rebuilt on each onItemSelect; addInvoiceGroup reads only
     * this list, so it reflects only selections the fragment has reported.
     */
    private var mSelectInvoiceList: ArrayList<Invoice> = ArrayList()
    override fun initView() {
        super.initView()
        mInvoice = intent.getParcelableExtra<Invoice>("invoice")
        mAction = intent.getStringExtra("Action")
        // Look mode is read-only: the fragment gets the look-group action and the next and both
        // select buttons are disabled, while the name field still shows the group name.
        if (OrderConstant.Invoice.action_look_Invoice == mAction) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("查看发票组")
            mInvoiceListFragment = InvoiceListFragment.newInstance(
                OrderConstant.Invoice.action_look_invoice_group,
                mInvoice
            )
            findViewById<TextView>(R.id.next).isEnabled = false
            findViewById<TextView>(R.id.selectAll).isEnabled = false
            findViewById<TextView>(R.id.selectThisPageAll).isEnabled = false
            findViewById<EditText>(R.id.et_invoice_group_name).setText(mInvoice?.groupName)
        } else if (OrderConstant.Invoice.action_edit_invoice == mAction) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("编辑发票组")
            mInvoiceListFragment = InvoiceListFragment.newInstance(
                OrderConstant.Invoice.action_edit_invoice_group,
                mInvoice
            )
            findViewById<EditText>(R.id.et_invoice_group_name).setText(mInvoice?.groupName)
            // Copying the id ties the request to the existing group; in add mode the id is left
            // unset.
            mInvoice?.let {
                mAdd_invoice_request.id = it.id
            }
        } else {
            mInvoiceListFragment =
                InvoiceListFragment.newInstance(OrderConstant.Invoice.action_add_Invoice_group)
        }
        // replace removes any fragment already in the container before adding this one.
        supportFragmentManager.beginTransaction()
            .replace(com.zs.paypay.modulebase.R.id.content_container, mInvoiceListFragment).commit()
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap sends a single request.
        findViewById<TextView>(R.id.next).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                addInvoiceGroup()
            }
        findViewById<TextView>(R.id.selectAll).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The view's selected flag holds the toggle state; it is flipped first so
                // updateSelectStatus reads the new value.
                val isSelected = findViewById<TextView>(R.id.selectAll).isSelected
                findViewById<TextView>(R.id.selectAll).isSelected = !isSelected
                updateSelectStatus()
            }
        findViewById<TextView>(R.id.selectThisPageAll).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // Flipped before the update call for the same reason as the select-all toggle.
                val isSelected = findViewById<TextView>(R.id.selectThisPageAll).isSelected
                findViewById<TextView>(R.id.selectThisPageAll).isSelected = !isSelected
                updateThisPageSelectStatus()
            }
    }

    /**
     * The keyboard is closed through the name field before the base class tears the screen down.
     */
    override fun onDestroy() {
        closeKeyBoard(findViewById<EditText>(R.id.et_invoice_group_name))
        super.onDestroy()
    }

    override fun onUploadFile(
        uploadFileResult: UploadFileResult,
        file: File,
        path: String,
    ) {

    }


    override fun getFileCallback(response: ByteArray, getFileRequest: GetFileRequest) {

    }

    /**
     * Mirrors the page-select toggle into the list: when selected it calls the fragment's
     * selectAll and shows the checked icon, otherwise cancelSelectAll and the default icon, set as
     * the left drawable only.
     */
    private fun updateThisPageSelectStatus() {
        mInvoiceListFragment?.let {
            if (findViewById<TextView>(R.id.selectThisPageAll).isSelected) {
                it.selectAll()
                findViewById<TextView>(R.id.selectThisPageAll).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.checkout_checked,
                    0,
                    0,
                    0
                )
            } else {
                it.cancelSelectAll()
                findViewById<TextView>(R.id.selectThisPageAll).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.checkbox_default,
                    0,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Works like updateThisPageSelectStatus but is driven by the select-all view; both call the
     * same fragment methods.
     */
    private fun updateSelectStatus() {
        mInvoiceListFragment?.let {
            if (findViewById<TextView>(R.id.selectAll).isSelected) {
                it.selectAll()
                findViewById<TextView>(R.id.selectAll).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.checkout_checked,
                    0,
                    0,
                    0
                )
            } else {
                it.cancelSelectAll()
                findViewById<TextView>(R.id.selectAll).setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.checkbox_default,
                    0,
                    0,
                    0
                )
            }
        }
    }


    private fun addInvoiceGroup() {
        val groupName = findViewById<EditText>(R.id.et_invoice_group_name).text.toString()
        // An empty name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.show("请输入发票组名称")
            return
        }
        mAdd_invoice_request.groupFlag = "1"
        mAdd_invoice_request.groupName = groupName
        val sonIds = arrayListOf<Long>()
        // Amounts are summed with FinanceUtil.add rather than plain +; for example, checked
        // invoices of 10 and 25 give 35.0, sent as "35.0". With nothing checked, the request still
        // goes out with amount "0.0" and empty sonIds.
        var amount = 0.00
        mSelectInvoiceList?.let {
            for (invoice in it) {
                if (invoice.isChecked) {
                    amount = FinanceUtil.add(amount, invoice.amount).toDouble()
                    // An invoice with no id still adds to the amount but not to sonIds.
                    invoice.id?.let { id -> sonIds.add(id.toLong()) }
                }
            }
            mAdd_invoice_request.amount = amount.toString()
            mAdd_invoice_request.sonIds = sonIds
        }

        presenter.add_invoice(mAdd_invoice_request)
    }

    /**
     * Writes the sent name and amount back into mInvoice, parsing the amount string again with
     * NumberUtils.strToDouble, then returns it with RESULT_OK before closing.
     */
    override fun on_add_invoice_callback() {
        mInvoice?.let {
            it.amount = NumberUtils.strToDouble(mAdd_invoice_request.amount)
            it.groupName = mAdd_invoice_request.groupName
        }
        val rData = Intent()
        rData.putExtra("invoice", mInvoice)
        setResult(Activity.RESULT_OK, rData)
        finish()
    }

    /**
     * Rebuilds the selection from the adapter's full data on every call instead of tracking
     * changes. It then shows the count and the total, formatted by FinanceUtil.formatWithScale,
     * with both numbers in the same highlight color.
     */
    override fun onItemSelect() {
        mSelectInvoiceList.clear()
        mInvoiceListFragment?.let { fragment ->
            val dataList = fragment.mInvoiceListAdapter.data
            var amount = 0.00
            dataList?.let {
                for (invoice in it) {
                    if (invoice.isChecked) {
                        mSelectInvoiceList.add(invoice)
                        amount = FinanceUtil.add(amount, invoice.amount).toDouble()
                    }
                }
            }
            val color =
                ContextCompat.getColor(this, R.color.text_status_FB8B22)
            findViewById<TextView>(R.id.total).text =
                StrUtil.mergeTextWithRatioColor(
                    "选中",
                    mSelectInvoiceList.size.toString(),
                    "个订单,合计金额:",
                    FinanceUtil.formatWithScale(amount),
                    "元",
                    color,
                    color
                )
        }

    }

}
