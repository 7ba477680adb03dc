/*
 * Binds each certificate status record to a list row, putting the receiver name, creation date,
 * both addresses and status text into text views. It also turns the record's required and finished
 * evidence steps into a checklist for the row's progress view. For every row, convert rebuilds one
 * shared list of step entries and hands it to that row's progress view. After each rebuild, the
 * list holds only the steps of the row just bound.
 */
package com.zs.recycle.mian.order.page.adapter

import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.recycle.zz.R
import com.zs.paypay.modulebase.utils.Display
import com.zs.recycle.mian.order.page.data.CertificateStatus
import com.zs.recycle.mian.order.util.OrderStatusUtils
import com.zs.recycle.mian.utils.AddressUtils
import com.zs.recycle.mian.view.CertificateStatusProgress
import com.zs.recycle.mian.view.CertificateStatusProgress.StatusProgress

class CertificateStatusAdapter : BaseQuickAdapter<CertificateStatus, BaseViewHolder>(R.layout.row_certificate_status) {
    /**
     * Reused scratch list for the progress steps; convert clears and refills it on each bind
     * instead of allocating a new list per row.
     */
    private var mStatusData = ArrayList<StatusProgress>()

    override fun convert(baseViewHolder: BaseViewHolder, certificateStatus: CertificateStatus) {

        val tvOrderName: TextView = baseViewHolder.getView(R.id.tvOrderName)
        val startLocation: TextView = baseViewHolder.getView(R.id.startLocation)
        val endLocation: TextView = baseViewHolder.getView(R.id.endLocation)
        val orderDate: TextView = baseViewHolder.getView(R.id.orderDate)
        val status: TextView = baseViewHolder.getView(R.id.status)
        val certificateStatusProgress: CertificateStatusProgress = baseViewHolder.getView(R.id.certificateStatusProgress)


        tvOrderName.text = certificateStatus.receiverName.toString()
        orderDate.text = certificateStatus.gmtCreate
        startLocation.text = AddressUtils.getData(certificateStatus.deliveryFrom)
        endLocation.text = AddressUtils.getData(certificateStatus.receiverAddress)
        status.text = OrderStatusUtils.getStatusDes(certificateStatus.status).toString()


        val orange: Int = ContextCompat.getColor(context, R.color.colorPrimary)

        val needSet = certificateStatus.needSaveEvidenceProcessSet
        val hasSet = certificateStatus.hasSaveEvidenceProcessSet


        // Cleared first so that steps from the row bound before don't remain in the list.
        mStatusData.clear()

        // A null required set leaves the list empty, so the progress view gets no steps. Each
        // required step starts incomplete and is marked complete only when the finished set
        // contains it. For required A, B, C and finished B, the entries come out incomplete,
        // complete, incomplete, in the required set's iteration order.
        if (needSet != null) {
            for (singleNeedSet in needSet) {
                val singleStatus = StatusProgress()
                singleStatus.setComplete(false)
                singleStatus.setData(OrderStatusUtils.getCertificateStatusDes(singleNeedSet))
                // A null or empty finished set leaves every step incomplete.
                if (hasSet != null) {
                    if (!hasSet.isEmpty()) {
                        if (hasSet.contains(singleNeedSet)) {
                            singleStatus.setComplete(true)
                        }
                    }
                }
                mStatusData.add(singleStatus)
            }
        }


        certificateStatusProgress.setData(mStatusData)
    }

    /**
     * Builds a wrap-content white text view at 16sp with 5dp padding on every side. The right
     * margin argument is in dp and is converted to pixels with the view's resources, so the
     * default of 10 gives a 10dp gap.
     */
    fun getTextView(rightMargin: Float = 10F): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        val padding = Display.dp2Px(5F, textView.context.resources).toInt()
        textView.setPadding(padding, padding, padding, padding)
        textView.setTextColor(ContextCompat.getColor(textView.context, android.R.color.white))
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.rightMargin = Display.dp2Px(rightMargin, textView.context.resources).toInt()
        }
        textView.layoutParams = layoutParams
        return textView
    }
}
