/*
 * Collects the fields of a new shipping order on one screen and submits them through the presenter
 * as a createOrder event. Driver, yard, client, contract and map-location screens are opened for a
 * result; onActivityResult stores each returned Parcelable in a nullable field and then refreshes
 * the matching views. The shipping type chosen in a single-select picker decides which rows are
 * shown and which checks createOrder runs; only the default type needs a plate, plate colour,
 * driver, receiving address and loading photo. The goods category list arrives asynchronously from
 * the presenter, and the category picker can only be built after it has arrived. An OrderDetail
 * passed in the launching intent pre-fills the form.
 */
package com.zs.recycle.mian.order.page

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.net.bean.UploadFileResult
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.MultimediaIntent
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.FontTextView
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.dialog.MultimediaController
import com.zs.recycle.mian.map.BaiduMapActivity
import com.zs.recycle.mian.map.SelectLocation
import com.zs.recycle.mian.map.SelectLocationMapActivity
import com.zs.recycle.mian.map.point.LatLngUtils
import com.zs.recycle.mian.mine.MyClientActivity
import com.zs.recycle.mian.mine.MyDriverActivity
import com.zs.recycle.mian.mine.MyYardActivity
import com.zs.recycle.mian.mine.data.MyYard
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.ManageContractActivity
import com.zs.recycle.mian.order.agreement.data.Contract
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.data.MyDriver
import com.zs.recycle.mian.order.data.OrderDetail
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.page.contract.IWantToShipContract
import com.zs.recycle.mian.order.page.data.DriverType
import com.zs.recycle.mian.order.page.data.LicensePlateColor
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request
import com.zs.recycle.mian.order.page.dataprovider.Query_goods_category_list_request
import com.zs.recycle.mian.order.page.list.MyOrderActivity
import com.zs.recycle.mian.order.page.picker.ColorPicker
import com.zs.recycle.mian.order.page.picker.GoodsCategoryPicker
import com.zs.recycle.mian.order.page.picker.SingleSelectPicker
import com.zs.recycle.mian.order.page.presenter.IWantToShipPresenter
import com.zs.recycle.mian.order.pay.data.GoodsCategory
import com.zs.recycle.mian.utils.AddressUtils
import com.zs.recycle.mian.utils.image.ImageCacheManager

import java.io.File
import java.util.concurrent.TimeUnit

//发货
class IWantToShipActivity : BaiduMapActivity<IWantToShipPresenter>(),
        IWantToShipContract.View,
        GoodsCategoryPicker.OnSelectGoodsCategoryListener,
        ColorPicker.OnSelectColorListener,
        SingleSelectPicker.OnSingleSelectListener {

    /**
     * Last selected positions for the three pickers, passed to show so each dialog reopens on the
     * previous choice; the matching select callbacks update them.
     */
    var mGoodsCategoryPosition = 0
    var mSelectLicensePlateColorPosition = 0
    var mSelectReceiveGoodsTypePosition = 0

    /**
     * Set only by onSelectGoodsCategory. createOrder refuses to submit while it is null, whatever
     * the shipping type.
     */
    var mGoodsCategory: GoodsCategory? = null

    //司机
    var mDriver: MyDriver? = null

    //货物起始地址
    var mSelectLocation: SelectLocation? = null

    //货物结束地址
    var mReceiveSelectLocation: SelectLocation? = null
    /**
     * Last item chosen in the shipping-type picker. It is stored here, but createOrder reads
     * mCurrentReceiveGoodsType instead.
     */
    var mSelectReceiveGoodsType: SelectDataService? = null

    //我的客户
    var mMyClient: MyClient? = null

    //合同
    var mContract: Contract? = null

    //关于我的订单 修改订单过来的
    var mOrderDetail: OrderDetail? = null

    /**
     * Result of the last photo upload; non-null means a loading picture is attached. deleteImage
     * clears it, and createOrder requires it only for the default shipping type.
     */
    var mUploadFileResult:UploadFileResult? = null

    /**
     * These pickers are kept so that an open dialog can be dismissed before a new one replaces it.
     */
    var mReceiveGoodsTypePicker: SingleSelectPicker? = null
    var mColorPicker: ColorPicker? = null
    var mSelectLicensePlateColor: LicensePlateColor? = null

    //正常运输 &  自提
    var typeOfShipping_default = OrderConstant.TypeOfShipping.default
    var typeOfShipping_Buyer_self_delivery = OrderConstant.TypeOfShipping.buyer_self_delivery
    var typeOfShipping_not_has_driver = OrderConstant.TypeOfShipping.not_has_driver
    /**
     * Numeric id of the chosen shipping type, parsed from SelectDataService.id in
     * updateTypeOfShipping. It starts at the default type and is sent as selfPick.
     */
    var mCurrentReceiveGoodsType = typeOfShipping_default
    override fun createPresenter(): IWantToShipPresenter {
        return IWantToShipPresenter(this)
    }

    override fun initView() {
        super.initView()

        // An order handed over under the key "OrderDetail" pre-fills the form. Without that extra,
        // every field stays empty.
        mOrderDetail = intent.getParcelableExtra("OrderDetail")
        mOrderDetail?.let {
            setOrderDetail(it)
        }
        // Builds the upload prompt from a plus sign and the instruction text, with 0.5 as the
        // ratio argument to mergeTextWithRatio.
        val format = StrUtil.mergeTextWithRatio("+", "\n请上传装车照片", 0.5f)
        findViewById<TextView>(R.id.upload_picture_title).text = format
        // Requests categories at once so the picker can usually be built on the first tap; the
        // list arrives in on_query_goods_category_list_callback.
        presenter.query_goods_category_list(mQuery_goods_category_list_request)
    }

    /**
     * Copies each part only when its key value is present: the contract when the number is
     * non-empty, the start location when the address is non-empty and the latitude is not 0.0, the
     * client when the name is non-empty and the id is non-zero, and the driver when the id is
     * non-zero.
     */
    private fun setOrderDetail(it: OrderDetail) {
        //合同号
        val contractNo = it.contractNo
        if (!TextUtils.isEmpty(contractNo)) {
            mContract = Contract()
            mContract?.contractNo = contractNo
            setSelect_contract()
        }
        //起始地址
        val deliveryFrom = it.deliveryFrom
        val deliveryFromLat = it.deliveryFromLat
        // A latitude of exactly 0.0 counts as no location, so the start address is then left
        // unset.
        if (!TextUtils.isEmpty(deliveryFrom) && deliveryFromLat != 0.0) {
            var selectLocation = SelectLocation()
            mSelectLocation = selectLocation
            selectLocation.address = deliveryFrom
            selectLocation.latitude = deliveryFromLat
            selectLocation.longitude = it.deliveryFromLon
            updateDriver_goods_locationInfo()
        }
        //客户
        val receiverName = it.receiverName
        val receiverId = it.receiverId
        if (!TextUtils.isEmpty(receiverName) && receiverId != 0) {
            mMyClient = MyClient()
            mMyClient?.memberName = receiverName
            mMyClient?.memberId = receiverId
            mMyClient?.customerMobile = it.receiverPhone
            mMyClient?.address = it.receiverAddress
            updateClientInfo()
        }
        //司机
        val driverId = it.driverId
        if (driverId != 0) {
            mDriver = MyDriver()
            mDriver?.driverId = driverId
            // The driver gets only an id and an empty mobile, so the phone row stays blank. For
            // the default type, createOrder stops at the driver-phone check until a driver is
            // picked again.
            mDriver?.driverMobile = ""
            updateDriverInfo()
        }
        //车牌号
        if (!TextUtils.isEmpty(it.plateNumber)) {
            findViewById<EditText>(R.id.et_licensePlate).setText(it.plateNumber)
        }
    }

    /**
     * Shows the start location as a name line and a second line in the text_999 colour. An empty
     * name is shown as "-", so an address without a name reads "-" and then the address.
     */
    private fun updateDriver_goods_locationInfo() {
        mSelectLocation?.let {
            val color = ContextCompat.getColor(this, R.color.text_999)
            val first = it.name
            val second = "\n" + it.address
            val format = StrUtil.mergeTextWithColor(if (TextUtils.isEmpty(first)) "-" else first, second, color)
            findViewById<TextView>(R.id.et_shipping_Address).setText(format)
        }
    }

    /**
     * Shows the receive location as a name line and an address line in the same grey. Unlike the
     * start location, an empty name is not replaced.
     */
    private fun updateReceiveInfo() {
        mReceiveSelectLocation?.let {
            findViewById<TextView>(R.id.et_receiving_address).setText(it.addressDes)
            val color = ContextCompat.getColor(this, R.color.text_999)
            val first = it.name
            val second = "\n" + it.address
            val format = StrUtil.mergeTextWithColor(first, second, color)
            findViewById<TextView>(R.id.et_receiving_address).setText(format)
        }
    }

    /**
     * Copies the phone and name from mDriver into the two driver rows; it does nothing while no
     * driver is set.
     */
    private fun updateDriverInfo() {
        mDriver?.let {
            findViewById<TextView>(R.id.et_driver_phone).setText(it.driverMobile)
            findViewById<TextView>(R.id.et_driver_name).setText(it.driverName)
        }
    }

    /**
     * Fills the client name and phone, then splits the client address with AddressUtils. Only when
     * both the name part and the detail part are non-empty does it rewrite the receiving-address
     * row.
     */
    private fun updateClientInfo() {
        mMyClient?.let {
            findViewById<TextView>(R.id.et_Client).setText(it.name)
            findViewById<EditText>(R.id.et_Client_phone).setText(it.phone)
            val addressName = AddressUtils.getAddressName(it.address)
            val addressDetail = AddressUtils.getAddressDetail(it.address)
            if (!TextUtils.isEmpty(addressName) && !TextUtils.isEmpty(addressDetail)) {
                val color = ContextCompat.getColor(this, R.color.text_999)
                val format = StrUtil.mergeTextWithColor(addressName.toString(), "\n" + addressDetail.toString(), color)
                findViewById<TextView>(R.id.et_receiving_address).setText(format)
            }
            // A receive location is built only when the client has a latitude string. A client
            // without coordinates leaves any earlier mReceiveSelectLocation unchanged.
            if (!TextUtils.isEmpty(it.customerAddressLat)) {
                mReceiveSelectLocation = SelectLocation()
                mReceiveSelectLocation?.address = it.address
                // Example: if both parts are found, name becomes the name part and address the
                // detail part. Otherwise address keeps the full unsplit string and name stays
                // unset.
                if (!TextUtils.isEmpty(addressName) && !TextUtils.isEmpty(addressDetail)) {
                    mReceiveSelectLocation?.name = addressName.toString()
                    mReceiveSelectLocation?.address = addressDetail.toString()
                }
                // Coordinates arrive as strings and are converted with NumberUtils.strToDouble.
                mReceiveSelectLocation?.latitude = NumberUtils.strToDouble(it.customerAddressLat)
                mReceiveSelectLocation?.longitude = NumberUtils.strToDouble(it.customerAddressLon)
            }
        }
    }

    override fun initData() {
        super.initData()
        //司机车牌颜色
        var color1 = LicensePlateColor(1, "蓝牌")
        var color2 = LicensePlateColor(2, "黄牌")
        var color3 = LicensePlateColor(3, " 黄绿牌")
        mLicensePlateColorList.add(color1)
        mLicensePlateColorList.add(color2)
        mLicensePlateColorList.add(color3)
        val type1 = DriverType("正常运输", typeOfShipping_default)
        val type2 = DriverType("自提", typeOfShipping_Buyer_self_delivery)
        val type3 = DriverType("无货运", typeOfShipping_not_has_driver)

        // Self pick-up is added first, so the default type sits at index 1. The position below is
        // looked up with indexOf rather than assumed to be 0.
        mReceiveGoodsTypeList.add(type2)
        mReceiveGoodsTypeList.add(type1)
        mReceiveGoodsTypeList.add(type3)

        // Applies the default type's row visibility before the user picks anything.
        updateTypeOfShipping(type1)
        mSelectReceiveGoodsTypePosition = mReceiveGoodsTypeList.indexOf(type1)
    }

    override fun initListener() {
        super.initListener()
        // Every click stream uses throttleFirst of one second, so repeated taps within a second
        // open only one screen. All three driver entries share REQ_CODE_MY_driver: this one opens
        // the list in search mode, and the phone and name rows pass action_driver.
        findViewById<View>(R.id.myDriver).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, MyDriverActivity::class.java).putExtra("Action_search", true)
                            .executeForResult(REQ_CODE_MY_driver)
                }
        findViewById<View>(R.id.et_driver_phone).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, MyDriverActivity::class.java).putExtra("Action", OrderConstant.action_driver)
                            .executeForResult(REQ_CODE_MY_driver)
                }
        findViewById<View>(R.id.et_driver_name).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, MyDriverActivity::class.java).putExtra("Action", OrderConstant.action_driver)
                            .executeForResult(REQ_CODE_MY_driver)
                }
        // The chosen yard comes back under REQ_My_yard and becomes the start location.
        findViewById<View>(R.id.my_yard).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, MyYardActivity::class.java).putExtra("Action", OrderConstant.action_select_my_yard)
                            .executeForResult(REQ_My_yard)
                }
        // Closes the keyboard opened from the plate field before showing the shipping-type picker.
        findViewById<View>(R.id.select_Buyer_self_delivery).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    //收货方式
                    closeKeyBoard(findViewById(R.id.et_licensePlate))
                    showSelectReceiveGoodsTypeDialog()
                }
        // Asks for both location permissions, then opens the map picker in search mode once the
        // request has answered. The result returns under REQ_CODE_deliver_goods_location.
        findViewById<View>(R.id.et_shipping_Address).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    //起始地址
                    RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean ->
                        if (aBoolean) {
                            //发货
                            Launcher.with(this, SelectLocationMapActivity::class.java).putExtra("Action", OrderConstant.action_search)
                                    .executeForResult(REQ_CODE_deliver_goods_location)
                        } else {
                            //发货
                            Launcher.with(this, SelectLocationMapActivity::class.java).putExtra("Action", OrderConstant.action_search)
                                    .executeForResult(REQ_CODE_deliver_goods_location)
                        }
                    }
                }

        // Same flow as the start address, but the result returns under
        // REQ_CODE_receive_goods_location.
        findViewById<View>(R.id.et_receiving_address).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    //结束地址
                    RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION).subscribe { aBoolean ->
                        if (aBoolean) {
                            //收货
                            Launcher.with(this, SelectLocationMapActivity::class.java).putExtra("Action", OrderConstant.action_search)
                                    .executeForResult(REQ_CODE_receive_goods_location)
                        } else {
                            Launcher.with(this, SelectLocationMapActivity::class.java).putExtra("Action", OrderConstant.action_search)
                                    .executeForResult(REQ_CODE_receive_goods_location)
                        }
                    }
                }

        // This entry opens the client list with search and temporary-client flags; the et_Client
        // row below passes action_customer. Both return under REQ_CODE_MY_CLIENT.
        findViewById<View>(R.id.myClient).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    //选择我的客户
                    Launcher.with(this, MyClientActivity::class.java).putExtra("Action",OrderConstant.action_mine_client).putExtra("Action_search", true).putExtra("Action_add_temporary_client",true)
                            .executeForResult(REQ_CODE_MY_CLIENT)
                }

        findViewById<View>(R.id.et_Client).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, MyClientActivity::class.java).putExtra("Action",OrderConstant.action_customer)
                            .executeForResult(REQ_CODE_MY_CLIENT)
                }

        // Hides the keyboard, then opens the plate colour picker.
        findViewById<View>(R.id.tv_licensePlate_color).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    closeKeyBoard(findViewById(R.id.et_licensePlate))
                    showSelectLicensePlateColorDialog()
                }

        // Opens contract management in selection mode; the chosen contract returns under
        // REQ_Contract.
        findViewById<View>(R.id.select_contract).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, ManageContractActivity::class.java).putExtra("Action",OrderConstant.action_select_contract)
                            .executeForResult(REQ_Contract)
                }
        // getGoodsCategoryPicker returns null while the list is still loading. A tap then only
        // triggers another query and shows nothing, so a later tap is needed.
        findViewById<View>(R.id.edit_type).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    //选择货物类型
                    closeKeyBoard(findViewById(R.id.et_licensePlate))
                    getGoodsCategoryPicker()?.show(this, mGoodsCategoryPosition)
                }
        // Clearing the contract also hides the delete button through setSelect_contract.
        findViewById<View>(R.id.deleteContract).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    mContract = null
                    setSelect_contract()
                }
        // The multimedia dialog starts camera or gallery, and those results come back to
        // onActivityResult under the MultimediaIntent request codes.
        findViewById<View>(R.id.upload_picture_title).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    val multimediaController = MultimediaController(this, false)
                    SmartDialog.solo(this).setWidthScale(0.8f)
                            .setCustomViewController(multimediaController).show()
                }
        // Removes the photo and shows the upload prompt again. For the default type, createOrder
        // then needs a new upload.
        findViewById<View>(R.id.deleteImage).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    mUploadFileResult = null
                    findViewById<ImageView>(R.id.picture).setImageBitmap(null)
                    showUploadImage(true)
                }

        // Runs the validation and submission in createOrder.
        findViewById<View>(R.id.ok).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    createOrder()
                }

        // Leaves without submitting; nothing entered is kept.
        findViewById<View>(R.id.cancel).clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    finish()
                }
    }

    /**
     * Dismisses any previous picker and builds a fresh one on every tap, with this activity as
     * listener, opened at the last chosen position.
     */
    private fun showSelectReceiveGoodsTypeDialog() {
        mReceiveGoodsTypePicker?.dismiss()
        mReceiveGoodsTypePicker = null
        val picker = SingleSelectPicker(mReceiveGoodsTypeList)
        picker.setOnSingleSelectListener(this)
        picker.show(this, mSelectReceiveGoodsTypePosition)
        mReceiveGoodsTypePicker = picker
    }

    /**
     * Same pattern as the shipping-type picker, using the plate colour list and the last colour
     * position.
     */
    private fun showSelectLicensePlateColorDialog() {
        mColorPicker?.dismiss()
        mColorPicker = null
        val picker = ColorPicker(mLicensePlateColorList)
        picker.setOnSelectColorListener(this)
        picker.show(this, mSelectLicensePlateColorPosition)
        mColorPicker = picker
    }

    /**
     * true shows the upload prompt and hides the preview and delete button; false does the
     * reverse.
     */
    private fun showUploadImage(isShowUpload: Boolean) {
        if (isShowUpload) {
            findViewById<TextView>(R.id.upload_picture_title).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.picture).visibility = View.GONE
            findViewById<FontTextView>(R.id.deleteImage).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.upload_picture_title).visibility = View.GONE
            findViewById<ImageView>(R.id.picture).visibility = View.VISIBLE
            findViewById<FontTextView>(R.id.deleteImage).visibility = View.VISIBLE
        }
    }

    /**
     * A null item changes nothing. The self pick-up and no-driver types hide the receiving
     * address, driver, plate and upload rows; any other id shows them all. Example: if service.id
     * equals typeOfShipping_Buyer_self_delivery.toString(), those rows are hidden.
     */
    fun updateTypeOfShipping(service: SelectDataService?) {
        if (service != null) {

            // The id is a string on SelectDataService and is parsed to an int to match the
            // OrderConstant values.
            mCurrentReceiveGoodsType = NumberUtils.strToInt(service.id)
            if (typeOfShipping_Buyer_self_delivery.toString() == service.id || typeOfShipping_not_has_driver.toString()==service.id) {
                findViewById<Group>(R.id.group).visibility = View.GONE
                findViewById<LinearLayout>(R.id.receiving_addressContainer).visibility = View.GONE
                findViewById<LinearLayout>(R.id.driverNameContainer).visibility = View.GONE
                findViewById<LinearLayout>(R.id.driverPhoneContainer).visibility = View.GONE
                findViewById<LinearLayout>(R.id.licensePlateContainer).visibility = View.GONE
                findViewById<LinearLayout>(R.id.licensePlateColorContainer).visibility = View.GONE
                findViewById<TextView>(R.id.select_Buyer_self_delivery).setText(service.name)
                findViewById<LinearLayout>(R.id.uploadImageContainer).visibility = View.GONE
            } else {

                findViewById<Group>(R.id.group).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.receiving_addressContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.select_Buyer_self_delivery).setText(service.name)
                findViewById<LinearLayout>(R.id.receiving_addressContainer).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.driverNameContainer).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.driverPhoneContainer).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.licensePlateContainer).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.licensePlateColorContainer).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.uploadImageContainer).visibility = View.VISIBLE
            }

        }
    }

    /**
     * Validation stops at the first failure, shows a toast and returns, so the user sees one
     * message at a time. The order is client, then for the default type plate, colour, driver
     * phone, receiving address, driver and photo, and then goods category.
     */
    private fun createOrder() {
        if (mMyClient == null) {
            ToastUtils.show("请输入客户信息")
            return
        }
        var eventReq = Process_order_request()
        eventReq.eventType = OrderConstant.Event.createOrder
        var shipping_Address = findViewById<TextView>(R.id.et_shipping_Address).text.toString()
        // The receiving-address text is read here only for the default type's emptiness check; the
        // request takes the address from mReceiveSelectLocation.
        var receiving_Address = findViewById<TextView>(R.id.et_receiving_address).text.toString()

        if (mCurrentReceiveGoodsType == typeOfShipping_default) {
            val driver_phone = findViewById<TextView>(R.id.et_driver_phone).text.toString()
            val licensePlate = findViewById<EditText>(R.id.et_licensePlate).text.toString()

            if (TextUtils.isEmpty(licensePlate)) {
                ToastUtils.show("请填写车牌号")
                return
            }
            if (mSelectLicensePlateColor == null) {
                ToastUtils.show("请填写车牌号颜色")
                return
            }


            if (TextUtils.isEmpty(driver_phone)) {
                ToastUtils.show("请选择司机或者改收货方式为自提")
                return
            }
            if (TextUtils.isEmpty(receiving_Address)) {
                ToastUtils.show("请填写运输信息或者改收货方式为自提")
                return
            }

            // The plate is trimmed before it is stored in the request.
            eventReq.plateNumber = licensePlate.trim().toString()
            if (mDriver == null) {
                ToastUtils.show("请输入正确的司机电话 或者点击我的司机 手动选择")
                return
            }

            if (mUploadFileResult == null) {
                ToastUtils.show("请上传装车图片")
                return
            }

        }
        if (mGoodsCategory == null) {
            ToastUtils.show(R.string.please_input_goods_info)
            return
        }

        // The address is stored as name, then the splicing constant, then the detail. Without a
        // name the address is sent as it is.
        mSelectLocation?.let {
            // Start coordinates and addressDes are copied only when a start location was chosen;
            // otherwise those request fields keep their defaults.
            eventReq.deliveryFromLat = LatLngUtils.parseLat(it.latitude)
            eventReq.deliveryFromLon = LatLngUtils.parseLat(it.longitude)
            eventReq.deliveryFrom = it.addressDes
        }
        mMyClient?.let {
            eventReq.receiverId = it.userId
            eventReq.receiverName = it.name
        }

        mSelectLicensePlateColor?.let {
            eventReq.plateNumberType = it.id
        }

        mReceiveSelectLocation?.let {
            eventReq.receiverAddressLat = LatLngUtils.parseLat(it.latitude)
            eventReq.receiverAddressLon = LatLngUtils.parseLat(it.longitude)
            eventReq.receiverAddress = it.addressDes
        }
        mDriver?.let {
            eventReq.driverId = it.driverId
        }

        mGoodsCategory?.let {
            // The goods name sent is the text shown in the category row, which
            // onSelectGoodsCategory sets from the chosen item.
            eventReq.goodsName = findViewById<TextView>(R.id.edit_type).text.toString()
            eventReq.goodsCategoryId = it.id
        }

        mContract?.let {
            eventReq.contractNo = it.contractNo
        }
        // The phone is read from the editable field, so a number edited after choosing a client is
        // what gets sent.
        eventReq.receiverPhone = findViewById<EditText>(R.id.et_Client_phone).text.toString()

        // selfPick carries the shipping type id.
        eventReq.selfPick = mCurrentReceiveGoodsType
        // For the no-driver type, the receiver address is overwritten with the start address and
        // coordinates, even if a receive location was set.
        if (OrderConstant.TypeOfShipping.not_has_driver == mCurrentReceiveGoodsType) {
            eventReq.receiverAddressLat = eventReq.deliveryFromLat
            eventReq.receiverAddressLon = eventReq.deliveryFromLon
            eventReq.receiverAddress = eventReq.deliveryFrom
        }

        // The upload's file name and hash go into the request only when a photo was uploaded.
        mUploadFileResult?.let {
            eventReq.carPictureUrl = it.fileName
            eventReq.loadingPictureHash = it.fileHash
        }

        // On success the presenter calls on_process_order_callback.
        presenter.process_order(eventReq)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_i_want_to_ship
    }

    /**
     * Builds the picker once and caches it. If the list has not arrived yet, it queries again and
     * returns null. Once built, the picker is not rebuilt with a later list.
     */
    fun getGoodsCategoryPicker(): GoodsCategoryPicker? {
        if (mGoodsCategoryPicker != null) {
            return mGoodsCategoryPicker
        }

        val goodsCategoryList = mGoodsCategoryList
        if (goodsCategoryList != null) {
            val picker = GoodsCategoryPicker(goodsCategoryList)
            picker.setOnSelectGoodsCategoryListener(this)
            mGoodsCategoryPicker = picker
        } else {
            presenter.query_goods_category_list(mQuery_goods_category_list_request)
        }

        return mGoodsCategoryPicker
    }

    override fun onDestroy() {
        // Dismisses the category picker before the activity is torn down.
        mGoodsCategoryPicker?.dismiss()
        super.onDestroy()

    }

    /**
     * The request codes must stay distinct from each other and from MultimediaIntent's
     * REQ_CODE_IMAGE_CAPTURE and REQ_CODE_IMAGE_GALLERY, which onActivityResult handles as camera
     * and gallery results.
     */
    var mQuery_goods_category_list_request = Query_goods_category_list_request()
    val REQ_CODE_MY_CLIENT = 222
    val REQ_CODE_MY_driver = 223
    val REQ_Contract = 228
    val REQ_My_yard = 226
    val REQ_CODE_deliver_goods_location = 224
    val REQ_CODE_receive_goods_location = 225
    /**
     * Stays null until the category callback runs; while it is null, getGoodsCategoryPicker cannot
     * build a picker.
     */
    private var mGoodsCategoryList: List<GoodsCategory>? = null
    /**
     * Filled in initData and handed to each new ColorPicker.
     */
    var mLicensePlateColorList = ArrayList<LicensePlateColor>()
    /**
     * The insertion order in initData sets the picker positions.
     */
    private var mReceiveGoodsTypeList = ArrayList<SelectDataService>()
    var mGoodsCategoryPicker: GoodsCategoryPicker? = null  //货物类型


    /**
     * Only RESULT_OK is handled, so a cancelled sub-screen keeps the previous values. For a
     * handled code, a null Intent sets the matching field to null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_MY_CLIENT) {
                mMyClient = data?.getParcelableExtra("MyClient")
                updateClientInfo()
            } else if (requestCode == REQ_CODE_MY_driver) {
                mDriver = data?.getParcelableExtra("Driver")
                updateDriverInfo()
            } else if (requestCode == REQ_CODE_deliver_goods_location) {
                mSelectLocation = data?.getParcelableExtra("selectLocation")
                updateDriver_goods_locationInfo()
            } else if (requestCode == REQ_CODE_receive_goods_location) {
                mReceiveSelectLocation = data?.getParcelableExtra("selectLocation")
                updateReceiveInfo()
            } else if (requestCode == REQ_Contract) {
                mContract = data?.getParcelableExtra("contract")
                setSelect_contract()
            } else if (requestCode == REQ_My_yard) {
                // The yard address is split into name and detail with the yard's own coordinates,
                // and it replaces any earlier start location.
                var myYard: MyYard? = data?.getParcelableExtra("myYard")
                if (myYard!=null){
                    var selectLocation  =SelectLocation()

                    var  name = AddressUtils.getAddressName(myYard.address)
                    var  address = AddressUtils.getAddressDetail(myYard.address)

                    selectLocation.name = name?.toString()
                    selectLocation.address= address?.toString()
                    selectLocation.latitude = myYard.addressLat
                    selectLocation.longitude = myYard.addressLon

                    this.mSelectLocation = selectLocation
                    updateDriver_goods_locationInfo()
                }

            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_CAPTURE) {
                //拍照
                MultimediaIntent.sCaptureFile?.let {
                    // The capture file held by MultimediaIntent is uploaded only when it is
                    // non-null.
                    presenter.uploadImageFile(it)
                }

            } else if (requestCode == MultimediaIntent.REQ_CODE_IMAGE_GALLERY) {
                //相册
                data?.let {
                    // The gallery Uri is turned into a string and resolved to a local file through
                    // ImageCacheManager. The file is uploaded only when that succeeds; a failure
                    // does nothing.
                    val pickPhoto = it.data
                    if (pickPhoto != null) {
                        val url = pickPhoto.toString()
                        ImageCacheManager().getFile(url, this, object : ImageCacheManager.OnGlideRequestListener {
                            override fun onResourceReady(isSuccessful: Boolean, result: Bitmap?, file: File?) {
                                if (isSuccessful) {
                                    presenter.uploadImageFile(file)

                                }
                            }
                        })
                    }

                }
            }

        }

    }

    /**
     * Shows the contract number, or empty text when there is none. The delete button uses
     * INVISIBLE rather than GONE, so its space in the layout is kept.
     */
    private fun setSelect_contract() {
        val textView = findViewById<TextView>(R.id.select_contract)
        textView.text = mContract?.contractNo
        if (mContract == null) {
            findViewById<TextView>(R.id.deleteContract).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.deleteContract).visibility = View.VISIBLE
        }
    }

    /**
     * Stores the upload result, loads the local file into the preview with Glide and switches the
     * area to preview mode.
     */
    override fun onUploadFile(result: UploadFileResult?, file: File?, url: String?) {
        mUploadFileResult = result
        GlideApp.with(this).load(file).into(findViewById<ImageView>(R.id.picture))
        showUploadImage(false)
    }

    /**
     * Replaces the cached list, but a picker that was already built keeps its old list.
     */
    override fun on_query_goods_category_list_callback(result: List<GoodsCategory>?) {
        mGoodsCategoryList = result
    }


    /**
     * Opens the order list on the ship-order tab and finishes, so going back does not return to
     * this filled form.
     */
    override fun on_process_order_callback(result: Process_order_request?) {
        Launcher.with(this, MyOrderActivity::class.java)
            .putExtra("order_action", OrderConstant.order_action_ship_order)
            .execute()
        finish()
    }


    /**
     * Stores the category and its position, so the picker reopens on this choice.
     */
    override fun onSelectGoodsCategory(bean: GoodsCategory?, position: Int) {
        findViewById<TextView>(R.id.edit_type).text = bean?.name
        mGoodsCategory = bean
        mGoodsCategoryPosition = position
    }

    /**
     * Stores the colour and position, and shows the colour name; createOrder sends its id as
     * plateNumberType.
     */
    override fun onSelectColor(item: LicensePlateColor?, position: Int) {
        this.mSelectLicensePlateColorPosition = position
        this.mSelectLicensePlateColor = item
        findViewById<TextView>(R.id.tv_licensePlate_color).text = item?.name
    }

    /**
     * Records the choice and re-applies row visibility, which also updates
     * mCurrentReceiveGoodsType.
     */
    override fun onSingleSelect(item: SelectDataService?, position: Int) {
        this.mSelectReceiveGoodsType = item
        this.mSelectReceiveGoodsTypePosition = position
        updateTypeOfShipping(item)
    }

}
