/*
 * Shows and submits a real-name certification form with a name, an ID number and four photos: ID
 * card front and back, driving licence and vehicle licence. initView fills the form from the
 * CertInfo extra, asks the presenter for each stored photo and copies the stored file names into
 * one shared request; getFileCallback matches each reply's type back to an image view. Tapping a
 * photo opens a picker dialog and records the slot in mAction; onActivityResult hands the picked
 * or captured file to the presenter, and onUploadFile writes the returned file name into the
 * request for that slot. confirm checks all six values before sending, and a true reply opens the
 * success page and closes this screen.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.home.data.CertInfo
import com.zs.recycle.mian.mine.contract.UploadIContract
import com.zs.recycle.mian.mine.dataprovider.Person_info_cert_apply_request
import com.zs.recycle.mian.mine.presenter.UploadIdPresenter
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.utils.image.ImageCacheManager

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements the view side of UploadIContract; the presenter built in createPresenter answers
 * through getFileCallback, onUploadFile and on_person_info_cert_apply_callback.
 */
class UploadIdActivity : BaseNetWorkActivity<UploadIdPresenter>(), UploadIContract.View {


    /**
     * Set for audit status S or I; while true, uploadImage returns at once so no picker opens, and
     * nothing in this class sets it back to false.
     */
    private var isOnlyCanLook = false

    /**
     * The four slot codes double as request types: getFile sends them as strings and
     * getFileCallback parses them back, so each must stay a distinct plain integer.
     */
    val ACTION_ID_FONT = 111//身份证正面
    val ACTION_ID_BACK = 112//身份证反面

    val ACTION_DRIVER_LICEN = 113
    val ACTION_VEHICLE_LICENSE = 114

    /**
     * Slot of the last photo tapped, -1 until the first tap; copied into mUploadAction when a
     * picker returns OK.
     */
    var mAction = -1

    // The slot whose picture is being uploaded, taken from mAction when the picker returns.
    private var mUploadAction = -1

    /**
     * One request filled piece by piece: file names from the intent and from uploads, then name
     * and ID number when confirm runs.
     */
    private var mPerson_info_cert_apply_request = Person_info_cert_apply_request()

    override fun createPresenter(): UploadIdPresenter {
        return UploadIdPresenter(this)

    }

    override fun initView() {
        super.initView()
        val tvAccount = findViewById<TextView>(R.id.et_account)
        val localUser = LocalUser.getLocalUser()
        tvAccount.text = localUser.account

        val intent = intent
        // Without a CertInfo extra the method stops after showing the account, leaving the form
        // blank and every photo slot empty, so confirm will ask for all four photos.
        val parcelableExtra: CertInfo = intent.getParcelableExtra("certInfo") ?: return
        // An empty or unmatched status leaves the form editable and the status text as laid out.
        if (!TextUtils.isEmpty(parcelableExtra.auditStatus)) {
            when (parcelableExtra.auditStatus) {
                "S" -> {
                    //已实名
                    findViewById<TextView>(R.id.tvStatus).text = "已实名"
                    isOnlyCanLook = true
                    val textView = findViewById<TextView>(R.id.tvStatus)
                    textView.visibility = View.VISIBLE

                    changeOnlyLookStatus()

                }
                "I" -> {
                    //审核中 查看不可编辑
                    val textView = findViewById<TextView>(R.id.tvStatus)
                    textView.visibility = View.VISIBLE

                    isOnlyCanLook = true
                    findViewById<TextView>(R.id.tvStatus).text = "已提交,等待审核"

                    changeOnlyLookStatus()

                }
                "N" -> {
                    findViewById<TextView>(R.id.tvStatus).text = "请去提交实名信息"
                    val textView = findViewById<TextView>(R.id.tvStatus)
                    textView.visibility = View.GONE

                }
                "F" -> {
                    //F 审核失败
                    val textView = findViewById<TextView>(R.id.tvStatus)
                    textView.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvStatus).text = "实名失败，请重新提交"
                    if (!TextUtils.isEmpty(parcelableExtra.auditReason)) {
                        findViewById<TextView>(R.id.tvStatus).text =
                            parcelableExtra.auditReason

                    }
                    // A failed audit keeps the photos replaceable but fixes the name and ID number
                    // to the values filled in below, so only pictures can change before
                    // resubmitting.
                    findViewById<EditText>(R.id.et_name).setEnabled(false)
                    findViewById<EditText>(R.id.et_id).setEnabled(false)
                }
            }
        }

        // These run for every status, so a locked form still shows the stored name, number and
        // photos.
        findViewById<EditText>(R.id.et_name).setText(parcelableExtra.certName)
        findViewById<EditText>(R.id.et_id).setText(parcelableExtra.certNo)
        // Each call is skipped for an empty file name; the rest each start a separate request
        // whose reply may arrive in any order.
        getFile(parcelableExtra.idCartFaceUrl, ACTION_ID_FONT)
        getFile(parcelableExtra.idCartBackUrl, ACTION_ID_BACK)
        getFile(parcelableExtra.driverLicenseUrl, ACTION_DRIVER_LICEN)
        getFile(parcelableExtra.vehicleLicenseUrl, ACTION_VEHICLE_LICENSE)

        //回填路径
        mPerson_info_cert_apply_request.idCartFaceUrl = parcelableExtra.idCartFaceUrl
        // Stored names count as uploaded photos, so confirm passes without re-uploading;
        // onUploadFile overwrites only the field of the slot it routes to.
        mPerson_info_cert_apply_request.idCartBackUrl = parcelableExtra.idCartBackUrl
        mPerson_info_cert_apply_request.driverLicenseUrl =
            parcelableExtra.driverLicenseUrl
        mPerson_info_cert_apply_request.vehicleLicenseUrl =
            parcelableExtra.vehicleLicenseUrl

    }

    /**
     * Disables confirm and both text fields and clears the four photo captions; the image views
     * and captions keep their click listeners, but uploadImage ignores them because isOnlyCanLook
     * is set.
     */
    private fun changeOnlyLookStatus() {
        isOnlyCanLook = true
        findViewById<TextView>(R.id.confirm).isEnabled = false
        findViewById<EditText>(R.id.et_name).isEnabled = false
        findViewById<EditText>(R.id.et_id).isEnabled = false

        findViewById<TextView>(R.id.tv_id_font).text = ""
        findViewById<TextView>(R.id.tv_id_back).text = ""
        findViewById<TextView>(R.id.tv_driverLicense).text = ""
        findViewById<TextView>(R.id.tv_vehicleLicense).text = ""
    }

    /**
     * The slot code travels as the request type so the reply can be routed, e.g. ACTION_ID_BACK is
     * sent as "112" and parsed back to 112 in getFileCallback.
     */
    private fun getFile(fileName: String?, type: Int) {
        if (TextUtils.isEmpty(fileName)) {
            return
        }
        val getFileRequest = GetFileRequest(fileName)
        getFileRequest.type = type.toString()
        presenter.getFile(getFileRequest)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_uoload_id
    }

    /**
     * Each photo slot wires both its image and its caption to the same slot; throttleFirst drops
     * further clicks within one second of the first, so a double tap opens one dialog.
     */
    override fun initListener() {
        super.initListener()
        //身份证正面
        findViewById<ImageView>(R.id.iv_id_font).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_ID_FONT) }
        //身份证正面
        findViewById<TextView>(R.id.tv_id_font).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_ID_FONT) }


        //身份证反面
        findViewById<ImageView>(R.id.iv_id_back).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_ID_BACK) }

        //身份证反面
        findViewById<TextView>(R.id.tv_id_back).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_ID_BACK) }

        //驾照
        findViewById<ImageView>(R.id.iv_driverLicense).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_DRIVER_LICEN) }

        //驾照
        findViewById<TextView>(R.id.tv_driverLicense).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_DRIVER_LICEN) }

        //行驶证
        findViewById<ImageView>(R.id.iv_vehicleLicense).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_VEHICLE_LICENSE) }

        //行驶证
        findViewById<TextView>(R.id.tv_vehicleLicense).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadImage(ACTION_VEHICLE_LICENSE) }


        //确定
        findViewById<TextView>(R.id.confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { confirm() }

    }

    /**
     * Only the slot is remembered here; the chosen picture comes back later through
     * onActivityResult, which reads mAction at that time.
     */
    private fun uploadImage(action: Int) {
        if (isOnlyCanLook) {
            return
        }

        val multimediaController =
            MultimediaController(this, false)
        SmartDialog.solo(this)
            .setWidthScale(0.8f)
            .setCustomViewController(multimediaController).show()
        // The slot is recorded only after the picker dialog opens; its result is uploaded for this
        // slot even if another picker opens before the upload returns.
        mAction = action
    }

    /**
     * Checks run in form order and stop at the first missing value with a toast: name, ID number,
     * then the front, back, driving licence and vehicle licence file names. The text values are
     * written before the photo checks, so a failed photo check still leaves them in the request.
     */
    private fun confirm() {
        val realName = findViewById<EditText>(R.id.et_name).text.toString()
        val idNumber = findViewById<EditText>(R.id.et_id).text.toString()
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show("请输入身份证号")
            return
        }
        mPerson_info_cert_apply_request.certNo = idNumber
        mPerson_info_cert_apply_request.certName = realName
        val idCartFaceUrl = mPerson_info_cert_apply_request.idCartFaceUrl
        val idCartBackUrl = mPerson_info_cert_apply_request.idCartBackUrl
        val driverLicenseUrl =
            mPerson_info_cert_apply_request.driverLicenseUrl
        val vehicleLicenseUrl =
            mPerson_info_cert_apply_request.vehicleLicenseUrl
        if (TextUtils.isEmpty(idCartFaceUrl)) {
            ToastUtils.show("请上传身份证正面")
            return
        }
        if (TextUtils.isEmpty(idCartBackUrl)) {
            ToastUtils.show("请上传身份证反面")
            return
        }
        if (TextUtils.isEmpty(driverLicenseUrl)) {
            ToastUtils.show("请上传驾驶证照片")
            return
        }
        if (TextUtils.isEmpty(vehicleLicenseUrl)) {
            ToastUtils.show("请上传行驶证照片")
            return
        }
        // The presenter's reply arrives in on_person_info_cert_apply_callback.
        presenter.person_info_cert_apply(mPerson_info_cert_apply_request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves mUploadAction untouched, so it keeps naming the slot of the
        // previous successful pick.
        if (resultCode == Activity.RESULT_OK) {
            // onUploadFile reads this when the upload reply arrives, so it names the slot of the
            // picker that returned most recently, which is not necessarily the one whose upload is
            // answering.
            mUploadAction = mAction
            when (requestCode) {
                // 从相册选择
                MultimediaIntent.REQ_CODE_IMAGE_GALLERY -> if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        val imagePath = uri.toString()
                        // A gallery pick is turned into a local file from its content URI string
                        // through ImageCacheManager; the upload starts only inside the listener.
                        ImageCacheManager().getFile(imagePath, this, object :
                            ImageCacheManager.OnGlideRequestListener {
                            override fun onResourceReady(
                                isSuccess: Boolean,
                                bitmap: Bitmap?,
                                file: File?
                            ) {
                                // Only a successful image cache lookup is uploaded; when isSuccess is
                                // false nothing happens and the slot keeps its previous value.
                                if (isSuccess) {
                                    presenter.uploadImageFile(file)
                                }
                            }
                        })
                    }
                }
                // 拍照
                MultimediaIntent.REQ_CODE_IMAGE_CAPTURE -> if (MultimediaIntent.sCaptureFile != null) {
                    // The capture file is a static field of MultimediaIntent, shared with the code
                    // that started the camera.
                    presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                }
            }
        }
    }

    override fun on_person_info_cert_apply_callback(result: Boolean?) {
        // Null and false are treated alike: the screen stays open with its values intact so the
        // user can try again.
        if (result != null && result) {
            Launcher.with(this, CommonSuccessActivity::class.java)
                .putExtra(
                    "Action",
                    "real_name_edit"
                ).execute()
            // Finishing removes this form from the back stack, so leaving the success page does
            // not return to it.
            finish()
        }
    }

    override fun onUploadFile(
        uploadFileResult: UploadFileResult?,
        file: File?,
        path: String?
    ) {
        // Routing depends on the slot whose picker returned the picture; if it is still -1 (no
        // picker opened), no branch matches and the uploaded file name is dropped.
        if (mUploadAction == ACTION_ID_BACK) {
            // A null upload result stores a null name here, which makes confirm ask for this photo
            // again.
            mPerson_info_cert_apply_request.idCartBackUrl =
                uploadFileResult?.fileName
            // The local file is shown directly rather than fetched again from the server.
            setImage(file, findViewById(R.id.iv_id_back))
        } else if (mUploadAction == ACTION_ID_FONT) {
            mPerson_info_cert_apply_request.idCartFaceUrl =
                uploadFileResult?.fileName
            setImage(file, findViewById(R.id.iv_id_font))
        } else if (mUploadAction == ACTION_DRIVER_LICEN) {
            mPerson_info_cert_apply_request.driverLicenseUrl =
                uploadFileResult?.fileName
            setImage(file, findViewById(R.id.iv_driverLicense))
        } else if (mUploadAction == ACTION_VEHICLE_LICENSE) {
            mPerson_info_cert_apply_request.vehicleLicenseUrl =
                uploadFileResult?.fileName
            setImage(file, findViewById(R.id.iv_vehicleLicense))
        }
    }

    /**
     * Replies with null bytes or a null request are ignored, as is a type that matches none of the
     * four slot codes.
     */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        if (response != null && getFileRequest != null) {
            val strToInt = NumberUtils.strToInt(getFileRequest.type)
            if (strToInt == ACTION_ID_BACK) {
                setImage(response, findViewById(R.id.iv_id_back))
            } else if (strToInt == ACTION_ID_FONT) {
                setImage(response, findViewById(R.id.iv_id_font))
            } else if (strToInt == ACTION_DRIVER_LICEN) {
                setImage(response, findViewById(R.id.iv_driverLicense))
            } else if (strToInt == ACTION_VEHICLE_LICENSE) {
                setImage(response, findViewById(R.id.iv_vehicleLicense))
            }
        }
    }

    /**
     * Glide loads into the view asynchronously; a null view throws at the !!, and that or any
     * other exception here is swallowed, so the slot simply stays as it was.
     */
    private fun setImage(file: File?, imageView: ImageView?) {
        try {
            GlideApp.with(this).load(file).into(imageView!!)
        } catch (e: Exception) {
        }
    }

    /**
     * Same as the File overload, but shows the image bytes returned to getFileCallback.
     */
    private fun setImage(response: ByteArray?, imageView: ImageView?) {
        try {
            GlideApp.with(this).load(response).into(imageView!!)
        } catch (e: Exception) {
        }
    }
}
