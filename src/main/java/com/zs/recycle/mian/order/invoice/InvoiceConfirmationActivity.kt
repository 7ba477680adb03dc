/*
 * Shows one invoice passed in the launching Intent under "invoice" and lets the user accept or
 * reject it. initView fills the display rows, asks the presenter for the invoice image bytes when
 * there is a file path, and stores the invoice id in one reusable status request. The accept and
 * reject buttons set that request's status and send it through the presenter. When the presenter
 * reports success, the screen returns RESULT_OK and closes. Image bytes that arrive in
 * getFileCallback are loaded into the image view with Glide.
 */
package com.zs.recycle.mian.order.invoice

import android.app.Activity
import android.text.TextUtils

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.invoice.contract.InvoiceConfirmationContract
import com.zs.recycle.mian.order.invoice.dataprovider.Modify_invoice_status_request
import com.zs.recycle.mian.order.invoice.presenter.InvoiceConfirmationPresenter
import com.zs.recycle.mian.order.page.LookImageActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import kotlinx.android.synthetic.main.activity_invoice_confirmation.*

import java.util.concurrent.TimeUnit

class InvoiceConfirmationActivity : BaseNetWorkActivity<InvoiceConfirmationPresenter>(),
    InvoiceConfirmationContract.View {

    private var mInvoice: Invoice?=null
    /**
     * One request is reused: invoiceId is set once in initView, and status is overwritten on each
     * button press before sending.
     */
    private val mModify_invoice_status_request = Modify_invoice_status_request()
    override fun createPresenter(): InvoiceConfirmationPresenter =
        InvoiceConfirmationPresenter(this)

    override fun getLayoutResID(): Int = R.layout.activity_invoice_confirmation

    override fun initView() {
        super.initView()
        // If the extra is absent, mInvoice stays null, no row is filled and the request never gets
        // an invoiceId.
        mInvoice = intent.getParcelableExtra<Invoice>("invoice")
        mInvoice?.run {
            invoice_no.setRightText(invoiceNo)
            invoice_amount.setRightText("${FinanceUtil.formatWithScale(amount)}元")
            purchaser.setRightText(customerName)
            Seller.setRightText(memberName)
            invoice_open_time.setRightText(billTime)

            if (!TextUtils.isEmpty(invoiceFilePath)) {
                val getFileRequest = GetFileRequest(invoiceFilePath)

                // The image load is asynchronous; the bytes come back through getFileCallback.
                presenter.getFile(getFileRequest)
            }

            mModify_invoice_status_request.invoiceId = id
        }
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst drops any further taps within one second of the first, so a double tap
        // sends a single request.
        receive_invoice.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            mModify_invoice_status_request.status = OrderConstant.Invoice.Status_accepted
            handleInvoice()
        }

        refuse_invoice.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            mModify_invoice_status_request.status = OrderConstant.Invoice.Status_rejected
            handleInvoice()
        }


        invoice_img.clicks().throttleFirst(1,TimeUnit.SECONDS).subscribe {
            // Opens the full-size viewer from the stored path, whether or not the preview bytes
            // have loaded.
            if (!TextUtils.isEmpty(mInvoice?.invoiceFilePath)) {
                LookImageActivity.lookBigImage(mInvoice?.invoiceFilePath, this)
            }
        }
    }

    private fun handleInvoice() {
        presenter.modify_invoice_status(mModify_invoice_status_request)
    }

    override fun on_modify_invoice_status_callback() {
        // RESULT_OK lets the calling screen know the status changed.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        // A null response leaves the image view untouched.
        response?.apply {
            GlideApp.with(this@InvoiceConfirmationActivity).load(this).into(invoice_img)
        }
    }
}
