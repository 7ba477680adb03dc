/*
 * Drives the screen where a delivered order is received and then settled. It shows the order's
 * details and route on a map, collects photos and figures, and submits order events. The layout
 * switches on the order's status: in the arrived state the user uploads before- and
 * after-unloading photos, and in the received state the user enters weights and an amount and
 * uploads a settlement sheet. Every upload goes through one shared request object: uploadFile
 * records which slot is being filled, onActivityResult hands the chosen image to the presenter,
 * and onUploadFile stores the returned file name and hash in that slot. Submitting calls
 * process_order, whose callback re-queries the order detail; the fresh status then decides whether
 * the page redraws, relaunches itself, opens the success page or closes.
 */
package com.zs.recycle.mian.order.page

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.baidu.mapapi.model.LatLng
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.map.BaiduMapActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.page.contract.ReceiveGoodsContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.dataprovider.Query_order_detail_request
import com.zs.recycle.mian.order.page.presenter.ReceiveGoodsPresenter
import com.zs.recycle.mian.utils.image.ImageCacheManager

import kotlinx.android.synthetic.main.activity_receiving.*

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Presenter callbacks from ReceiveGoodsContract.View arrive here, and the map helpers (markers,
 * limits, lines) come from the BaiduMapActivity base class.
 */
class ReceivingActivity : BaiduMapActivity<ReceiveGoodsPresenter>(), ReceiveGoodsContract.View {

    var Buyer_self_delivery_No = 0
    var Buyer_self_delivery_yes = 1
    /**
     * Order being handled. It is set from the launching intent and replaced by each fresh detail
     * that keeps the arrived status; while it is null nothing is drawn and every submit except
     * return is skipped.
     */
    private var mOrderDetail: OrderDetail? = null
    /**
     * Kept so that a later refresh updates the existing fragment instead of placing a new one into
     * the container.
     */
    private var mOrderDetailFragment: OrderDetailFragment? = null


    override fun getLayoutResID(): Int = R.layout.activity_receiving

    override fun createPresenter(): ReceiveGoodsPresenter {
        return ReceiveGoodsPresenter(this)
    }

    override fun initView() {
        super.initView()
        // Read under the key "OrderDetail", the same key used when this screen relaunches itself
        // after a status change.
        mOrderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
        // Must run before updateOrderDetail, whose delayed block draws markers and lines on this
        // map view.
        setMapView(mapView)
        updateOrderDetail()
    }


    /**
     * Fills the fragment, the map and the status-specific widgets from mOrderDetail. It is called
     * on start and again whenever a re-queried detail still has the arrived status.
     */
    private fun updateOrderDetail() {
        val orderDetail = mOrderDetail
        if (orderDetail != null) {
            // The first call adds the fragment with replace and commit; later calls reuse it, so
            // no second transaction is made.
            if (mOrderDetailFragment == null) {
                val orderDetailFragment = OrderDetailFragment.newInstance(orderDetail)
                supportFragmentManager.beginTransaction()
                    .replace(com.zs.paypay.modulebase.R.id.content_container, orderDetailFragment).commit()
                mOrderDetailFragment = orderDetailFragment
            } else {
                mOrderDetailFragment?.updateOrderDetail(orderDetail)
            }

            // Map drawing is posted on titleBar with a delay of 1111 ms rather than run at once. A
            // latitude of exactly 0.0 counts as no coordinate and that marker is skipped; for
            // example, a deliveryFromLat of 0.0 hides the start marker while the end marker may
            // still be shown.
            titleBar.postDelayed({
                val start = LatLng(orderDetail.deliveryFromLat, orderDetail.deliveryFromLon)
                if (start.latitude != 0.0) {
                    showStartMarker(start)
                }

                val end = LatLng(orderDetail.receiverAddressLat, orderDetail.receiverAddressLon)
                if (end.latitude != 0.0) {
                    showEndMarker(end)
                }

                setMapLimits(start,end)
            }, 1111)


            //对于不同的状态，页面显示的内容是不一样的
            if (OrderConstant.Status.arrived == orderDetail.status) {
                // Arrived status: the user supplies before- and after-unloading photos and may
                // return the goods, while the settlement sheet slot stays hidden.
                returnGoods.visibility = View.VISIBLE
                iv_Settlement_sheet_unloading.visibility = View.GONE
                tv_Settlement_sheet_unloading.visibility = View.GONE
                uploadSettlement_sheetContainer.visibility = View.GONE


                upload_after_unloadingContainer.visibility = View.VISIBLE
                upload_Before_unloadingContainer.visibility = View.VISIBLE
                tv_Before_unloading.text =
                    StrUtil.mergeTextWithRatio("+", "\n请上传卸货前图片", 0.5f)

                tv_after_unloading.text =
                    StrUtil.mergeTextWithRatio("+", "\n请上传卸货后图片", 0.5f)
            } else if (OrderConstant.Status.received == orderDetail.status) {
                // Received status: the photo slots, return and partial receipt are hidden, and the
                // settlement fields are shown. The main button is relabelled to upload the
                // settlement sheet, and its click then sends settledOrder.
                tv_after_unloading.visibility = View.GONE
                iv_after_unloading.visibility = View.GONE
                iv_Before_unloading.visibility = View.GONE
                tv_Before_unloading.visibility = View.GONE
                returnGoods.visibility = View.GONE
                Partial_confirmation_of_receipt.visibility = View.GONE

                settlementFileContainer.visibility = View.VISIBLE
                confirm_receipt.text = "上传结算单"

                uploadSettlement_sheetContainer.visibility = View.VISIBLE
                upload_after_unloadingContainer.visibility = View.GONE
                upload_Before_unloadingContainer.visibility = View.GONE
                tv_Settlement_sheet_unloading.text =
                    StrUtil.mergeTextWithRatio("+", "\n请上传结算单图片", 0.5f)
                btnContainer.setBackgroundColor(Color.TRANSPARENT)
            }

            // Self-pick orders never show the unloading photo slots, whatever the status, and
            // confirm_receipt skips the photo checks for them.
            if(orderDetail.isSelfPick){
                upload_Before_unloadingContainer.visibility = View.GONE
                upload_after_unloadingContainer.visibility = View.GONE
            }


            // BeiDou points and ordinary track points are drawn as two separate lines by the base
            // class helpers.
            drawBeiDouLine(orderDetail.beidouTrackPoints)
            drawLine(orderDetail.trackPoints)
        }
    }

    /**
     * Every click stream keeps only the first event per second, so a double tap opens one dialog
     * or sends one request.
     */
    override fun initListener() {
        super.initListener()
        tv_Before_unloading.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_Before_uploading)
            }

        // Deleting the before-unloading photo reopens the picker for that slot and clears its URL
        // and hash in the shared request, so confirm_receipt rejects a submit until a new photo is
        // uploaded.
        deleteBefore_unloadingImage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_Before_uploading)
                this.mProcess_order_request.beforeUnloadingUrl = ""
                this.mProcess_order_request.beforeUnloadingHash = ""
                setFileImage(
                    null,
                    iv_Before_unloading
                )
                showBefore_unloadingImage(false)
            }



        tv_after_unloading.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_after_uploading)
            }

        // Same as the before-unloading delete, but for the after-unloading slot; mCurrentAction
        // becomes 2, so the next upload lands here.
        deleteAfter_unloadingImage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_after_uploading)
                this.mProcess_order_request.afterUnloadPictureUrl = ""
                this.mProcess_order_request.afterUnloadPictureHash = ""
                setFileImage(
                    null,
                    iv_after_unloading
                )
                showAfter_unloadingImage(false)
            }


        iv_Settlement_sheet_unloading.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_Settlement_sheet_uploading)
            }

        iv_Settlement_sheet_unloading.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_Settlement_sheet_uploading)
            }
        // The settlement slot can be started from the image or from the prompt text, and both set
        // mCurrentAction to 3.
        tv_Settlement_sheet_unloading.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                uploadFile(mAction_Settlement_sheet_uploading)
            }

        // Unlike the unloading deletes, this only clears the settlement path and hash and restores
        // the prompt; it does not reopen the picker.
        deleteImage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.mProcess_order_request.settlemetFilePath = ""
                this.mProcess_order_request.settlemetFileHash = ""
                setFileImage(
                    null,
                    iv_Settlement_sheet_unloading
                )
                showUploadSettlement_sheetImage(false)
            }

        // The event depends on the status: arrived sends receiveGoods, and any other status sends
        // settledOrder, which brings in the weight, amount and sheet checks in confirm_receipt.
        confirm_receipt.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                val orderDetail = mOrderDetail
                if (null != orderDetail) {
                    if (OrderConstant.Status.arrived == orderDetail.status) {
                        confirm_receipt(OrderConstant.Event.receiveGoods)
                    } else {
                        confirm_receipt(OrderConstant.Event.settledOrder)
                    }
                }

            }

        // Partial receipt goes through the same checks as full receipt but sends receivePartGoods
        // as the event.
        Partial_confirmation_of_receipt.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                confirm_receipt(OrderConstant.Event.receivePartGoods)
            }


        // Returning goods bypasses confirm_receipt, so no photo or figure checks are made. Only
        // orderId and eventType are set here, and any values already stored in the shared request
        // are sent along.
        returnGoods.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                val orderDetail = mOrderDetail
                if (null != orderDetail) {
                    this.mProcess_order_request.orderId = orderDetail.orderId
                }
                this.mProcess_order_request.eventType = OrderConstant.Event.returnedGoods
                this.presenter.process_order(this.mProcess_order_request)
            }
    }

    /**
     * Single request object shared by uploads, deletes and submits. It collects file names, hashes
     * and figures over the page's life and is sent as a whole each time.
     */
    private var mProcess_order_request = Process_order_request()

    /**
     * Checks the fields the current status requires, copies the order data into the shared request
     * and sends it. Any missing item shows a toast and returns before the presenter is called, so
     * nothing is sent; a null order also sends nothing.
     */
    fun confirm_receipt(eventType: String) {

        val orderDetail = mOrderDetail
        if (null != orderDetail) {
            if (OrderConstant.Status.arrived == orderDetail.status) {
                // Self-pick orders in the arrived status need no photos and go straight to
                // sending.
                if(!orderDetail.isSelfPick) {
                    if (TextUtils.isEmpty(this.mProcess_order_request.beforeUnloadingUrl)) {
                        ToastUtils.show("请上传卸货前照片")
                        return
                    }
                    if (TextUtils.isEmpty(this.mProcess_order_request.afterUnloadPictureUrl)) {
                        ToastUtils.show("请上传卸货后照片")
                        return
                    }
                }
            } else {
                // Any status other than arrived is treated as the settlement step. The three
                // fields are read as raw strings and only checked for emptiness, in this order,
                // and then the sheet file is checked.
                val receivingWeight = this.receivingWight.text.toString()
                val settlementWeight = this.Settlement_weight.text.toString()
                val payAmount = this.pay_amount.text.toString()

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
                if (TextUtils.isEmpty(this.mProcess_order_request.settlemetFilePath)) {
                    ToastUtils.show("请上传结算单图片")
                    return
                }

                // The figures are written to the request only after all four checks pass.
                this.mProcess_order_request.receiveWeight = receivingWeight
                this.mProcess_order_request.settleWeight = settlementWeight
                this.mProcess_order_request.amount = payAmount
            }

            this.mProcess_order_request.selfPick = orderDetail.selfPick
            this.mProcess_order_request.orderId = orderDetail.orderId
            this.mProcess_order_request.eventType = eventType


            this.presenter.process_order(this.mProcess_order_request)
        }
    }

    /**
     * Slot that the next upload result fills: 1 is before-unloading, 2 is after-unloading and 3 is
     * the settlement sheet. It starts at 1 and each uploadFile call overwrites it.
     */
    var mCurrentAction: Int = 1
    val mAction_Before_uploading = 1
    val mAction_after_uploading = 2
    val mAction_Settlement_sheet_uploading = 3

    /**
     * Records the target slot before opening the picker dialog, because the result arrives later
     * through onActivityResult and onUploadFile and carries no slot of its own.
     */
    fun uploadFile(action: Int) {
        mCurrentAction = action
        val customViewController =
            MultimediaController(
                this,
                false
            )
        // Shows the MultimediaController view in a SmartDialog scaled to 80 percent of the width.
        SmartDialog.solo(this)
            .setWidthScale(0.8f)
            .setCustomViewController(customViewController)
            .show()
    }

    /**
     * Routes an upload result by mCurrentAction. For example, after a tap on the after-unloading
     * prompt mCurrentAction is 2, so result.fileName and fileHash go into afterUnloadPictureUrl
     * and afterUnloadPictureHash and the local file is previewed. A null result changes nothing
     * and leaves the slot as it was.
     */
    override fun onUploadFile(result: UploadFileResult?, file: File?, path: String?) {
        if (null != result) {
            if (mCurrentAction == mAction_Before_uploading) {//上传卸货前照片
                this.mProcess_order_request.beforeUnloadingUrl = result.fileName
                this.mProcess_order_request.beforeUnloadingHash = result.fileHash
                setFileImage(file, iv_Before_unloading)
                showBefore_unloadingImage(true)
            } else if (mCurrentAction == mAction_after_uploading) { //上传卸货后照片
                this.mProcess_order_request.afterUnloadPictureUrl = result.fileName
                this.mProcess_order_request.afterUnloadPictureHash = result.fileHash
                setFileImage(file, iv_after_unloading)
                showAfter_unloadingImage(true)
            } else if (mCurrentAction == mAction_Settlement_sheet_uploading) { //上传结算单图片
                this.mProcess_order_request.settlemetFilePath = result.fileName
                this.mProcess_order_request.settlemetFileHash = result.fileHash
                setFileImage(
                    file,
                    iv_Settlement_sheet_unloading
                )
                showUploadSettlement_sheetImage(true)
            }
        }
    }

    /**
     * The delete handlers pass null here to reset the preview. This method makes the view visible,
     * and the caller's show helper then sets the final visibility.
     */
    fun setFileImage(file: File?, imageView: ImageView) {
        GlideApp.with(this).load(file).into(imageView)
        imageView.visibility = View.VISIBLE

    }

    /**
     * Each show helper switches one slot between its prompt text and its image with a delete
     * button; true means a file is present.
     */
    private fun showUploadSettlement_sheetImage(isShow: Boolean) {
        if (isShow) {
            tv_Settlement_sheet_unloading.visibility = View.GONE
            iv_Settlement_sheet_unloading.visibility = View.VISIBLE
            deleteImage.visibility = View.VISIBLE
        } else {
            tv_Settlement_sheet_unloading.visibility = View.VISIBLE
            iv_Settlement_sheet_unloading.visibility = View.GONE
            deleteImage.visibility = View.GONE
        }

    }

    private fun showBefore_unloadingImage(isShow: Boolean) {
        if (isShow) {
            tv_Before_unloading.visibility = View.GONE
            iv_Before_unloading.visibility = View.VISIBLE
            deleteBefore_unloadingImage.visibility = View.VISIBLE
        } else {
            tv_Before_unloading.visibility = View.VISIBLE
            iv_Before_unloading.visibility = View.GONE
            deleteBefore_unloadingImage.visibility = View.GONE
        }
    }

    private fun showAfter_unloadingImage(isShow: Boolean) {
        if (isShow) {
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
     * Receives the picker's result. A camera capture is read from MultimediaIntent.sCaptureFile,
     * and a gallery pick is first turned into a File through ImageCacheManager. Either way the
     * file goes to presenter.uploadImageFile, whose result reaches onUploadFile.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks are ignored, so the slot stays as it was.
        if (Activity.RESULT_OK == resultCode) {
            // A photo taken with the camera, or an image picked from the album
            if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_CAPTURE) {
                val file = MultimediaIntent.sCaptureFile
                file?.let {
                    presenter.uploadImageFile(file)
                }
            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_GALLERY) {
                if (data == null) return
                val uri = data.data
                uri?.apply {
                    val url = uri.toString()
                    val imageCacheManager = ImageCacheManager()
                    imageCacheManager.getFile(
                        url,
                        this@ReceivingActivity,
                        object : ImageCacheManager.OnGlideRequestListener {
                            override fun onResourceReady(
                                success: Boolean,
                                bitmap: Bitmap?,
                                file: File?
                            ) {
                                // Only a successful load is uploaded; a failed load shows nothing
                                // to the user.
                                if (success) {
                                    presenter.uploadImageFile(file)
                                }
                            }
                        })
                }

            }
        }
    }

    /**
     * After a process_order call reports back, the order is re-queried by id so that its new
     * status decides what the page does next.
     */
    override fun on_process_order_callback(process_order_request: Process_order_request) {
        //请求一次详情
        val query_order_detail_request = Query_order_detail_request()
        val orderDetail = mOrderDetail
        if (null != orderDetail) {
            query_order_detail_request.orderId = orderDetail.orderId
        }
        presenter.query_order_detail(query_order_detail_request)
    }

    /**
     * Routes on the refreshed order status. Unloading URLs missing from the server copy are filled
     * from the shared request, so the uploaded photos stay in the detail. Arrived redraws this
     * page, received relaunches this activity so it opens in the settlement layout, settled opens
     * the success page and returned closes the page. A null detail also closes it, and any other
     * status leaves it open.
     */
    override fun on_query_order_detail_callback(data: OrderDetail?) {
        if (null != data) {
            if (TextUtils.isEmpty(data.afterUnloadPictureUrl)) {
                data.afterUnloadPictureUrl = this.mProcess_order_request.afterUnloadPictureUrl
            }
            if (TextUtils.isEmpty(data.beforeUnloadingUrl)) {
                data.beforeUnloadingUrl = this.mProcess_order_request.beforeUnloadingUrl
            }
            if (OrderConstant.Status.arrived == data.getStatus()) {//已经送达，继续上传资料
                mOrderDetail = data
                updateOrderDetail()
            } else if (OrderConstant.Status.received == data.getStatus()) {//已经收货，需要上传结算单，跳转到接收页面
                // finish() follows the launch, so only the new instance in settlement mode
                // remains.
                Launcher.with(this, ReceivingActivity::class.java)
                    .putExtra("OrderDetail", data).execute()
                finish()
            } else if (OrderConstant.Status.settled == data.getStatus()) {//已结算，需要跳转到结果页面
                Launcher.with(this, CommonSuccessActivity::class.java).putExtra(
                    "Action",
                    OrderConstant.action_upload_settled_success
                )
                    .execute()
                finish()
            } else if (OrderConstant.Status.returned == data.getStatus() || OrderConstant.Status.settled == data.getStatus()) {//已经退货/已结算，需要退出页面
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * This screen takes no action on the update-order and get-file callbacks.
     */
    override fun on_update_order_callback() {

    }

    override fun getFileCallback(response: ByteArray, getFileRequest: GetFileRequest) {

    }
}
