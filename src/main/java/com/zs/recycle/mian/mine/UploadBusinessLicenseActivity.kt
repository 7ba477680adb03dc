/*
 * Lets a user enter business-license details (legal name, license number, phone, region and
 * company address) and a license image, then sends them through the presenter as a certification
 * application. initView fills the form from a "certInfo" extra and uses its audit status to either
 * lock the form or allow the image to be replaced. The stored image is fetched as bytes, and the
 * saved region is restored once the presenter returns the province list. Camera or gallery results
 * arrive in onActivityResult and are uploaded; the returned file name goes into the one request
 * object that confirm later completes and sends.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.RegularExpUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.home.data.CertInfo
import com.zs.recycle.mian.mine.contract.UploadBusinessLicenseContract
import com.zs.recycle.mian.mine.data.location.Address
import com.zs.recycle.mian.mine.data.location.Area
import com.zs.recycle.mian.mine.data.location.City
import com.zs.recycle.mian.mine.data.location.Province
import com.zs.recycle.mian.mine.dataprovider.Business_info_cert_apply_request
import com.zs.recycle.mian.mine.picker.AddressPicker
import com.zs.recycle.mian.mine.presenter.UploadBusinessLicensePresenter
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.page.LookImageActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.utils.image.ImageCacheManager
import kotlinx.android.synthetic.main.activity_uoload_business_license.*
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Serves as the view that UploadBusinessLicensePresenter calls back into and as the listener that
 * receives AddressPicker selections.
 */
class UploadBusinessLicenseActivity : BaseNetWorkActivity<UploadBusinessLicensePresenter>(),
    AddressPicker.OnSelectAddressListener,
    UploadBusinessLicenseContract.View {

    override fun getLayoutResID(): Int {
        return R.layout.activity_uoload_business_license
    }

    override fun createPresenter(): UploadBusinessLicensePresenter? {
        return UploadBusinessLicensePresenter(this)
    }

    /**
     * 是否只能查看
     */
    private var isOnlyCanLook = false

    /**
     * One request object lives for the whole screen. Its businessLicenseUrl is set by an existing
     * certificate, an upload or a delete, and confirm fills the other fields just before sending.
     */
    private var mBusiness_info_cert_apply_request =
        Business_info_cert_apply_request()

    override fun initView() {
        super.initView()
        // Starts loading the region data right away, so the picker can be built and the saved
        // address restored when onReadAssetsCityDataCallback arrives.
        presenter.readAssetsCityData()

        if (LocalUser.getLocalUser().isLogin) {
            val userBean = LocalUser.getLocalUser().user
            val memberIdentity = userBean.memberIdentity
            // Prefills the phone only when memberIdentity passes RegularExpUtils.isOnlyNumber; any
            // other identity value leaves the field empty.
            if (memberIdentity != null && RegularExpUtils.isOnlyNumber(memberIdentity)) {
                et_phone.setText(memberIdentity)
            }
        }
        // Builds the placeholder text: a "+" followed by a second line, using a 0.5f ratio between
        // the two parts.
        var charSequence = StrUtil.mergeTextWithRatio("+", "\n请上传营业执照", 0.5f)
        tv_iv_Business_license.setText(charSequence)

        mCertInfo = intent.getParcelableExtra("certInfo")
        mCertInfo?.let {
            if (!TextUtils.isEmpty(it.auditStatus)) {
                // "S" and "I" lock the whole form, confirm included. "F" shows the audit reason
                // when one exists and locks the text fields and region, but keeps confirm and
                // image deletion available. "N" hides the status. Any other value leaves the form
                // editable.
                when (it.auditStatus) {
                    "S" -> {
                        tvStatus.setText(R.string.check_id_complete)
                        isOnlyCanLook = true
                        tvStatus.visibility = View.VISIBLE
                        changeOnlyLookStatus()
                    }
                    "I" -> {
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.setText(R.string.check_id_upload_wait_check)
                        isOnlyCanLook = true
                        changeOnlyLookStatus()
                    }
                    "F" -> {
                        tvStatus.visibility = View.VISIBLE
                        deleteImage.visibility = View.VISIBLE
                        tvStatus.setText(R.string.id_card_image_is_error_please_upload_again)
                        if (!TextUtils.isEmpty(it.auditReason)) {
                            tvStatus.setText(it.auditReason)
                        }
                        et_name.isEnabled = false
                        et_id_no.isEnabled = false
                        et_address.isEnabled = false
                        et_phone.isEnabled = false
                        select_address.isEnabled = false
                    }
                    "N" -> {
                        tvStatus.setText("请去提交实名信息")
                        tvStatus.visibility = View.GONE
                    }
                }
            }

            // These fields are filled for every status, so a locked form still shows the submitted
            // values.
            et_name.setText(it.certName)
            et_id_no.setText(it.certNo)
            et_address.setText(it.enterpriseAddress)

            if (!TextUtils.isEmpty(it.businessLicenseUrl)) {
                val getFileRequest = GetFileRequest(it.businessLicenseUrl)
                // The stored image comes back asynchronously as bytes through getFileCallback.
                presenter.getFile(getFileRequest)

                // Without this line, confirm on a rejected ("F") record would ask for a new
                // upload.
                mBusiness_info_cert_apply_request.businessLicenseUrl = it.businessLicenseUrl
            }

            // Only sets a flag here. The region can be matched only after the province list has
            // loaded, in onReadAssetsCityDataCallback.
            it.province?.let { province ->
                isFindAddress = true
            }
            // In look-only mode ("S" or "I") the upload placeholder is hidden, so
            // uploadLicenseImage cannot be reached from it. That method also returns early as a
            // second guard.
            if (isOnlyCanLook) {
                tv_iv_Business_license.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike the "F" branch, this also disables confirm, so nothing can be submitted from a record
     * that is approved or under review.
     */
    private fun changeOnlyLookStatus() {
        et_name.isEnabled = false
        et_id_no.isEnabled = false
        et_address.isEnabled = false
        et_phone.isEnabled = false
        confirm.isEnabled = false
        select_address.isEnabled = false
        isOnlyCanLook = true
    }

    override fun initListener() {
        super.initListener()
        // Every button handler takes only the first click within one second, so a double tap does
        // not open two screens or submit twice.
        iv_Business_license.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Shows the current businessLicenseUrl, which may be a stored URL, a fresh
                // upload's file name, or empty after a delete.
                LookImageActivity.lookBigImage(
                    mBusiness_info_cert_apply_request.businessLicenseUrl,
                    this
                )
            })
        tv_iv_Business_license.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                uploadLicenseImage()
            })

        deleteImage.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Clearing the URL means confirm asks for a new image before it submits.
                mBusiness_info_cert_apply_request.businessLicenseUrl = ""
                // Hides the preview and delete button and shows the upload placeholder again;
                // setImage(null) clears the loaded picture.
                changeUploadImageView(false)
                setImage(null)
            })

        select_address.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // Returns null while the province list is still loading. In that case this tap
                // shows nothing and only triggers another read.
                val addPicker = getAddPicker()
                closeKeyBoard(et_address)
                addPicker?.show(this)
            })

        confirm.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                confirm()
            })

        cancel.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                finish()
            })
    }

    /**
     * Checks run in a fixed order, and the first failing one shows its toast and stops. Each check
     * only tests for emptiness; nothing here checks the format of the number or phone.
     */
    private fun confirm() {
        val businessLicenseId = et_id_no.text.toString()
        val enterpriseAddress = et_address.text.toString()
        val certName = et_name.text.toString()
        val enterpriseContactMobile = et_phone.text.toString()

        if (TextUtils.isEmpty(certName)) {
            ToastUtils.show("请输入法人名字")
            return
        }
        if (TextUtils.isEmpty(businessLicenseId)) {
            ToastUtils.show("请输入营业执照号码")
            return
        }
        if (TextUtils.isEmpty(enterpriseContactMobile)) {
            ToastUtils.show("请输入手机号码")
            return
        }
        // A non-empty mAddressId means onSelectAddress received at least one level, either from
        // the picker or from the restored certificate address.
        if (mAddressId.isEmpty()) {
            ToastUtils.show("请选择省市区")
            return
        }
        if (TextUtils.isEmpty(enterpriseAddress)) {
            ToastUtils.show("请输入营业执照上的公司地址")
            return
        }
        if (TextUtils.isEmpty(mBusiness_info_cert_apply_request.businessLicenseUrl)) {
            ToastUtils.show("请上传营业执照")
            return
        }
        mBusiness_info_cert_apply_request.certName = certName
        mBusiness_info_cert_apply_request.certNo = businessLicenseId
        mBusiness_info_cert_apply_request.enterpriseAddress = enterpriseAddress
        mBusiness_info_cert_apply_request.enterpriseContactMobile = enterpriseContactMobile

        // Sent as the comma-joined id string, for example "11,1101,110105" for province 11, city
        // 1101, area 110105.
        mBusiness_info_cert_apply_request.enterpriseAddressRegionIds = mAddressId.toString()

        // The outcome returns through on_business_info_cert_apply_callback.
        presenter.business_info_cert_apply(mBusiness_info_cert_apply_request)
    }

    private var mCertInfo: CertInfo? = null

    private fun uploadLicenseImage() {
        if (isOnlyCanLook) {
            return
        }
        // Shows a dialog 80% of the screen width, hosting MultimediaController. This screen
        // handles the camera and gallery results in onActivityResult.
        SmartDialog.solo(this)
            .setWidthScale(0.8f)
            .setCustomViewController(MultimediaController(this, false))
            .show()
    }

    private var mAddressPicker: AddressPicker? = null

    override fun onDestroy() {
        // Dismisses the picker before the activity goes away, so its window is not left showing.
        mAddressPicker?.dismiss()
        super.onDestroy()
    }

    private var mProvinceList: List<Province>? = null
    /**
     * Reuses the cached picker when one exists. Otherwise it builds one from the loaded provinces,
     * or, if none are loaded yet, starts another read and returns null.
     */
    fun getAddPicker(): AddressPicker? {
        if (mAddressPicker != null) {
            return mAddressPicker
        }
        if (mProvinceList != null) {
            mAddressPicker = AddressPicker(mProvinceList!!)
            mAddressPicker?.setOnSelectAddressListener(this)
        } else {
            presenter.readAssetsCityData()
        }
        return mAddressPicker
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 337: camera capture, 338: picked from local photos
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            MultimediaIntent.REQ_CODE_IMAGE_CAPTURE ->
                if (MultimediaIntent.sCaptureFile != null) {
                    // The capture target is the shared MultimediaIntent.sCaptureFile rather than
                    // data from the result Intent.
                    presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                }
            MultimediaIntent.REQ_CODE_IMAGE_GALLERY ->
                if (data != null) {
                    val uri = data.data
                    if (uri != null) {
                        val path = uri.toString()
                        // Resolves the gallery URI string into a local File. The upload starts
                        // only if that succeeds; a failure is silently dropped.
                        ImageCacheManager().getFile(path, this, object :
                            ImageCacheManager.OnGlideRequestListener {
                            override fun onResourceReady(isSuccess: Boolean, bm: Bitmap?, file: File?) {
                                if (isSuccess) {
                                    presenter.uploadImageFile(file)
                                }
                            }
                        })
                    }
                }
        }
    }

    override fun on_business_info_cert_apply_callback(result: Boolean?) {
        // Only a true result moves on to the success screen with Action "real_name_edit" and
        // closes this one. False or null leaves the form as it is.
        if (result != null && result) {
            Launcher.with(this, CommonSuccessActivity::class.java)
                .putExtra(
                    "Action",
                    "real_name_edit"
                ).execute()
            finish()
        }
    }

    override fun onUploadFile(uploadFileResult: UploadFileResult?, file: File?, path: String?) {
        // A null result stores a null URL, which confirm treats as empty and answers with a
        // request to upload.
        mBusiness_info_cert_apply_request.businessLicenseUrl = uploadFileResult?.fileName
        setImage(file)
        changeUploadImageView(true)
    }

    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        setByteArrayImage(response)
    }

    /**
     * true shows the preview with its delete button and hides the placeholder; false does the
     * reverse.
     */
    private fun changeUploadImageView(isShow: Boolean) {
        if (isShow) {
            iv_Business_license.visibility = View.VISIBLE
            deleteImage.visibility = View.VISIBLE
            tv_iv_Business_license.visibility = View.GONE
        } else {
            iv_Business_license.visibility = View.GONE
            deleteImage.visibility = View.GONE
            tv_iv_Business_license.visibility = View.VISIBLE
        }
    }

    /**
     * Any exception thrown while starting the Glide load is caught and ignored, leaving the view
     * as it was.
     */
    private fun setImage(file: File?) {
        try {
            GlideApp.with(this)
                .load(file)
                .into(iv_Business_license)
        } catch (e: Exception) {
        }
    }

    private fun setByteArrayImage(response: ByteArray?) {
        try {
            GlideApp.with(this)
                .load(response)
                .into(iv_Business_license)
            // Makes the preview visible but does not touch the delete button or placeholder; those
            // are set in initView according to the audit status.
            iv_Business_license.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Set in initView when the certificate has a province. It is used once, so a later reload of
     * the region data does not overwrite a region the user has picked.
     */
    private var isFindAddress = false
    /**
     * Each delivery discards any existing picker and rebuilds it from the new list. A null list
     * leaves no picker, so getAddPicker will start another read.
     */
    override fun onReadAssetsCityDataCallback(provinceList: List<Province>?) {
        mProvinceList = provinceList
        mAddressPicker?.dismiss()
        mAddressPicker = null
        if (provinceList != null) {
            mAddressPicker = AddressPicker(provinceList)
            mAddressPicker?.setOnSelectAddressListener(this)
        }
        if (isFindAddress && mCertInfo != null) {
            // Restore the address saved in the certificate info
            val provinceId = mCertInfo?.province
            // Looks up each level inside the level above it. If the province id has no match, city
            // and area become null too, so onSelectAddress gets three nulls, shows empty text and
            // leaves mAddressId empty.
            val province: Province? = mProvinceList?.firstOrNull {
                provinceId != null && provinceId == it.id
            }
            val cityId = mCertInfo?.city
            val cityInfo: City? = province?.childList?.firstOrNull {
                cityId == it.id
            }
            val area = mCertInfo?.area
            val areaInfo: Area? = cityInfo?.childList?.firstOrNull {
                area == it.id
            }
            // Cleared before the call, so this restoration happens at most once per flagged load.
            isFindAddress = false
            this.onSelectAddress(province, cityInfo, areaInfo)
        }
    }


    override fun onSelectAddress(province: Address?, city: Address?, area: Address?) {
        Log.d(TAG, " " + province?.name + "  " + city?.name + "  " + area?.name)
        Log.d(TAG, " " + province?.id + "  " + city?.id + "  " + area?.id)

        // Skips null levels and joins the rest with two spaces; a province and city without an
        // area show only those two names.
        select_address.setText(
            listOfNotNull(province?.name, city?.name, area?.name).joinToString("  ")
        )

        // The builder is reset on every selection, so a new choice replaces the old ids instead of
        // adding to them.
        if (mAddressId.isNotEmpty()) {
            mAddressId.delete(0, mAddressId.length)
        }

        if (province != null) {
            mAddressId.append(province?.id.toString())
        }
        if (city != null) {
            mAddressId.append("," + city?.id)
        }
        if (area != null) {
            mAddressId.append("," + area?.id)
        }
    }

    /**
     * Holds the selected ids as "province,city,area". It is reset in onSelectAddress and read by
     * confirm both as an emptiness check and as the final string.
     */
    private var mAddressId = StringBuilder()
}
