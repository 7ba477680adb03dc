/*
 * Lets the user add, view or edit an invoice with its client, number, amount, billing time and a
 * photo of the voucher, then returns the result to the calling screen. initView reads the
 * "invoice" and "Action" extras, fills the form from an existing invoice, and in view mode makes
 * the fields read-only. Client picks, camera shots and gallery picks all come back through
 * onActivityResult. Uploaded images reach onUploadFile, which stores the returned file name and
 * hash. All of these steps fill the one shared mAdd_invoice_request, which the presenter sends
 * once addNewInvoice passes its checks; on_add_invoice_callback then returns the updated invoice.
 */
package com.zs.recycle.mian.order.invoice

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.google.gson.reflect.TypeToken
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.FontTextView
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.paypay.modulebase.view.picker.MyTimePickerBuilder
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.Invoice
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.invoice.contract.AddInvoiceContract
import com.zs.recycle.mian.order.invoice.dataprovider.Add_invoice_request
import com.zs.recycle.mian.order.invoice.presenter.AddInvoicePresenter
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.utils.image.ImageCacheManager
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements the contract View, so the presenter calls back into onUploadFile, getFileCallback and
 * on_add_invoice_callback when its requests finish.
 */
class AddInvoiceActivity : BaseNetWorkActivity<AddInvoicePresenter>(), AddInvoiceContract.View {


    override fun getLayoutResID(): Int {
        return R.layout.activity_add_invoice_order
    }

    /**
     * Null until a client is picked or an existing invoice is loaded; addNewInvoice refuses to
     * submit while it is null.
     */
    var mMyClient: MyClient? = null
    /**
     * Request code for MyClientActivity; onActivityResult matches on it to tell a client pick from
     * the image request codes.
     */
    val REQ_CODE_MY_CLIENT = 2224
    /**
     * Gathers every field sent to the presenter, including the file path and hash set by uploads
     * before the form is submitted.
     */
    private var mAdd_invoice_request: Add_invoice_request = Add_invoice_request()
    /**
     * -1 means no time has been chosen; it is set from the picker or parsed from an existing
     * invoice's billTime.
     */
    private var mSelectTime: Long = -1L

    override fun initView() {
        super.initView()


        val ratio = StrUtil.mergeTextWithRatio("+", "\n请上传发票凭证", 0.5f)
        findViewById<TextView>(R.id.tv_upload_invoice).setText(ratio)

        val tvTime = findViewById<TextView>(R.id.create_time)
        tvTime.text = DateUtil.format(System.currentTimeMillis())

        // mInvoice and mAction are declared lower down but are only null defaults, so they are set
        // here before anything reads them.
        this.mInvoice = intent.getParcelableExtra("invoice")
        this.mAction = intent.getStringExtra("Action")
        // In view mode the submit button is hidden, inputs are disabled and the cancel button
        // becomes the way back.
        if (OrderConstant.Invoice.action_look_Invoice == mAction) {
            findViewById<TextView>(R.id.AddNew).visibility = View.GONE
            findViewById<TitleBar>(R.id.titleBar).setTitle("查看发票")
            findViewById<TextView>(R.id.myClient).visibility = View.INVISIBLE
            findViewById<EditText>(R.id.et_invoice_no).isEnabled = false
            findViewById<EditText>(R.id.et_invoice_amount).isEnabled = false
            findViewById<TextView>(R.id.tv_upload_invoice).isEnabled = false
            findViewById<TextView>(R.id.et_Client_name).isEnabled = false
            findViewById<TextView>(R.id.tv_upload_invoice).visibility = View.GONE
            findViewById<TextView>(R.id.tv_select_invoice_open_time).isEnabled = false
            findViewById<ImageView>(R.id.iv_invoice).isEnabled = false
            findViewById<TextView>(R.id.cancel).setText("返回")
        }
        if (OrderConstant.Invoice.action_edit_invoice == mAction) {
            findViewById<TitleBar>(R.id.titleBar).setTitle("发票编辑")
        }
        val invoice = this.mInvoice
        if (invoice != null) {
            val invoiceFilePath = invoice.invoiceFilePath
            if (!TextUtils.isEmpty(invoiceFilePath)) {
                val getFileRequest = GetFileRequest(invoiceFilePath)
                // The image bytes arrive later through getFileCallback, which draws them into
                // iv_invoice.
                presenter.getFile(getFileRequest)
                // Reusing the stored path lets the upload check in addNewInvoice pass without a
                // new upload, and lets uploadInvoicePageView show the image area.
                mAdd_invoice_request.invoiceFilePath = invoiceFilePath

                val json = invoice.extension
                val type = object : TypeToken<HashMap<String, String>>() {

                }.type
                // If the extension JSON has no usable fileHash, the request keeps its fileHash
                // from before.
                val extensionMap: HashMap<String, String>? = JsonUtil.fromJson(json, type)
                if (extensionMap != null) {
                    val fileHash = extensionMap["fileHash"]
                    if (!TextUtils.isEmpty(fileHash)) {
                        mAdd_invoice_request.fileHash = fileHash
                    }
                }
                findViewById<TextView>(R.id.AddNew).setText(R.string.confirm)
            }
            findViewById<EditText>(R.id.et_invoice_no).setText(invoice.invoiceNo)
            findViewById<EditText>(R.id.et_invoice_amount).setText(FinanceUtil.formatWithScale(invoice.amount))
            findViewById<TextView>(R.id.et_Client_name).text = invoice.customerName
            findViewById<TextView>(R.id.tv_select_invoice_open_time).text = invoice.billTime
            findViewById<TextView>(R.id.create_time).text=invoice.gmtCreate

            // A MyClient carrying only the stored customer id meets the client check in
            // addNewInvoice, so editing does not force a new pick.
            val myClient = MyClient()
            myClient.memberId = invoice.customerId
            this.mMyClient = myClient
            if (!TextUtils.isEmpty(invoice.billTime)) {
                // billTime is parsed with the same pattern the picker uses to format the text.
                mSelectTime = DateUtil.getStringToDate(invoice.billTime, "yyyy-MM-dd HH:mm:ss")
            }
        }
        // Run after the file path may have been set, so an invoice that has a file opens with the
        // image and delete button instead of the upload prompt.
        uploadInvoicePageView()
    }

    override fun createPresenter(): AddInvoicePresenter {
        return AddInvoicePresenter(this)
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst drops taps within one second of the first one, so one tap launches
        // MyClientActivity once; its result returns under REQ_CODE_MY_CLIENT.
        this.findViewById<TextView>(R.id.myClient).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            Launcher.with(this, MyClientActivity::class.java).putExtra("Action", OrderConstant.action_customer).executeForResult(REQ_CODE_MY_CLIENT)
        }
        this.findViewById<TextView>(R.id.et_Client_name).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            Launcher.with(this, MyClientActivity::class.java).putExtra("Action", OrderConstant.action_customer).executeForResult(REQ_CODE_MY_CLIENT)
        }
        this.findViewById<TextView>(R.id.AddNew).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // With an invoice but an action other than edit, the tap does nothing; with no invoice
            // it submits a new one.
            if (this.mInvoice != null) {
                if (OrderConstant.Invoice.action_edit_invoice == mAction) {
                    val invoice = this.mInvoice!!
                    // Setting the id makes the same request update this invoice instead of
                    // creating another.
                    mAdd_invoice_request.id = invoice.id
                    addNewInvoice()
                }

            } else {
                addNewInvoice()
            }

        }
        this.findViewById<TextView>(R.id.tv_upload_invoice).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            uploadInvoicePage()
        }
        this.findViewById<FontTextView>(R.id.deleteInvoiceImage).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Clearing the path makes submission ask for a new upload; the stored fileHash is left
            // as it is.
            this.mAdd_invoice_request.invoiceFilePath = ""
            setInvoiceImage(null)
            uploadInvoicePageView()
        }
        this.findViewById<TextView>(R.id.cancel).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            finish()
        }
        this.findViewById<TextView>(R.id.tv_select_invoice_open_time).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            showTimePicker()
        }
    }

    private fun showTimePicker() {

        // A null date is ignored; the flag array turns on only the first three of the six picker
        // columns, while the text keeps the full date-time pattern.
        MyTimePickerBuilder(this, OnTimeSelectListener { date, v ->
            if (date != null) {
                mSelectTime = date.time
                findViewById<TextView>(R.id.tv_select_invoice_open_time).text = DateUtil.format(mSelectTime, "yyyy-MM-dd HH:mm:ss")
            }
        }).setType(booleanArrayOf(true, true, true, false, false, false))
                .build().show()

    }

    /**
     * The dialog only starts capture or picking; the result comes back through onActivityResult
     * with the capture or gallery request code. The visibility refresh here runs right away, before any new
     * file exists.
     */
    private fun uploadInvoicePage() {
        val customView = MultimediaController(this, false)
        SmartDialog.solo(this)
                .setWidthScale(0.8f)
                .setCustomViewController(customView)
                .show()


        uploadInvoicePageView()

    }

    private fun uploadInvoicePageView() {
        // A non-empty path shows the image and delete button and hides the upload prompt; an empty
        // path does the reverse.
        if (!TextUtils.isEmpty(mAdd_invoice_request.invoiceFilePath)) {
            findViewById<TextView>(R.id.tv_upload_invoice).visibility = View.GONE
            findViewById<FontTextView>(R.id.deleteInvoiceImage).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_invoice).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_upload_invoice).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.deleteInvoiceImage).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_invoice).visibility = View.GONE
        }

    }

    /**
     * Checks run in a fixed order: client, number, amount, client name, billing time, uploaded
     * file. The first failure shows a toast and returns without sending anything.
     */
    private fun addNewInvoice() {
        val invoiceNo = findViewById<EditText>(R.id.et_invoice_no).text.toString()
        val invoiceAmount = findViewById<EditText>(R.id.et_invoice_amount).text.toString()
        val clientName = findViewById<TextView>(R.id.et_Client_name).text.toString()
        val invoiceOpenTime = findViewById<TextView>(R.id.tv_select_invoice_open_time).text.toString()
        if (mMyClient == null) {
            ToastUtils.show("请选择客户")
            return
        } else {
            mMyClient?.apply {
                // The customer id sent is the picked client's userId.
                mAdd_invoice_request.customerId = mMyClient?.userId
            }
        }
        if (TextUtils.isEmpty(invoiceNo)) {
            ToastUtils.show(R.string.please_input_invoice_no)
            return
        }
        if (TextUtils.isEmpty(invoiceAmount)) {
            ToastUtils.show(R.string.please_input_invoice_amount)
            return
        }
        if (TextUtils.isEmpty(clientName)) {
            ToastUtils.show(R.string.please_input_Client_name)
            return
        }
        if (TextUtils.isEmpty(invoiceOpenTime)) {
            ToastUtils.show(R.string.please_select_invoice_open_time)
            return
        }
        if (TextUtils.isEmpty(mAdd_invoice_request.invoiceFilePath)) {
            ToastUtils.show(R.string.Click_upload_invoice_voucher)
            return
        }
        mAdd_invoice_request.invoiceNo = invoiceNo
        // billDate takes the displayed text, either as the picker formatted it or as copied from
        // billTime.
        mAdd_invoice_request.billDate = invoiceOpenTime
        // groupFlag is always sent as "0" from this screen.
        mAdd_invoice_request.groupFlag = "0"
        mAdd_invoice_request.amount = invoiceAmount
        // memberId comes from the logged-in local user and is null if no user is stored.
        mAdd_invoice_request.memberId = LocalUser.getLocalUser().user?.memberId
        this.presenter.add_invoice(mAdd_invoice_request)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so a dismissed picker leaves the form
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_MY_CLIENT) {
                // If data is missing or has no "MyClient" extra, mMyClient becomes null, the shown
                // name stays, and the next submit asks for a client again.
                val myClient = data?.getParcelableExtra<MyClient>("MyClient")
                this.mMyClient = myClient
                if (myClient != null) {
                    findViewById<TextView>(R.id.et_Client_name).text = myClient.memberName
                }
            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_CAPTURE) {
                // photo taken with the camera
                if (MultimediaIntent.sCaptureFile != null) {
                    // The capture file is held statically on MultimediaIntent, so its upload is
                    // skipped if nothing was stored there.
                    this.presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                }

            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_GALLERY) {
                // image picked from the gallery
                if (data != null) {
                    val originalImage = data.data

                    if (originalImage != null) {
                        val uri = originalImage.toString()
                        // The gallery URI is turned into a local file before upload; on failure
                        // nothing is uploaded and the form stays as it was.
                        ImageCacheManager().getFile(uri, this, ImageCacheManager.OnGlideRequestListener { isSuccess, bitmap, file ->
                            if (isSuccess) {
                                this.presenter.uploadImageFile(file)
                            }
                        })
                    }
                }
            }
        }
    }


    private var mAction: String? = null
    private var mInvoice: Invoice? = null
    /**
     * With a null result the file is still drawn, but the path stays as before; if that path is
     * empty, uploadInvoicePageView hides the image again.
     */
    override fun onUploadFile(uploadFileResult: UploadFileResult?, file: File?, path: String?) {
        if (uploadFileResult != null) {
            mAdd_invoice_request.invoiceFilePath = uploadFileResult.fileName
            mAdd_invoice_request.fileHash = uploadFileResult.fileHash
        }
        setInvoiceImage(file)
        uploadInvoicePageView()
    }

    private fun setInvoiceImage(file: File?) {
        GlideApp.with(this)
            .load(file)
            .into(findViewById<ImageView>(R.id.iv_invoice))
    }

    /**
     * A null response leaves iv_invoice as it was.
     */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        if (response != null) {
            GlideApp.with(this)
                .load(response)
                .into(findViewById<ImageView>(R.id.iv_invoice))
        }
    }

    /**
     * Runs after the presenter reports success. For an edit, the passed-in invoice is updated in
     * place from the request, keeping its old customerId when the request has none. For a new
     * invoice mInvoice is null, so the returned "invoice" extra is null too.
     */
    override fun on_add_invoice_callback() {
        val invoice = this.mInvoice
        if (invoice != null) {
            invoice.customerId = mAdd_invoice_request.customerId ?: invoice.customerId
            invoice.customerName = findViewById<TextView>(R.id.et_Client_name).text.toString()
            invoice.invoiceNo = mAdd_invoice_request.invoiceNo
            invoice.billTime = mAdd_invoice_request.billDate
            // amount was sent as text, so it is parsed back to a double here; for example "12.50"
            // becomes 12.5.
            invoice.amount = NumberUtils.strToDouble(mAdd_invoice_request.amount)
            invoice.invoiceFilePath = mAdd_invoice_request.invoiceFilePath
        }
        val intent = Intent().apply {
            putExtra("invoice", this@AddInvoiceActivity.mInvoice)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
