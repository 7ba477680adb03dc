/*
 * Runs a form that submits an enterprise certification request. It fills the fields from a
 * CertInfo passed in the intent, lets the user pick a business-license image and a
 * province/city/area, and sends one Company_info_cert_apply_request through
 * UploadEnterprise_infoPresenter. The presenter answers through the contract callbacks, which
 * write into that shared request object, the mAddressId builder and the license ImageView. confirm
 * depends on those callbacks having run first: it will not submit until mAddressId and the
 * request's businessLicenseUrl are set. The audit status of the passed CertInfo decides how much
 * of the form stays editable.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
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
import com.zs.recycle.mian.home.data.CertInfo
import com.zs.recycle.mian.mine.contract.UploadEnterprise_infoContract
import com.zs.recycle.mian.mine.data.location.Address
import com.zs.recycle.mian.mine.data.location.Area
import com.zs.recycle.mian.mine.data.location.City
import com.zs.recycle.mian.mine.data.location.Province
import com.zs.recycle.mian.mine.dataprovider.Company_info_cert_apply_request
import com.zs.recycle.mian.mine.picker.AddressPicker
import com.zs.recycle.mian.mine.presenter.UploadEnterprise_infoPresenter
import com.zs.recycle.mian.order.invoice.CommonSuccessActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.utils.image.ImageCacheManager

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Acts both as the presenter's view and as the AddressPicker listener, so a restored CertInfo
 * address and a picker choice both reach onSelectAddress.
 */
class UploadEnterpriseInfoActivity : BaseNetWorkActivity<UploadEnterprise_infoPresenter>(),
    UploadEnterprise_infoContract.View, AddressPicker.OnSelectAddressListener {

    /**
     * Stays null until province data exists; it is then built by getAddPicker or rebuilt in
     * onReadAssetsCityDataCallback.
     */
    private var mAddressPicker: AddressPicker? = null

    override fun createPresenter() = UploadEnterprise_infoPresenter(this)

    /**
     * Province tree returned by presenter.readAssetsCityData; null until the first
     * onReadAssetsCityDataCallback.
     */
    private var mProvinceList: List<Province>? = null

    /**
     * One request object is filled over the activity's lifetime: businessLicenseUrl by prefill,
     * upload or delete, and the other fields only in confirm.
     */
    private var mCompany_info_cert_apply_request =
        Company_info_cert_apply_request()

    private var mCertInfo: CertInfo? = null
    /**
     * Set when the passed CertInfo holds a saved address, so the next city-data callback restores
     * that address once and then clears the flag.
     */
    private var isFindAddress = false

    override fun initView() {
        super.initView()

        val mergeTextWithRatio = StrUtil.mergeTextWithRatio("+", "\n请上传营业执照", 0.5f)
        findViewById<TextView>(R.id.tv_Business_license).text = mergeTextWithRatio

        // When absent, the block below is skipped and the form stays empty and editable.
        val certInfo = intent.getParcelableExtra<CertInfo?>("certInfo")
        mCertInfo = certInfo
        certInfo?.let {
            if (!TextUtils.isEmpty(it.auditStatus)) {
                when (it.auditStatus) {
                    "S" -> {
                        findViewById<TextView>(R.id.tvStatus).text = "已实名"
                        findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                        changeOnlyLookStatus()
                    }
                    "I" -> {
                        findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvStatus).text = "已提交,等待审核"
                        changeOnlyLookStatus()
                    }
                    "N" -> {
                        findViewById<TextView>(R.id.tvStatus).text = "请去提交实名信息"
                    }
                    "F" -> {
                        findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
                        findViewById<FontTextView>(R.id.deleteImage).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvStatus).text = "实名失败，请重新提交"
                        // A non-empty audit reason replaces the default failure text.
                        if (!TextUtils.isEmpty(it.auditReason)) {
                            findViewById<TextView>(R.id.tvStatus).text = it.auditReason
                        }
                        findViewById<EditText>(R.id.et_enterprise_name).isEnabled = false
                        findViewById<EditText>(R.id.et_enterprise_person_name).isEnabled = false
                        findViewById<EditText>(R.id.et_id_no).isEnabled = false
                        findViewById<EditText>(R.id.et_address).isEnabled = false
                        findViewById<EditText>(R.id.et_enterprise_person_phone).isEnabled = false
                    }
                }

            }
            //再次编辑
            findViewById<EditText>(R.id.et_enterprise_name).setText(it.certName)
            findViewById<EditText>(R.id.et_id_no).setText(it.certNo)
            findViewById<EditText>(R.id.et_enterprise_person_name).setText(it.enterpriseContactName)
            findViewById<EditText>(R.id.et_enterprise_person_phone).setText(it.enterpriseContactMobile)
            findViewById<EditText>(R.id.et_address).setText(it.enterpriseAddress)

            // Only the stored URL is known here, so the bytes are fetched through getFile and
            // shown in getFileCallback. The URL is copied into the request so confirm passes
            // without a new upload.
            if (!TextUtils.isEmpty(it.businessLicenseUrl)) {
                //展示图片
                val request = GetFileRequest(it.businessLicenseUrl)
                presenter.getFile(request)
                mCompany_info_cert_apply_request.businessLicenseUrl = it.businessLicenseUrl
            }

            // Loading city data here lets onReadAssetsCityDataCallback match the stored ids and
            // fill mAddressId; without it confirm would demand a new address selection.
            if (it.province != null && it.city != 0) {
                isFindAddress = true
                presenter.readAssetsCityData()
            }

        }
    }

    /**
     * Only ever set to true in this class, so a locked form stays locked.
     */
    private var isOnlyCanLook = false
    /**
     * Also sets isOnlyCanLook, which stops uploadLicenseImage from opening the image chooser while
     * the form is locked.
     */
    private fun changeOnlyLookStatus() {
        findViewById<EditText>(R.id.et_enterprise_name).isEnabled = false
        findViewById<EditText>(R.id.et_enterprise_person_name).isEnabled = false
        findViewById<EditText>(R.id.et_id_no).isEnabled = false
        findViewById<EditText>(R.id.et_address).isEnabled = false
        findViewById<EditText>(R.id.et_enterprise_person_phone).isEnabled = false
        findViewById<TextView>(R.id.confirm).isEnabled = false
        findViewById<TextView>(R.id.select_address).isEnabled = false
        isOnlyCanLook = true
    }

    override fun initListener() {
        super.initListener()

        // throttleFirst keeps only the first click in each one-second window, here and for every
        // button below, so a double tap does not act twice.
        findViewById<TextView>(R.id.tv_Business_license).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                uploadLicenseImage()
            }

        findViewById<FontTextView>(R.id.deleteImage).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                // Clearing the URL means confirm asks for a new image before it submits.
                mCompany_info_cert_apply_request.businessLicenseUrl = ""
                changeUploadImageView(false)
                setImage(null)
            }

        // On the first tap getAddPicker may return null while city data loads; the user then taps
        // again after the callback has built the picker.
        findViewById<TextView>(R.id.select_address).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                closeKeyBoard(findViewById<EditText>(R.id.et_address))
                getAddPicker()?.show(this)
            }

        findViewById<TextView>(R.id.confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                confirm()
            }

        findViewById<TextView>(R.id.cancel).clicks()
            .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                finish()
            }


    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so each tap
     * shows at most one message. The request is filled and sent only when every check passes.
     */
    private fun confirm() {
        val enterpriseName = findViewById<EditText>(R.id.et_enterprise_name).text.toString()
        val address = findViewById<EditText>(R.id.et_address).text.toString()
        val creditCode = findViewById<EditText>(R.id.et_id_no).text.toString()
        val enterprisePerson = findViewById<EditText>(R.id.et_enterprise_person_name).text.toString()
        val enterprisePhone = findViewById<EditText>(R.id.et_enterprise_person_phone).text.toString()
        if (TextUtils.isEmpty(enterpriseName)) {
            ToastUtils.show("请输入企业全称")
            return
        }
        if (TextUtils.isEmpty(creditCode)) {
            ToastUtils.show("请输入统一信用代码或营业执照号码")
            return
        }
        if (TextUtils.isEmpty(enterprisePerson)) {
            ToastUtils.show("请输入企业联系人")
            return
        }
        if (TextUtils.isEmpty(enterprisePhone)) {
            ToastUtils.show("请输入联系人电话")
            return
        }

        // Filled only by onSelectAddress, either from the picker or from the restored CertInfo
        // address.
        if (mAddressId.isEmpty()) {
            ToastUtils.show("请选择省市区")
            return
        }

        if (TextUtils.isEmpty(address)) {
            ToastUtils.show("请输入营业执照上的公司地址")
            return
        }

        if (TextUtils.isEmpty(mCompany_info_cert_apply_request.businessLicenseUrl)) {
            ToastUtils.show("请上传营业执照")
            return
        }

        mCompany_info_cert_apply_request.certName = enterpriseName
        mCompany_info_cert_apply_request.certNo = creditCode
        mCompany_info_cert_apply_request.enterpriseContactName = enterprisePerson
        mCompany_info_cert_apply_request.enterpriseContactMobile = enterprisePhone
        mCompany_info_cert_apply_request.enterpriseAddress = address
        // The ids are joined by commas; for example, province 11, city 1101 and area 110101 give
        // "11,1101,110101".
        mCompany_info_cert_apply_request.enterpriseAddressRegionIds = mAddressId.toString()

        presenter.company_info_cert_apply(mCompany_info_cert_apply_request)


    }


    private fun uploadLicenseImage() {
        if (isOnlyCanLook) {
            return
        }
        // The dialog takes 0.8 as its width scale and hosts the chooser controller.
        val multimediaController = MultimediaController(this, false)
        SmartDialog.solo(this)
            .setWidthScale(0.8f)
            .setCustomViewController(multimediaController)
            .show()
    }


    /**
     * Closes a picker that is still showing when the activity is destroyed.
     */
    override fun onDestroy() {
        mAddressPicker?.dismiss()
        super.onDestroy()
    }

    /**
     * Returns the cached picker, or builds one when provinces are loaded. With no province data it
     * starts the load and returns null, and onReadAssetsCityDataCallback creates the picker later.
     */
    fun getAddPicker(): AddressPicker? {
        mAddressPicker?.let {
            return it
        } ?: kotlin.run {
            mProvinceList?.let {
                mAddressPicker =
                    AddressPicker(it)
                mAddressPicker?.setOnSelectAddressListener(this@UploadEnterpriseInfoActivity)
            } ?: kotlin.run {
                //开启数据加载,
                presenter.readAssetsCityData()
            }
            return mAddressPicker
        }
    }

    /**
     * Both image branches end in presenter.uploadImageFile, whose result arrives in onUploadFile;
     * non-OK results and other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                MultimediaIntent.REQ_CODE_IMAGE_CAPTURE -> {
                    // The capture branch reads the shared MultimediaIntent.sCaptureFile instead of
                    // the returned intent, and skips the upload when that field is null.
                    if (MultimediaIntent.sCaptureFile != null) {
                        presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                    }
                }
                MultimediaIntent.REQ_CODE_IMAGE_GALLERY -> {
                    // A gallery result gives a Uri, which ImageCacheManager resolves to a File
                    // through its listener; only a ready result is uploaded.
                    data?.data?.let {
                        ImageCacheManager().getFile(
                            it.toString(),
                            this,
                            object :
                                ImageCacheManager.OnGlideRequestListener {
                                override fun onResourceReady(
                                    isReady: Boolean,
                                    bitmap: Bitmap?,
                                    file: File?
                                ) {
                                    if (isReady) {
                                        presenter.uploadImageFile(file)
                                    }
                                }
                            })
                    }
                }
            }
        }
    }

    override fun onUploadFile(uploadFileResult: UploadFileResult?, file: File?, path: String?) {
        // A null result stores a null URL, which confirm treats as no image. The preview shows the
        // local file rather than the uploaded copy.
        mCompany_info_cert_apply_request.businessLicenseUrl = uploadFileResult?.fileName
        setImage(file)
        changeUploadImageView(true)
    }

    /**
     * true shows the image and the delete button and hides the upload prompt; false reverses all
     * three.
     */
    private fun changeUploadImageView(result: Boolean) {
        if (result) {
            findViewById<ImageView>(R.id.iv_Business_license).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.deleteImage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_Business_license).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_Business_license).visibility = View.GONE
            findViewById<FontTextView>(R.id.deleteImage).visibility = View.GONE
            findViewById<TextView>(R.id.tv_Business_license).visibility = View.VISIBLE
        }
    }


    /**
     * With a null file Glide loads nothing into the ImageView, which the delete button relies on;
     * exceptions thrown here are dropped.
     */
    private fun setImage(file: File?) {
        try {
            GlideApp.with(this)
                .load(file)
                .into(findViewById<ImageView>(R.id.iv_Business_license))
        } catch (e: Exception) {

        }
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_uoload_enterprise_info
    }

    /**
     * Only a true result opens the success screen with action real_name_edit and closes this form;
     * false or null leaves the form open.
     */
    override fun on_company_info_cert_apply_callback(result: Boolean?) {
        result?.let {
            if (it) {
                Launcher.with(this, CommonSuccessActivity::class.java)
                    .putExtra("Action", "real_name_edit")
                    .execute()
                finish()
            }
        }
    }

    /**
     * The prefilled image arrives as raw bytes, unlike uploads, which show the local File.
     */
    override fun getFileCallback(
        response: ByteArray?,
        getFileRequest: GetFileRequest?
    ) {
        setByteArrayImage(response)
    }

    /**
     * Makes the image visible but, unlike changeUploadImageView, leaves the upload prompt and the
     * delete button as they were.
     */
    private fun setByteArrayImage(response: ByteArray?) {
        try {
            GlideApp.with(this)
                .load(response)
                .into(findViewById<ImageView>(R.id.iv_Business_license))
            findViewById<ImageView>(R.id.iv_Business_license).visibility = View.VISIBLE
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces any existing picker so that it uses the new list. Only on the first load after a
     * prefill does it then look up the stored address.
     */
    override fun onReadAssetsCityDataCallback(provinceList: List<Province>?) {
        mProvinceList = provinceList
        mAddressPicker?.dismiss()
        mAddressPicker = null
        provinceList?.let {
            mAddressPicker =
                AddressPicker(it)

            mAddressPicker?.setOnSelectAddressListener(this)

        }
        if (isFindAddress) {
            val mCertInfo = mCertInfo
            mCertInfo?.let {
                val provinceId = mCertInfo.province
                var dProvince: Province? = null
                mProvinceList?.let {
                    // Each level is searched only inside the previous match, so a missing province
                    // leaves city and area null too, and onSelectAddress receives whatever prefix
                    // was found.
                    dProvince = it.firstOrNull { province ->
                        province.id == provinceId
                    }
                }
                var dCity: City? = null
                val cityId = mCertInfo.city
                dProvince?.let {
                    dCity = it.childList?.firstOrNull { city ->
                        city.id == cityId
                    }
                }
                var dArea: Area? = null
                val areaId = mCertInfo.area
                dCity?.let {
                    dArea = it.childList?.firstOrNull { area ->
                        area.id == areaId
                    }
                }
                // Cleared before onSelectAddress, so later loads started from getAddPicker do not
                // overwrite the user's choice.
                isFindAddress = false
                onSelectAddress(dProvince, dCity, dArea)
            }
        }

    }

    /**
     * Holds the comma-joined ids of the last selected address; it stays empty until a selection,
     * and while empty confirm will not submit.
     */
    private var mAddressId = StringBuilder()
    override fun onSelectAddress(
        province: Address?,
        city: Address?,
        area: Address?
    ) {
        //回调选择地址：
        Log.d(TAG, " ${province?.name}  ${city?.name}  ${area?.name}")
        Log.d(TAG, " ${province?.id}  ${city?.id}  ${area?.id}")
        // Null levels are dropped from the label; a province and a city alone give two names
        // joined by two spaces.
        findViewById<TextView>(R.id.select_address).text = listOfNotNull(province?.name, city?.name, area?.name).joinToString("  ")

        // Cleared first so that each selection replaces the previous ids instead of appending to
        // them.
        if (mAddressId.isNotEmpty()){
            mAddressId.delete(0, mAddressId.length)
        }
        // With a null province but a non-null city, the string starts with a comma, as in ",1101".
        province?.let {
            mAddressId.append("${it.id}")
        }
        city?.let {
            mAddressId.append(",${it.id}")
        }
        area?.let {
            mAddressId.append(",${it.id}")
        }
    }

}
