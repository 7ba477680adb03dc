/*
 * Lets the user forward (resell) an order to a chosen client together with an uploaded settlement
 * photo and a paid amount, or decline forwarding. initView reads the OrderDetail extra and embeds
 * an OrderDetailFragment, which later supplies the pay amount. The client arrives either through
 * onActivityResult or through onSelectClient. A camera or gallery image goes through
 * onActivityResult to the presenter's upload, and onUploadFile then stores the result and shows
 * the preview. resell and the cancel button each build a Process_order_request for the presenter,
 * and on_process_order_callback closes the screen with RESULT_OK.
 */
package com.zs.recycle.mian.order.page

import android.content.Intent
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.FontTextView
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.page.contract.ResellContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.listener.OnSelectClientListener
import com.zs.recycle.mian.order.page.presenter.ResellPresenter
import com.zs.recycle.mian.utils.image.ImageCacheManager
import java.io.File
import java.util.concurrent.TimeUnit

class ResellActivity :
    BaseNetWorkActivity<ResellPresenter>(),
    ResellContract.View,
    OnSelectClientListener {
    /**
     * Set by the client picker result or by onSelectClient; resell refuses to send while it is
     * null.
     */
    var mMyClient: MyClient? = null
    private var mOrderDetail: OrderDetail? = null
    /**
     * Kept so the null check in initView adds the fragment only once, and so resell can read the
     * pay amount from it.
     */
    private var mOrderDetailFragment: OrderDetailFragment? = null
    /**
     * Non-null only after a successful upload and cleared by the delete button; resell requires
     * it.
     */
    var mUploadFileResult: UploadFileResult? = null
    /**
     * Type codes compared with GetFileRequest.type in getFileCallback.
     */
    val image_type_Loading_photos_font = "1"
    val image_type_Loading_photos_back = "2"
    val image_type_loading_photos = "3"
    val image_type_iv_Quality_inspection_sheet = "4"
    /**
     * A result with this request code is read as a MyClient extra in onActivityResult.
     */
    val REQ_CODE_MY_CLIENT = 222

    override fun createPresenter(): ResellPresenter {
        return ResellPresenter(this)
    }

    override fun initView() {
        super.initView()
        // If the extra is missing, mOrderDetail stays null, no fragment is added, and later
        // requests carry no order id.
        mOrderDetail = intent.getParcelableExtra<OrderDetail>("OrderDetail")
        mOrderDetail?.run {
            var fragment = mOrderDetailFragment
            if (fragment == null) {
                // Inside run, this is the OrderDetail, so the fragment is built from the order
                // being resold.
                fragment =
                    OrderDetailFragment.newInstance(this,
                        OrderConstant.action_resell)
                val transaction = supportFragmentManager.beginTransaction()
                mOrderDetailFragment = fragment
                transaction.replace(com.zs.paypay.modulebase.R.id.content_container, fragment)
                transaction.commit()
            }
        }
        val spannableString: SpannableString =
            StrUtil.mergeTextWithRatio("+", "\n请上传结算单照片", 0.5F)

        findViewById<TextView>(R.id.upload_settlement).run {
            text = spannableString
        }
    }

    override fun initListener() {
        super.initListener()
        findViewById<TextView>(R.id.resell).run {
            // throttleFirst passes the first click and drops further clicks for one second, so a
            // double tap cannot send two process requests or open two dialogs.
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { resell() }
        }
        findViewById<TextView>(R.id.upload_settlement).run {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { showPictureUploadDialog() }
        }
        findViewById<FontTextView>(R.id.deleteSettlementImage).run {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // With the result cleared, resell refuses until a new photo is uploaded, and
                    // the view goes back to the upload prompt.
                    mUploadFileResult = null
                    setImage(null)
                    showSettlementImage(false)
                }
        }
        findViewById<TextView>(R.id.cancel).run {
            clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    // Declining sends the noForwarding event with only the order id and skips
                    // every check that resell makes.
                    val process_order_request = Process_order_request()
                    process_order_request.eventType = OrderConstant.Event.noForwarding
                    mOrderDetail?.run {
                        process_order_request.orderId = orderId
                    }
                    getPresenter().process_order(process_order_request)
                }
        }
    }

    /**
     * True after an upload shows the preview and the delete button and hides the prompt; false
     * reverses all three.
     */
    private fun showSettlementImage(result: Boolean) {
        if (result) {
            findViewById<TextView>(R.id.upload_settlement).run {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.iv_settlementImage).run {
                visibility = View.VISIBLE
            }
            findViewById<FontTextView>(R.id.deleteSettlementImage).run {
                visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.upload_settlement).run {
                visibility = View.VISIBLE
            }
            findViewById<ImageView>(R.id.iv_settlementImage).run {
                visibility = View.GONE
            }
            findViewById<FontTextView>(R.id.deleteSettlementImage).run {
                visibility = View.GONE
            }
        }

    }

    private fun showPictureUploadDialog() {
        val pictureUploadController =
            MultimediaController(this@ResellActivity, false)
        SmartDialog.solo(this@ResellActivity)
            .setWidthScale(0.8f)
            .setCustomViewController(pictureUploadController)
            .show()
    }

    /**
     * The checks run in order (client, then upload, then amount); the first one missing shows a
     * toast and stops before any request is built.
     */
    private fun resell() {
        if (mMyClient == null) {
            ToastUtils.show("请选择客户")
            return
        }
        if (mUploadFileResult == null) {
            ToastUtils.show("请上传结算单")
            return
        }
        // If the fragment was never created, payAmount becomes "" and fails the empty check below.
        val payAmount = mOrderDetailFragment?.getPayAmount() ?: ""
        if (TextUtils.isEmpty(payAmount)) {
            ToastUtils.show("请输入实付金额")
            return
        }
        val process_order_request = Process_order_request()
        process_order_request.eventType = OrderConstant.Event.forwarding
        process_order_request.amount = payAmount
        // Both the receiver and the delivery-from fields take the order's receiver address, and
        // the coordinates are sent as strings via toString.
        mOrderDetail?.run {
            process_order_request.orderId = orderId
            process_order_request.receiverAddress = receiverAddress
            process_order_request.receiverAddressLat = receiverAddressLat.toString()
            process_order_request.receiverAddressLon = receiverAddressLon.toString()
            process_order_request.deliveryFrom = receiverAddress
            process_order_request.deliveryFromLat = receiverAddressLat.toString()
            process_order_request.deliveryFromLon = receiverAddressLon.toString()
        }
        mMyClient?.run {
            process_order_request.receiverId = userId
            process_order_request.receiverName = name
            process_order_request.receiverPhone = phone
        }
        // fileName and fileHash come from the server's upload result, not from the local file.
        mUploadFileResult?.run {
            process_order_request.settlemetFilePath = fileName
            process_order_request.settlemetFileHash = fileHash
        }
        getPresenter().process_order(process_order_request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQ_CODE_MY_CLIENT -> {
                    // If the data or the extra is missing, mMyClient becomes null and resell will
                    // prompt for a client again.
                    mMyClient = data?.getParcelableExtra<MyClient?>("MyClient")
                    updateClientInfo()
                }
                // photo taken with the camera
                MultimediaIntent.REQ_CODE_IMAGE_CAPTURE -> {
                    // sCaptureFile is a shared static on MultimediaIntent; the upload starts only
                    // when it is non-null.
                    MultimediaIntent.sCaptureFile?.run {
                        getPresenter().uploadImageFile(MultimediaIntent.sCaptureFile)
                    }
                }
                // image picked from the gallery
                MultimediaIntent.REQ_CODE_IMAGE_GALLERY -> {
                    data?.run {
                        // The gallery Uri string is resolved through ImageCacheManager into a
                        // local File, and the upload starts only if that lookup reports success.
                        this.data?.toString()?.run {
                            ImageCacheManager().getFile(this,
                                this@ResellActivity,
                                object :
                                    ImageCacheManager.OnGlideRequestListener {
                                    override fun onResourceReady(isSuccess: Boolean,
                                                                 resource: Bitmap?,
                                                                 file: File?) {
                                        if (isSuccess) {
                                            getPresenter().uploadImageFile(file)
                                        }
                                    }

                                })
                        }
                    }
                }
            }
        }
    }

    private fun updateClientInfo() {

    }

    override fun onUploadFile(uploadFileResult: UploadFileResult?,
                              multimediaFile: File?,
                              path: String?) {
        // A null result is ignored and the previous upload state stays; on success the preview
        // shows the local file that was uploaded.
        uploadFileResult?.run {
            mUploadFileResult = uploadFileResult
            showSettlementImage(true)
            setImage(multimediaFile)
        }
    }

    private fun setImage(file: File?) {
        try {
            Log.d(TAG, " ${file?.path}")
            // A null file, passed by the delete button, leaves no image loaded, so the placeholder
            // is shown instead of the old photo.
            GlideApp.with(this)
                .load(file)
                .placeholder(R.drawable.ic_default)
                .into(findViewById<ImageView>(R.id.iv_settlementImage))
        } catch (e: Exception) {
        }
    }


    override fun getFileCallback(response: ByteArray?,
                                 getFileRequest: GetFileRequest?) {
        getFileRequest?.run {
            when (type) {
                image_type_Loading_photos_font -> {

                }

                image_type_Loading_photos_back -> {
                }
                image_type_loading_photos -> {
                }
                image_type_iv_Quality_inspection_sheet -> {
                }

            }
        }

    }

    private fun setImageFile(imageView: ImageView, response: ByteArray?) {
        try {
            GlideApp
                .with(this)
                .load(response)
                .into(imageView)
        } catch (e: Exception) {
        }
    }

    override fun on_process_order_callback(process_order_request: Process_order_request?) {
        // Both branches set RESULT_OK and finish; only the forwarding event first opens
        // CommonSuccessActivity with that event as the Action extra. A null request leaves the
        // screen open.
        process_order_request?.run {
            if (eventType == OrderConstant.Event.forwarding) {
                Launcher.with(this@ResellActivity, CommonSuccessActivity::class.java)
                    .putExtra("Action", OrderConstant.Event.forwarding)
                    .execute()
                setResult(RESULT_OK)
                finish()
            } else {
                setResult(RESULT_OK)
                finish()
            }

        }
    }

    override fun onSelectClient(myClient: MyClient?) {
        // This is the second path by which a client is chosen, through the OnSelectClientListener
        // interface rather than an activity result.
        mMyClient = myClient
        updateClientInfo()
    }

    override fun getLayoutResID(): Int = R.layout.activity_resell

}
