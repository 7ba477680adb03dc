/*
 * Base class for screens where the user filters orders by link type and ticks rows in an
 * InvoiceOrderListAdapter, keeping a running count and payAmount total of the ticked rows. A
 * subclass hands over its adapter through setInvoiceOrderListAdapter and overrides the empty hooks
 * (updateSelectLinkOrderType, updateSelectCount, updateTotalText, updateSelectDate) to redraw its
 * own views. Select-all and cancel-all set isSelect on every row, refresh the adapter and then
 * call updateTotal, which rebuilds the selection list and total from the rows. The type popup and
 * the date picker report back through those same hooks. Until an adapter is set, the selection
 * methods find no rows and change nothing on screen.
 */
package com.zs.recycle.mian.order.invoice

import android.graphics.Color
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.net.mvp.BasePresenter
import com.zs.paypay.modulebase.net.mvp.IBaseView
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.view.picker.TimePicker
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.ContractOrderInterface
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.invoice.adapter.InvoiceOrderListAdapter
import com.zs.recycle.mian.order.invoice.data.SelectLinkOrderType
import com.zs.recycle.mian.order.popupWindow.OrderSelectPopupWindowManager

import java.util.Date

abstract class FilterActivity<P : BasePresenter<*>>:BaseNetWorkActivity<P>(), IBaseView{

    /**
     * Current link-type filter; initData sets it to the first list entry before any hook reads it.
     */
    protected open var mCurrentLinkOrderType:SelectDataService? = null
    private var mInvoiceListAdapter: InvoiceOrderListAdapter?=null
    /**
     * Selected rows in adapter order, cleared and refilled on every updateTotal call.
     */
    protected var mSelectInvoiceOrderList:ArrayList<ContractOrderInterface> = arrayListOf()
    protected open var totalAmount = 0.0

    /**
     * Hook for the date picker: receives the chosen date in epoch milliseconds and the type given
     * to showTimerPicker. The base version does nothing.
     */
    protected open fun updateSelectDate(time: Long,type:Int) {
    }
    open fun updateTotalText(mergeTextWithColor: SpannableString) {}

    /**
     * The base version only stores the choice. It runs once from initData and again on each popup
     * pick, so subclasses can reload their data here.
     */
    protected open fun updateSelectLinkOrderType(selectDataService: SelectDataService) {
        mCurrentLinkOrderType = selectDataService
    }

    protected var mSelectLinkOrderTypeList:ArrayList<SelectDataService> = arrayListOf()
    /**
     * Entries are added in a fixed order, can_link first and then linked, so index 0 is the
     * default filter.
     */
    override fun initData() {
        super.initData()
        // 初始化选择的关联订单类型
        SelectLinkOrderType().apply {
            id = OrderConstant.LinkOrderType.can_link
            name = "可关联订单"
        }.run { mSelectLinkOrderTypeList.add(this)}

        SelectLinkOrderType().apply {
            id = OrderConstant.LinkOrderType.linked
            name = "已关联订单"
        }.run { mSelectLinkOrderTypeList.add(this)}

        // 不可关联订单类型不加入选择列表
        SelectLinkOrderType().apply {
            id = OrderConstant.LinkOrderType.not_can_link
            name = "不可关联订单"
        }

        mCurrentLinkOrderType = mSelectLinkOrderTypeList[0]

        // Sends the default to the subclass hook so its first load uses it; the !! holds because
        // the field was set on the line above.
        updateSelectLinkOrderType(mCurrentLinkOrderType!!)
    }

    protected open fun updateSelectCount(size: Int,totalAmount: Double) {
    }

    fun setInvoiceOrderListAdapter(invoiceListAdapter: InvoiceOrderListAdapter) {
        mInvoiceListAdapter = invoiceListAdapter
    }

    open fun selectAll(){
        // With no adapter or no data, no row changes, but updateTotal still runs.
        mInvoiceListAdapter?.data?.forEach { it.isSelect = true }
        mInvoiceListAdapter?.notifyDataSetChanged()
        updateTotal()
    }

    open fun cancelSelectAll() {
        mInvoiceListAdapter?.data?.forEach { it.isSelect = false }
        mInvoiceListAdapter?.notifyDataSetChanged()
        updateTotal()
    }

    /**
     * Recomputes everything from the rows rather than adjusting the old total. Example: two ticked
     * rows with payAmount 100.5 and 20 give a list of size 2 and a totalAmount of 120.5. If the
     * adapter or its data is null, the list and total are still reset, but no hook is called, so
     * the displayed text stays as it was.
     */
    open fun updateTotal() {
        val dataList = mInvoiceListAdapter?.data
        mSelectInvoiceOrderList.clear()
        totalAmount=0.0
        if (dataList != null) {
            dataList.forEach {
                if(it.isSelect) {
                    mSelectInvoiceOrderList.add(it)
                    totalAmount = FinanceUtil.add(totalAmount, it.payAmount).toDouble()
                }
            }

            updateSelectCount(mSelectInvoiceOrderList.size,totalAmount)

            val str = "选中${mSelectInvoiceOrderList.size} 张发票,合计发票金额:"
            // The amount is shown through Double.toString, so 120 appears as "120.0", in red,
            // followed by "元".
            val mergeTextWithColor = StrUtil.mergeTextWithColor(str, totalAmount.toString(),Color.RED,"元")
            updateTotalText(mergeTextWithColor)
        }
    }

    /**
     * Reads isSelected without toggling it, so the caller must flip the TextView's state first.
     * Selected means tick every row and show the checked icon.
     */
    open fun updateThisPageSelectStatus(textView: TextView) {
        if (textView.isSelected) {
            selectAll()
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkout_checked, 0, 0, 0)
        } else {
            cancelSelectAll()
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_default, 0, 0, 0)
        }
    }

    open fun updateSelectStatus(textView: TextView) {
        if (textView.isSelected) {
            selectAll()
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkout_checked, 0, 0, 0)
        } else {
            cancelSelectAll()
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.checkbox_default, 0, 0, 0)
        }
    }

    /**
     * Reads isSelect straight from the adapter rather than from mSelectInvoiceOrderList, so the
     * result matches the rows even if updateTotal has not run. Returns an empty list when there is
     * no adapter.
     */
    open fun getAllSelectDataIdList(): List<String> {
        val dataList = mInvoiceListAdapter?.data
        val list = arrayListOf<String>()
        dataList?.forEach {
            if(it.isSelect) {
                list.add(it.contractOrderId)
            }
        }

        return list
    }

    protected fun showSelectPopupWindow(view: View) {
        OrderSelectPopupWindowManager.showOrderSelectPopupWindow(view,this,mSelectLinkOrderTypeList) {
            Log.d(TAG, "onItemSelect: ${it?.name} ")
            // A null pick is only logged and leaves the filter unchanged.
            if(it!=null){
                updateSelectLinkOrderType(it)
            }
        }
    }

    /**
     * type is captured by the listener and handed back unchanged, so one picker routine can serve
     * several date fields.
     */
    protected fun showTimerPicker(type:Int) {
        val picker = TimePicker()
        picker.setType(booleanArrayOf(true, true, true, false, false, false))
        picker.setOnTimeSelectListener(object : OnTimeSelectListener{
            override fun onTimeSelect(date: Date?, v: View?) {
                updateSelectDate(date!!.time,type)
            }
        })

        picker.init(this)
        picker.show()
    }
}
