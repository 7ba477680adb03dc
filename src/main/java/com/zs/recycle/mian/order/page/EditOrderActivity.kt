/*
 * Edits an order that has already been received. It copies the incoming OrderDetail's picture
 * names and hashes into one Update_order_request, fills the weight and amount fields, and asks the
 * presenter to fetch each existing picture. Upload prompts open a media dialog, and
 * onActivityResult passes the captured or picked file to the presenter. onUploadFile then stores
 * the returned name and hash in the slot chosen by mCurrentAction, and delete buttons clear a
 * slot. Confirm checks every visible section, sends the request, and on success opens
 * EditOrderListActivity and finishes.
 */
package com.zs.recycle.mian.order.page

import android.content.Intent
import android.graphics.Bitmap
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.jakewharton.rxbinding3.view.clicks
import com.zs.paypay.modulebase.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.page.contract.ReceiveGoodsContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.dataprovider.Update_order_request
import com.zs.recycle.mian.order.page.presenter.ReceiveGoodsPresenter
import com.zs.recycle.mian.utils.image.ImageCacheManager
import kotlinx.android.synthetic.main.activity_edit_order.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 *  @Description: 编辑订单
 */
class EditOrderActivity : BaseNetWorkActivity<ReceiveGoodsPresenter>(), ReceiveGoodsContract.View {

    /**
     * Order read from the "OrderDetail" intent extra; when it is null, updateOrderDetail does
     * nothing and no fields or fragment are set up.
     */
    private var mOrderDetail: OrderDetail? = null
    /**
     * The only state sent to update_order. Load, upload, delete and confirm all write into this
     * one instance, so each slot holds whatever was written to it last.
     */
    private var mUpdate_order_request = Update_order_request()
    private var mOrderDetailFragment: OrderDetailFragment? = null
    /**
     * Compared with OrderConstant.action_look_edit_order inside updateOrderDetail to decide
     * whether the screen is read-only.
     */
    var mAction: String? = null// look只看不编辑，edit可以编辑

    /**
     * Type tags put on each GetFileRequest and matched again in getFileCallback to pick the
     * ImageView for the returned bytes.
     */
    val type_settlementFile = "1"
    val type_loadingFile = "2"
    val type_beforeUnloadingFile = "3"
    val type_afterUnloadingFile = "4"


    /**
     * Slot that the next upload result belongs to. It stays -1 until uploadFile sets it, and -1
     * matches no branch in onUploadFile, so an early result is dropped.
     */
    var mCurrentAction = -1
    val mAction_Before_uploading = 1
    val mAction_after_uploading = 2
    val mAction_Settlement_sheet_uploading = 3
    val mAction_loading = 4

    /**
     * Creates the presenter; the view passes itself so the presenter can deliver the callbacks
     * below.
     */
    override fun createPresenter(): ReceiveGoodsPresenter {
        return ReceiveGoodsPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return com.recycle.zz.R.layout.activity_edit_order
    }

    /**
     * The extras must be read before updateOrderDetail runs, because that method reads both
     * mOrderDetail and mAction.
     */
    override fun initView() {
        super.initView()
        mOrderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
        mAction = intent.getStringExtra("Action")
        updateOrderDetail()
    }


    /**
     * Builds the screen from mOrderDetail. Inside apply, unqualified names such as
     * loadingPictureUrl resolve to the OrderDetail's fields.
     */
    private fun updateOrderDetail() {
        mOrderDetail?.apply {
            // Existing pictures are copied into the request, so a picture the user leaves alone is
            // sent back unchanged and passes the editOrder checks without a new upload.
            mUpdate_order_request.loadingPictureUrl = loadingPictureUrl
            mUpdate_order_request.loadingPictureHash = loadingPictureHash
            mUpdate_order_request.afterUnloadPictureUrl = afterUnloadPictureUrl
            mUpdate_order_request.afterUnloadPictureHash = afterUnloadPictureHash
            mUpdate_order_request.beforeUnloadingUrl = beforeUnloadingUrl
            mUpdate_order_request.beforeUnloadingHash = beforeUnloadingHash
            mUpdate_order_request.settlementFilePath = settlementFilePath
            mUpdate_order_request.settlementFileHash = settlementFilePathHash
            mUpdate_order_request.orderId = this.orderId

            // 设置详情fragment
            if (mOrderDetailFragment == null) {
                // On the first call the fragment is created and placed in content_container; on
                // later calls the existing fragment is only refreshed with the new detail.
                mOrderDetailFragment = OrderDetailFragment.newInstance(this, OrderConstant.action_edit_order)
                val fragment = mOrderDetailFragment
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_container, fragment!!)
                fragmentTransaction.commit()
            } else {
                mOrderDetailFragment?.updateOrderDetail(this)
            }

            // A non-empty receive weight reveals settlementFileContainer. editOrder uses that
            // visibility to decide whether the three number fields are required.
            if (!TextUtils.isEmpty(receiveWeight)) {
                etReceivingWight.text = Editable.Factory.getInstance().newEditable(receiveWeight)
                settlementFileContainer.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(settleWeight)) {
                et_Settlement_weight.text = Editable.Factory.getInstance().newEditable(settleWeight.toString())
            }

            if (!TextUtils.isEmpty(amount)) {
                // The amount is shown in the form FinanceUtil.formatWithScale returns, not as the
                // raw string.
                var newAmount = FinanceUtil.formatWithScale(amount).toString()
                et_pay_amount.text = Editable.Factory.getInstance().newEditable(newAmount)
            }

            // 加载装车照片
            if (!TextUtils.isEmpty(loadingPictureUrl)) {
                // Each picture section is shown only if the order already has that picture, and a
                // visible section makes the picture mandatory in editOrder. The fetch runs
                // asynchronously and returns through getFileCallback.
                uploadImageContainer.visibility = View.VISIBLE
                // 通过fileName获取文件
                var getFileRequest = GetFileRequest(loadingPictureUrl)
                getFileRequest.type = type_loadingFile
                presenter.getFile(getFileRequest)
            } else {
                uploadImageContainer.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(beforeUnloadingUrl)) {
                upload_Before_unloadingContainer.visibility = View.VISIBLE
                // 通过fileName获取文件
                var getFileRequest = GetFileRequest(beforeUnloadingUrl)
                getFileRequest.type = type_beforeUnloadingFile
                presenter.getFile(getFileRequest)
            } else {
                upload_Before_unloadingContainer.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(afterUnloadPictureUrl)) {
                upload_after_unloadingContainer.visibility = View.VISIBLE
                // 通过fileName获取文件
                var getFileRequest = GetFileRequest(afterUnloadPictureUrl)
                getFileRequest.type = type_afterUnloadingFile
                presenter.getFile(getFileRequest)
            } else {
                upload_after_unloadingContainer.visibility = View.GONE
            }

            if (!TextUtils.isEmpty(settlementFilePath)) {
                uploadSettlement_sheetContainer.visibility = View.VISIBLE
                // 通过fileName获取文件
                var getFileRequest = GetFileRequest(settlementFilePath)
                getFileRequest.type = type_settlementFile
                presenter.getFile(getFileRequest)
            } else {
                uploadSettlement_sheetContainer.visibility = View.GONE
            }

            // Self-pick orders get no confirm button, so they can't be submitted from here.
            if (this.isSelfPick) {
                confirm_order.visibility = View.GONE
            }

            // Inside run, names resolve against orderUpdateInfo's members first and fall back to
            // the enclosing OrderDetail. The look action disables every input and hides confirm
            // and all four delete buttons.
            orderUpdateInfo?.run {
                if (OrderConstant.action_look_edit_order == mAction) {// 只是查看修改订单，不能编辑
                    confirm_order.visibility = View.GONE
                    deleteSettlement_sheet_unloadingImage.visibility = View.GONE
                    deleteAfter_unloadingImage.visibility = View.GONE
                    deleteImageLoadingPicture.visibility = View.GONE
                    deleteBefore_unloadingImage.visibility = View.GONE
                    etReceivingWight.isEnabled = false
                    et_Settlement_weight.isEnabled = false
                    et_pay_amount.isEnabled = false
                }
                // A red border marks each value that hasChange accepts, meaning any non-empty
                // string.
                if (hasChange(receiveWeight)) etReceivingWight.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(settleWeight)) et_Settlement_weight.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(amount)) et_pay_amount.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(loadingPictureUrl)) ivLoadingPicture.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(beforeUnloadingUrl)) iv_Before_unloading.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(afterUnloadPictureUrl)) iv_after_unloading.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
                if (hasChange(settlementFilePath)) iv_Settlement_sheet_unloading.setBackgroundResource(com.recycle.zz.R.drawable.bg_red_line_five_round)
            }

            // The four upload prompts each combine a "+" with a text line, with 0.5f passed as the
            // ratio to StrUtil.mergeTextWithRatio.
            val beforeUnloading = StrUtil.mergeTextWithRatio("+", "\n请上传卸货前图片", 0.5f)
            tv_Before_unloading.text = beforeUnloading
            val afterUnloading = StrUtil.mergeTextWithRatio("+", "\n请上传卸货后图片", 0.5f)
            tv_after_unloading.text = afterUnloading
            val uploadSettlementSheet = StrUtil.mergeTextWithRatio("+", "\n请上传结算单图片", 0.5f)
            tv_Settlement_sheet_unloading.text = uploadSettlementSheet
            val uploadImage = StrUtil.mergeTextWithRatio("+", "\n请上传装车图片", 0.5f)
            upload_picture_title.text = uploadImage
        }
    }


    /**
     * Every click stream uses throttleFirst(1 second), so only the first of several taps within
     * one second acts.
     */
    override fun initListener() {
        super.initListener()
        upload_picture_title.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    uploadFile(mAction_loading)
                }
        deleteImageLoadingPicture.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Clearing both the name and the hash to "" empties the slot. If the section
                    // is still visible, editOrder will then block submission until a new picture
                    // is uploaded.
                    mUpdate_order_request.loadingPictureUrl = ""
                    mUpdate_order_request.loadingPictureHash = ""
                    // setFileImage makes the view visible, so showLoadingImage(false) must come
                    // after it to hide the view again.
                    setFileImage(null, ivLoadingPicture)
                    showLoadingImage(false)
                }

        tv_Before_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    uploadFile(mAction_Before_uploading)
                }
        deleteBefore_unloadingImage.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    mUpdate_order_request.beforeUnloadingUrl = ""
                    mUpdate_order_request.beforeUnloadingHash = ""
                    setFileImage(null, iv_Before_unloading)
                    showBefore_unloadingImage(false)
                }

        tv_after_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    uploadFile(mAction_after_uploading)
                }
        deleteAfter_unloadingImage.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    mUpdate_order_request.afterUnloadPictureUrl = ""
                    mUpdate_order_request.afterUnloadPictureHash = ""
                    setFileImage(null, iv_after_unloading)
                    showAfter_unloadingImage(false)
                }

        tv_Settlement_sheet_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    uploadFile(mAction_Settlement_sheet_uploading)
                }
        deleteSettlement_sheet_unloadingImage.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    mUpdate_order_request.settlementFilePath = ""
                    mUpdate_order_request.settlementFileHash = ""
                    setFileImage(null, iv_Settlement_sheet_unloading)
                    showUploadSettlement_sheetImage(false)
                }

        ivLoadingPicture.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // The preview is opened from the stored file name, not from a local file.
                    LookImageActivity.lookBigImage(mUpdate_order_request.loadingPictureUrl, this)
                }

        iv_Before_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    LookImageActivity.lookBigImage(mUpdate_order_request.beforeUnloadingUrl, this)
                }

        iv_after_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    LookImageActivity.lookBigImage(mUpdate_order_request.afterUnloadPictureUrl, this)
                }

        iv_Settlement_sheet_unloading.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    LookImageActivity.lookBigImage(mUpdate_order_request.settlementFilePath, this)
                }

        // Confirm runs validation and sends the update only if every check passes.
        confirm_order.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    editOrder()
                }
    }

    /**
     * Returns true for any non-null, non-empty string. For example, "0" gives true, while "" or
     * null give false.
     */
    fun hasChange(str: String?): Boolean {
        return !TextUtils.isEmpty(str)
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without sending
     * anything. For example, a visible loading section with loadingPictureUrl "" stops the
     * submission right there.
     */
    private fun editOrder() {
        if (uploadImageContainer.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mUpdate_order_request.loadingPictureUrl)) {
                ToastUtils.show("请上传装车照片")
                return
            }
        }
        if (upload_Before_unloadingContainer.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mUpdate_order_request.beforeUnloadingUrl)) {
                ToastUtils.show("请上传卸货前照片")
                return
            }
        }
        if (upload_after_unloadingContainer.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mUpdate_order_request.afterUnloadPictureUrl)) {
                ToastUtils.show("请上传卸货后照片")
                return
            }
        }

        if (uploadSettlement_sheetContainer.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(mUpdate_order_request.settlementFilePath)) {
                ToastUtils.show("请上传结算单图片")
                return
            }
        }

        // 已收件信息
        if (settlementFileContainer.visibility == View.VISIBLE) {
            // The three texts are read only when the received section is visible and are stored as
            // typed, with no numeric parsing. When the section is hidden, the request keeps
            // whatever these fields already held.
            val receivingWeight = etReceivingWight.text.toString()
            val settlementWeight = et_Settlement_weight.text.toString()
            val payAmount = et_pay_amount.text.toString()
            if (TextUtils.isEmpty(receivingWeight)) {
                ToastUtils.show("请输入实际货物的重量")
                return
            }
            if (TextUtils.isEmpty(settlementWeight)) {
                ToastUtils.show("请输入实际结算的重量")
                return
            }
            if (TextUtils.isEmpty(payAmount)) {
                ToastUtils.show("请输入实际付款的金额")
                return
            }
            mUpdate_order_request.receiveWeight = receivingWeight
            mUpdate_order_request.settleWeight = settlementWeight
            mUpdate_order_request.amount = payAmount
        }

        // The presenter answers through on_update_order_callback.
        presenter.update_order(mUpdate_order_request)
    }

    /**
     * 上传文件
     */
    fun uploadFile(action: Int) {
        // The target slot is recorded before the dialog opens, because the later upload result
        // carries no slot of its own.
        mCurrentAction = action
        val multimediaController = MultimediaController(this, false)
        SmartDialog.solo(this)
                .setWidthScale(0.8f)
                .setCustomViewController(multimediaController)
                .show()
    }

    /**
     * A null result is ignored. Otherwise the server's fileName and fileHash go into the slot for
     * mCurrentAction, and the local file is shown as the preview.
     */
    override fun onUploadFile(uploadFileResult: UploadFileResult?, file: File?, path: String?) {
        uploadFileResult?.let {
            when (mCurrentAction) {
                mAction_loading -> {
                    mUpdate_order_request.loadingPictureUrl = it.fileName
                    mUpdate_order_request.loadingPictureHash = it.fileHash
                    setFileImage(file, ivLoadingPicture)
                    showLoadingImage(true)
                }
                mAction_Before_uploading -> {
                    mUpdate_order_request.beforeUnloadingUrl = it.fileName
                    mUpdate_order_request.beforeUnloadingHash = it.fileHash
                    setFileImage(file, iv_Before_unloading)
                    showBefore_unloadingImage(true)
                }
                mAction_after_uploading -> {
                    mUpdate_order_request.afterUnloadPictureUrl = it.fileName
                    mUpdate_order_request.afterUnloadPictureHash = it.fileHash
                    setFileImage(file, iv_after_unloading)
                    showAfter_unloadingImage(true)
                }
                mAction_Settlement_sheet_uploading -> {
                    mUpdate_order_request.settlementFilePath = it.fileName
                    mUpdate_order_request.settlementFileHash = it.fileHash
                    setFileImage(file, iv_Settlement_sheet_unloading)
                    showUploadSettlement_sheetImage(true)
                }
            }
        }

    }

    /**
     * The view is made visible whatever the file is; passing null clears the image instead of
     * loading one.
     */
    fun setFileImage(file: File?, imageView: ImageView) {
        GlideApp.with(this).load(file).into(imageView)
        imageView.visibility = View.VISIBLE
    }

    /**
     * true shows the picture and its delete button and hides the upload prompt; false does the
     * reverse. The three other helpers below follow the same pattern.
     */
    private fun showLoadingImage(result: Boolean) {
        if (result) {
            upload_picture_title.visibility = View.GONE
            ivLoadingPicture.visibility = View.VISIBLE
            deleteImageLoadingPicture.visibility = View.VISIBLE
        } else {
            upload_picture_title.visibility = View.VISIBLE
            ivLoadingPicture.visibility = View.GONE
            deleteImageLoadingPicture.visibility = View.GONE
        }
    }

    /**
     * Same visibility switch as showLoadingImage, applied to the settlement sheet views.
     */
    private fun showUploadSettlement_sheetImage(result: Boolean) {
        if (result) {
            tv_Settlement_sheet_unloading.visibility = View.GONE
            iv_Settlement_sheet_unloading.visibility = View.VISIBLE
            deleteSettlement_sheet_unloadingImage.visibility = View.VISIBLE
        } else {
            tv_Settlement_sheet_unloading.visibility = View.VISIBLE
            iv_Settlement_sheet_unloading.visibility = View.GONE
            deleteSettlement_sheet_unloadingImage.visibility = View.GONE
        }
    }

    /**
     * Same visibility switch as showLoadingImage, applied to the before-unloading views.
     */
    private fun showBefore_unloadingImage(result: Boolean) {
        if (result) {
            tv_Before_unloading.visibility = View.GONE
            iv_Before_unloading.visibility = View.VISIBLE
            deleteBefore_unloadingImage.visibility = View.VISIBLE
        } else {
            tv_Before_unloading.visibility = View.VISIBLE
            iv_Before_unloading.visibility = View.GONE
            deleteBefore_unloadingImage.visibility = View.GONE
        }
    }

    /**
     * Same visibility switch as showLoadingImage, applied to the after-unloading views.
     */
    private fun showAfter_unloadingImage(result: Boolean) {
        if (result) {
            tv_after_unloading.visibility = View.GONE
            iv_after_unloading.visibility = View.VISIBLE
            deleteAfter_unloadingImage.visibility = View.VISIBLE
        } else {
            tv_after_unloading.visibility = View.VISIBLE
            iv_after_unloading.visibility = View.GONE
            deleteAfter_unloadingImage.visibility = View.GONE
        }
    }

    /**
     * After a successful update, the list screen is opened for the same order id and this screen
     * is closed.
     */
    override fun on_update_order_callback() {
        Launcher.with(this, EditOrderListActivity::class.java)
                .putExtra("OrderId", mUpdate_order_request.orderId)
                .execute()
        finish()
    }

    /**
     * Left empty; this screen doesn't act on a detail query.
     */
    override fun on_query_order_detail_callback(orderDetail: OrderDetail?) {

    }

    /**
     * Left empty; this screen doesn't act on process-order results.
     */
    override fun on_process_order_callback(process_order_request: Process_order_request?) {

    }

    /**
     * A null response is ignored. Posting to a view's queue runs the image load on the UI thread
     * whichever thread delivers the callback, and a type that matches none of the four tags
     * changes nothing.
     */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        response?.let {
            iv_Settlement_sheet_unloading.post {
                getFileRequest?.run {
                    when (type) {
                        type_settlementFile -> {
                            setImage(it, iv_Settlement_sheet_unloading)
                        }
                        type_loadingFile -> {
                            setImage(it, ivLoadingPicture)
                        }
                        type_beforeUnloadingFile -> {
                            setImage(it, iv_Before_unloading)
                        }
                        type_afterUnloadingFile -> {
                            setImage(it, iv_after_unloading)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception from the load is swallowed, and the view keeps its previous image and
     * visibility.
     */
    private fun setImage(response: ByteArray, imageview: ImageView) {
        try {
            GlideApp.with(this).load(response).into(imageview)
            imageview.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Only RESULT_OK results are handled. A camera result uploads the shared
     * MultimediaIntent.sCaptureFile if it is set, and a gallery result first turns the picked URI
     * into a file through ImageCacheManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultIntent)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // 拍照
                MultimediaIntent.REQ_CODE_IMAGE_CAPTURE -> {
                    if (MultimediaIntent.sCaptureFile != null) {
                        presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                    }
                }
                // 从相册选取
                MultimediaIntent.REQ_CODE_IMAGE_GALLERY -> {
                    resultIntent?.let {
                        val pickUri = it.data
                        pickUri?.let {
                            var imagePath = it.toString()
                            var mImageCacheManager = ImageCacheManager()
                            mImageCacheManager.getFile(imagePath, this, object : ImageCacheManager.OnGlideRequestListener {
                                override fun onResourceReady(success: Boolean, resource: Bitmap?, file: File?) {
                                    // 通知上传文件
                                    if (success) {
                                        // Upload happens only when the conversion succeeds; a
                                        // failed conversion leaves the slot unchanged and gives no
                                        // message.
                                        presenter.uploadImageFile(file)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        }
    }
}
