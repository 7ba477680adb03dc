/*
 * Lets the user create a contract record or view an existing one, depending on whether a
 * "contract" extra was passed in. In create mode the presenter supplies a system contract number,
 * images are picked through a dialog, and uploads come back through onActivityResult and
 * onUploadFile. All of these feed mImageList and mAdd_contract_request, which addNewContract
 * checks and submits. In view mode the fields are filled from the contract and locked, and each
 * stored picture is fetched by name and shown through getFileCallback. Presenter callbacks update
 * the screen, and on_add_contract_callback closes the activity with RESULT_OK.
 */
package com.zs.recycle.mian.order.agreement

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.DateUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.adapter.ContractImageAdapter
import com.zs.recycle.mian.order.agreement.contract.AddNewContract
import com.zs.recycle.mian.order.agreement.data.Contract
import com.zs.recycle.mian.order.agreement.data.ContractImage
import com.zs.recycle.mian.order.agreement.dataprovider.Add_contract_request
import com.zs.recycle.mian.order.agreement.presenter.AddNewPresenter
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.page.LookImageActivity
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.utils.image.ImageCacheManager
import kotlinx.android.synthetic.main.activity_add_new_contract.*
import java.io.File
import java.util.concurrent.TimeUnit

class AddNewContractActivity : BaseNetWorkActivity<AddNewPresenter>(), AddNewContract.View {

    private var mContractImageAdapter: ContractImageAdapter? = null
    /**
     * Filled only by on_get_sys_contract_no_callback. It stays null if that call has not returned,
     * and then no system number is put on the request.
     */
    private var sys_contract_no: String? = null


    private var mAdd_contract_request = Add_contract_request()

    val Action_look = "Action_look"
    /**
     * Set to Action_look in initView when a contract is being viewed. initListener checks it to
     * decide whether to preselect the user as Party B.
     */
    var mAction = ""
    /**
     * The two request codes are distinct so that onActivityResult can tell which party the picked
     * client belongs to.
     */
    val REQ_CODE_Party_A = 0x71
    val REQ_CODE_Party_b = 0x73
    /**
     * Backing list for the adapter in create mode. The upload placeholder is added first, and
     * uploads are inserted at index 0, so the placeholder stays at the end.
     */
    private var mImageList = ArrayList<ContractImage>()
    /**
     * Placeholder item: when its isUpload flag is set, a click opens the picker instead of the
     * image viewer.
     */
    var uploadContractImage = ContractImage()


    override fun createPresenter(): AddNewPresenter? {
        return AddNewPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_add_new_contract
    }

    override fun initView() {
        super.initView()

        // A non-null contract switches the whole screen into read-only view mode.
        val contract: Contract? = intent.getParcelableExtra("contract")

        mContractImageAdapter = ContractImageAdapter(this@AddNewContractActivity)
        recycleView.adapter = mContractImageAdapter
        recycleView.layoutManager = LinearLayoutManager(this@AddNewContractActivity)

        if (contract != null) {
            mAction = Action_look
        } else {
            // 获取合同编号
            presenter.get_sys_contract_no()

            // 创建时间
            create_time.text = DateUtil.format(System.currentTimeMillis())

            // 上传图片
            mImageList.add(uploadContractImage)
            // Starts with just the placeholder, so the list size is 1 until an image is uploaded.
            mContractImageAdapter?.setList(mImageList)
        }

        if (contract != null) {

            titleBar.setTitle("合同详情")

            // 甲方客户单位名称
            et_Name_of_Party_A.text = contract.firstPartyMemberName
            // The party fields are disabled so the client pickers bound in initListener cannot be
            // opened while viewing.
            et_Name_of_Party_A.isEnabled = false
            et_Name_of_Party_A.setHintTextColor(Color.BLACK)

            // 乙方客户单位名称
            et_Name_of_Party_B.text = contract.secondPartyMemberName
            et_Name_of_Party_B.isEnabled = false
            et_Name_of_Party_B.setHintTextColor(Color.BLACK)

            // setText is used here, unlike the party fields, but the field is locked just the
            // same.
            et_contract_no.setText(contract.contractNo)
            et_contract_no.isEnabled = false

            // 我是甲方
            iAmName_of_Party_A.visibility = View.INVISIBLE
            iAmName_of_Party_A.isEnabled = false
            // 我是乙方
            iAmName_of_Party_B.visibility = View.INVISIBLE
            iAmName_of_Party_B.isEnabled = false


            // 系统合同合同编号
            tv_contract_no.text = contract.sysContractNo

            // 提交时间
            create_time.text = contract.gmtCreate

            // 合同照片
            val contractPicturePath = contract.contractPicturePath
            if (!TextUtils.isEmpty(contractPicturePath)) {
                // A trailing comma such as "a,b," yields an empty last element, which is skipped
                // below.
                val split = contractPicturePath.split(",")
                if (split != null && split.isNotEmpty()) {
                    split.forEach { fileName ->
                        if (!TextUtils.isEmpty(fileName)) {
                            // One request per stored file. Each reply arrives separately in
                            // getFileCallback and is appended, so images may show in reply order.
                            presenter.getFile(GetFileRequest(fileName))
                        }
                    }
                }
            }

            // 提交按钮不需要显示
            confirm.visibility = View.GONE
            // 删除按钮隐藏
            mContractImageAdapter?.setShowDeleteImageBtn(false)
        }
    }

    /**
     * The listeners use views, mAction and the adapter created in initView. If the adapter were
     * still null, the ?. calls would skip the item listeners.
     */
    override fun initListener() {
        super.initListener()
        // 提交
        confirm.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            addNewContract()
        }

        // 上传或查看照片
        mContractImageAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ContractImage
            // The placeholder opens the picker, and any other item opens its path in the full-size
            // viewer.
            if (item.isUpload) {
                uploadImage()
            } else {
                val imagePath = item.imagePath
                if (!TextUtils.isEmpty(imagePath)) {
                    LookImageActivity.lookBigImage(imagePath,this@AddNewContractActivity)
                }
            }
        }
        // 删除图片
        mContractImageAdapter?.addChildClickViewIds(R.id.delete_image)
        mContractImageAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.delete_image == view.id) {
                // Position indexes into mImageList, which matches the adapter only in create mode.
                // In view mode the delete button is hidden.
                mImageList.removeAt(position)
                mContractImageAdapter?.setList(mImageList)
            }
        }

        // 我是甲方
        iAmName_of_Party_A.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Fills Party A from the logged-in user (both name and member id). It then clears the
            // Party B text so the user is not shown as both parties.
            val localUser = LocalUser.getLocalUser().user
            localUser?.apply {
                mAdd_contract_request.firstPartyMemberName = accountName
                mAdd_contract_request.firstPartyMemberId = memberId
                et_Name_of_Party_A.text = accountName
            }
            et_Name_of_Party_B.text = ""
        }

        // 我是乙方
        iAmName_of_Party_B.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val localUser = LocalUser.getLocalUser().user
            localUser?.apply {
                mAdd_contract_request.secondPartyMemberName = accountName
                mAdd_contract_request.secondPartyMemberId = memberId
                et_Name_of_Party_B.text = accountName
            }
            et_Name_of_Party_A.text = ""
        }

        // 选择甲方
        et_Name_of_Party_A.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // The picker result comes back in onActivityResult under REQ_CODE_Party_A.
            Launcher.with(this@AddNewContractActivity, MyClientActivity::class.java)
                .putExtra("Action", OrderConstant.action_allCustomer)
                .executeForResult(REQ_CODE_Party_A)
        }

        // 选择乙方
        et_Name_of_Party_B.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            Launcher.with(this@AddNewContractActivity, MyClientActivity::class.java)
                .putExtra("Action", OrderConstant.action_allCustomer)
                .executeForResult(REQ_CODE_Party_b)
        }

        // 新建时默认我是乙方
        if (Action_look != mAction) {
            // Runs the Party B click handler above, so a new contract starts with the current user
            // as Party B.
            iAmName_of_Party_B.performClick()
        }
    }

    /** 上传图片 */
    private fun uploadImage() {
        // The dialog's capture and gallery choices return through onActivityResult with the
        // MultimediaIntent request codes.
        val uploadImageCustomView = MultimediaController(this@AddNewContractActivity, false)
        SmartDialog.solo(this@AddNewContractActivity).setWidthScale(0.8f)
            .setCustomViewController(uploadImageCustomView).show()
    }


    /** 新建合同 */
    private fun addNewContract() {
        // Names are read from the text views rather than the request, so whatever is displayed is
        // what gets submitted.
        val Party_A_name = et_Name_of_Party_A.text.toString()
        val Party_B_name = et_Name_of_Party_B.text.toString()
        val contractNo = et_contract_no.text.toString()

        // 判断
        if (TextUtils.isEmpty(Party_A_name)) {
            ToastUtils.show("请输入甲方名称")
            return
        }
        if (TextUtils.isEmpty(Party_B_name)) {
            ToastUtils.show("请输入乙方名称")
            return
        }
        if (TextUtils.isEmpty(contractNo)) {
            ToastUtils.show("请输入合同编号")
            return
        }

        // 合同照片
        val stringPath = java.lang.StringBuilder()
        val stringHash = java.lang.StringBuilder()
        // The list always holds the placeholder, so fewer than 2 items means no image has been
        // uploaded yet.
        if (mImageList.size < 2) {
            ToastUtils.show("请上传合同照片")
            return
        }
        for (contractImage in mImageList) {
            val imagePath = contractImage.imagePath
            val fileHash = contractImage.fileHash

            // Items with an empty path or hash are left out of the joined strings.
            if (!TextUtils.isEmpty(imagePath)) {
                stringPath.append(imagePath)
                stringPath.append(",")
            }
            if (!TextUtils.isEmpty(fileHash)) {
                stringHash.append(fileHash)
                stringHash.append(",")
            }
        }

        // Removes the trailing separator. For example, "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
        if (stringPath.endsWith(",")) stringPath.delete(stringPath.length - 1, stringPath.length)
        if (stringHash.endsWith(",")) stringHash.delete(stringHash.length - 1, stringHash.length)
        mAdd_contract_request.contractPicturePath = stringPath.toString()
        mAdd_contract_request.fileHash = stringHash.toString()

        // 系统合同编号
        sys_contract_no?.apply {
            mAdd_contract_request.sysContractNo = this
        }

        // 甲乙方名称及合同编号
        mAdd_contract_request.firstPartyMemberName = Party_A_name
        mAdd_contract_request.secondPartyMemberName = Party_B_name
        mAdd_contract_request.contractNo = contractNo

        // On success the presenter calls on_add_contract_callback.
        presenter.add_contract(mAdd_contract_request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, rawData: Intent?) {
        super.onActivityResult(requestCode, resultCode, rawData)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_CAPTURE) {
                // The captured file is read from a static on MultimediaIntent, since the camera
                // result carries no data here.
                if (MultimediaIntent.sCaptureFile != null) {
                    presenter.uploadImageFile(MultimediaIntent.sCaptureFile)
                }
            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_GALLERY) {
                // 从图库获取
                val uri = rawData?.data
                if (uri != null) {
                    // Turns the gallery URI into a File asynchronously. The upload starts only
                    // when the listener reports the resource as ready.
                    val cacheManager = ImageCacheManager()
                    cacheManager.getFile(
                        uri.toString(),
                        this,
                        object : ImageCacheManager.OnGlideRequestListener {
                            override fun onResourceReady(
                                resource: Boolean,
                                bitmap: Bitmap?,
                                file: File?
                            ) {
                                if (resource) {
                                    presenter.uploadImageFile(file)
                                }
                            }
                        })
                }
            } else if (requestCode == REQ_CODE_Party_A) {
                // 甲方选择
                val client = rawData?.getParcelableExtra<MyClient>("MyClient")
                // A null client (no extra returned) leaves the earlier Party A selection
                // unchanged.
                if (client != null) {
                    mAdd_contract_request.firstPartyMemberName = client.name
                    // The numeric user id is stored as a string on the request.
                    mAdd_contract_request.firstPartyMemberId = client.userId.toString()
                    et_Name_of_Party_A.text = client.name
                }
            } else if (requestCode == REQ_CODE_Party_b) {
                // 乙方选择
                val client = rawData?.getParcelableExtra<MyClient>("MyClient")
                // Same handling for Party B, tied to REQ_CODE_Party_b.
                if (client != null) {
                    mAdd_contract_request.secondPartyMemberName = client.name
                    mAdd_contract_request.secondPartyMemberId = client.userId.toString()
                    et_Name_of_Party_B.text = client.name
                }
            }
        }
    }

    /** 上传文件回调 */
    override fun onUploadFile(uploadFileResult: UploadFileResult?, localFile: File?, fileType: String?) {
        // Nothing happens on a null result. A result without a local file still refreshes the list
        // but adds no item.
        uploadFileResult?.apply {
            if (localFile != null) {
                val contractImage = ContractImage()
                contractImage.file = localFile
                // The server's file name and hash are what addNewContract later joins into the
                // request.
                contractImage.imagePath = uploadFileResult.fileName
                contractImage.fileHash = uploadFileResult.fileHash
                // Inserting at 0 keeps the upload placeholder as the last item.
                mImageList.add(0, contractImage)
            }
            mContractImageAdapter?.setList(mImageList)
        }
    }

    /** 合同编号回调 */
    override fun on_get_sys_contract_no_callback(result: String?) {
        // Kept for addNewContract and also shown on screen.
        sys_contract_no = result
        tv_contract_no.text = result
    }

    /** 获取图片回调 */
    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {
        // Used in view mode. The downloaded bytes are held in response, and the requested file
        // name becomes the path used by the image viewer.
        val contractImage = ContractImage()
        contractImage.response = response
        contractImage.imagePath = getFileRequest?.fileName
        // addData appends to the adapter directly without touching mImageList.
        mContractImageAdapter?.addData(contractImage)
    }

    override fun on_add_contract_callback() {
        // RESULT_OK tells the caller that a contract was added.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
