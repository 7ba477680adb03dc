/*
 * Lets the user record a tax payment certificate: a number, a paid amount, a deductible amount, a
 * month, an optional description and one photographed or picked image. In entry mode the image is
 * uploaded first, and `onUploadFile` stores the result in `mUploadFileResult`. `upload()` then
 * checks the fields, fills `mUpload_tax_request` and hands it to the presenter. When the launching
 * intent carries an existing `TaxPaymentCertificate`, `initView` instead fills the fields, locks
 * them and fetches the stored image through `getFileCallback`. On a successful submission the
 * screen returns `RESULT_OK` and closes.
 */
package com.zs.recycle.mian.order.tax

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.paypay.modulebase.view.picker.TimePicker
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.tax.contract.UploadTaxPaymentCertificateContract
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate
import com.zs.recycle.mian.order.tax.dataprovider.Upload_tax_request
import com.zs.recycle.mian.order.tax.presenter.UploadTaxPaymentCertificatePresenter
import com.zs.recycle.mian.utils.image.ImageCacheManager
import kotlinx.android.synthetic.main.activity_upload_tax_payment_certificate.*
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

class UploadTaxPaymentCertificateActivity : BaseNetWorkActivity<UploadTaxPaymentCertificatePresenter>(),
    UploadTaxPaymentCertificateContract.View {

    var mTaxPaymentCertificate: TaxPaymentCertificate? = null
    /**
     * Set only by `onUploadFile` and cleared by the delete button; `upload()` refuses to submit
     * while it is null.
     */
    var mUploadFileResult: UploadFileResult? = null

    /**
     * Epoch millis that start at the current time, so submitting without opening the picker sends
     * today's date.
     */
    var mSelectDate: Long = System.currentTimeMillis()
    /**
     * A single request object reused across attempts; every field is overwritten on each call to
     * `upload()`.
     */
    var mUpload_tax_request: Upload_tax_request = Upload_tax_request()

    override fun createPresenter(): UploadTaxPaymentCertificatePresenter {
        return UploadTaxPaymentCertificatePresenter(this)
    }


    override fun initView() {
        super.initView()

        // If the intent has this extra, the screen switches to read-only view mode; with no extra
        // it stays blank for entry.
        intent.getParcelableExtra<TaxPaymentCertificate>("TaxPaymentCertificate")?.let {
            val taxPaymentFilePath: String = it.taxPaymentFilePath

            // The image is fetched only for a non-empty path; the bytes arrive later in
            // `getFileCallback`.
            if (!TextUtils.isEmpty(taxPaymentFilePath)) {
                val getFileRequest = GetFileRequest(taxPaymentFilePath)
                presenter.getFile(getFileRequest)
            }

            et_certificate_no.setText(it.taxPaymentNo)
            et_certificate_amount.setText(it.amount.toString())
            et_Deductible_amount.setText(it.deductibleAmount.toString())
            tv_select_calendar.setText(it.gmtCreate)
            tv_Exception_description.setText(it.reason)

            // Hiding `upload` and disabling every input leaves an existing certificate viewable
            // but not editable or resubmittable.
            upload.visibility = View.GONE
            iv_certificate.isEnabled = false
            tv_certificate.isEnabled = false
            tv_select_calendar.isEnabled = false
            et_certificate_no.isEnabled = false
            et_certificate_amount.isEnabled = false
            et_Deductible_amount.isEnabled = false
            tv_Exception_description.isEnabled = false
            tv_certificate.visibility = View.GONE
        }

        // The placeholder label is built from a plus sign and the prompt on the next line, passing
        // 0.5f to `mergeTextWithRatio`.
        val mergeTextWithRatio1 = StrUtil.mergeTextWithRatio(
            "+", "\n" + "请上传纳税说明凭证", 0.5f
        )
        tv_certificate.text = mergeTextWithRatio1
    }

    override fun initListener() {
        super.initListener()

        // `throttleFirst` passes the first click and ignores any further clicks for one second.
        // This stops a quick double tap from opening two pickers or dialogs, or from submitting
        // twice.
        tv_select_calendar.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showTimePicker()
        }
        tv_certificate.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showSelectPictureDialog()
        }
        // Clearing both the image and `mUploadFileResult` means a new image must be uploaded
        // before `upload()` passes its checks.
        deleteCertificateImage.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            setImage(null)
            mUploadFileResult = null
            showCertificateImage(false)
        }

        cancel.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            finish()
        }
        upload.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            upload()
        }
    }

    /**
     * Shows either the placeholder, or the image together with its delete button, never both.
     */
    private fun showCertificateImage(result: Boolean) {
        if (result) {
            tv_certificate.visibility = View.GONE
            iv_certificate.visibility = View.VISIBLE
            deleteCertificateImage.visibility = View.VISIBLE
        } else {
            tv_certificate.visibility = View.VISIBLE
            iv_certificate.visibility = View.GONE
            deleteCertificateImage.visibility = View.GONE
        }

    }
    /**
     * The picker opens on the last chosen date, and a null date from the listener leaves the
     * selection unchanged.
     */
    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis =mSelectDate
        TimePicker().apply {
            setDate(calendar)
            init(this@UploadTaxPaymentCertificateActivity)
            setOnTimeSelectListener { date, view ->
                date?.let {
                    mSelectDate = it.time
                    updateSelectDate()
                }
            }
        }.show()
    }

    /**
     * The dialog is 80% of the width; camera and gallery results with `MultimediaIntent` request
     * codes are handled in `onActivityResult`.
     */
    private fun showSelectPictureDialog() {
        var customView = MultimediaController(this, false)
        SmartDialog.solo(this)
            .setWidthScale(0.8f)
            .setCustomViewController(customView)
            .show()
    }
    /**
     * The label shows only year and month, while `upload()` formats the same millis down to the
     * day.
     */
    private fun updateSelectDate() {
        var str = DateUtil.format(mSelectDate, "yyyy-MM")
        tv_select_calendar.text = str
    }
    /**
     * The checks run in order: number, paid amount, deductible amount, then image. The first one
     * to fail shows a toast and stops, and the description is never checked.
     */
    private fun upload() {
        // 纳税凭证号
        var et_certificate_no_text = et_certificate_no.text.toString()
        // 缴纳金额
        var et_certificate_amount_text = et_certificate_amount.text.toString()
        // 可抵扣金额
        var et_Deductible_amount_text = et_Deductible_amount.text.toString()
        // 备注
        var tv_Exception_description_text = tv_Exception_description.text.toString()

        val amount = NumberUtils.strToDouble(et_certificate_amount_text)

        val deductibleAmount = NumberUtils.strToDouble(et_Deductible_amount_text)

        if (TextUtils.isEmpty(et_certificate_no_text)) {
            // The field's own hint doubles as the error message.
            ToastUtils.show(et_certificate_no.hint.toString())
            return
        }

        if (TextUtils.isEmpty(et_certificate_amount_text)) {
            ToastUtils.show(et_certificate_amount.hint.toString())
            return
        }
        if (TextUtils.isEmpty(et_Deductible_amount_text)) {
            ToastUtils.show(et_Deductible_amount.hint.toString())
            return
        }

        if (mUploadFileResult == null) {
            ToastUtils.show(R.string.click_upload_TaxPaymentCertificate)
            return
        }

        if (mUploadFileResult != null) {
            // The stored file's name and hash from the upload response go into the request.
            mUpload_tax_request.taxPaymentFilePath =mUploadFileResult!!.fileName
            mUpload_tax_request.taxPaymentFileHash =mUploadFileResult!!.fileHash
        }

        mUpload_tax_request.amount =amount
        mUpload_tax_request.taxPaymentNo = et_certificate_no_text
        mUpload_tax_request.deductibleAmount =deductibleAmount
        mUpload_tax_request.reason = tv_Exception_description_text
        // The full day of `mSelectDate` is sent here, although only year and month are displayed.
        mUpload_tax_request.taxPaymentDate =DateUtil.format(mSelectDate, "yyyy-MM-dd")
        // When the presenter reports success, `on_upload_tax_callback` closes the screen.
        presenter.upload_tax(mUpload_tax_request)

    }

    /**
     * A null result is ignored, so the placeholder stays and submission stays blocked. On success
     * the local file is shown rather than being downloaded again.
     */
    override fun onUploadFile(uploadFileResult: UploadFileResult?, file: File?, path: String?) {
        uploadFileResult?.let {
            mUploadFileResult = it
            setImage(file)
            showCertificateImage(true)
        }
    }

    /**
     * Raw bytes from the server go straight to Glide; in view mode the placeholder is already
     * gone, so only the image needs showing.
     */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        response?.run {
            GlideApp.with(this@UploadTaxPaymentCertificateActivity).load(response).into(iv_certificate)
            iv_certificate.visibility = View.VISIBLE

        }
    }

    /**
     * `RESULT_OK` tells the caller that a certificate was submitted.
     */
    override fun on_upload_tax_callback() {
        // 上传成功
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Exceptions from Glide are swallowed. The delete handler passes null here.
     */
    private fun setImage(file: File?) {
        try {
            GlideApp.with(this).load(file).into(iv_certificate)
        } catch (e: Exception) {

        }
    }


    /**
     * Only `RESULT_OK` results are acted on. A camera result reads the shared
     * `MultimediaIntent.sCaptureFile`. A gallery URI string is turned into a file by
     * `ImageCacheManager`, and an unsuccessful conversion drops the image without any message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MultimediaIntent.REQ_CODE_IMAGE_CAPTURE -> {
                    if (MultimediaIntent.sCaptureFile != null) {
                        presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                    }
                }
                MultimediaIntent.REQ_CODE_IMAGE_GALLERY -> {
                    data?.run {
                        data?.data?.let {
                            val path = it.toString();
                            val imageCacheManager = ImageCacheManager()
                            imageCacheManager.getFile(path, this@UploadTaxPaymentCertificateActivity) { success, bitmap, file ->
                                if (success) {
                                    presenter.uploadImageFile(file);
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun getLayoutResID(): Int = R.layout.activity_upload_tax_payment_certificate
}
