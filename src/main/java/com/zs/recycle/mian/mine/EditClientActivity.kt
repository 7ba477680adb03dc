/*
 * Collects a customer name, phone number and optional map location, and submits them as a new
 * customer. The address button opens the map picker for a result. onActivityResult stores the
 * returned SelectLocation and shows its address text, and addClient later reads that stored
 * location when it builds the request. When the presenter reports success, the screen returns
 * RESULT_OK and closes.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.FinanceUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.map.SelectLocation
import com.zs.recycle.mian.map.SelectLocationMapActivity
import com.zs.recycle.mian.mine.contract.EditClientContract
import com.zs.recycle.mian.mine.dataprovider.client.Add_my_customer_request
import com.zs.recycle.mian.mine.presenter.EditClientPresenter
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.utils.AddressUtils
import java.util.concurrent.TimeUnit

class EditClientActivity : BaseNetWorkActivity<EditClientPresenter>(), EditClientContract.View {
    private var mMyClient: MyClient? = null
    override fun createPresenter(): EditClientPresenter {
        return EditClientPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_edit_client
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst drops further taps within one second of the first one, so a quick double
        // tap sends only one request.
        findViewById<TextView>(R.id.ok).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                addClient()

            }

        findViewById<TextView>(R.id.select_address).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The picker opens in search mode, and its result comes back through
                // onActivityResult under REQ_CODE_deliver_goods_location.
                Launcher.with(this, SelectLocationMapActivity::class.java)
                    .putExtra("Action", OrderConstant.action_search)
                    .executeForResult(REQ_CODE_deliver_goods_location)
            }
    }

    /**
     * 添加客户
     */
    private fun addClient() {
        val clientName = findViewById<EditText>(R.id.et_Client_name).text.toString()
        val clientPhone = findViewById<EditText>(R.id.et_Client_phone).text.toString()
        // Name is checked before phone, and both must be non-empty; a failed check shows a toast
        // and sends nothing.
        if (TextUtils.isEmpty(clientName)) {
            ToastUtils.show("请输入客户姓名")
            return
        }
        if (TextUtils.isEmpty(clientPhone)) {
            ToastUtils.show("请输入客户电话")
            return
        }

        val request = Add_my_customer_request()
        // customerId is always 0 in this request.
        request.customerId = 0
        request.customerMobile = clientPhone
        request.customerName = clientName

        // The location is optional; if none was picked, the address and coordinates stay unset.
        if (mSelectLocation != null) {
            request.customerAddress = mSelectLocation!!.addressDes

            // Each coordinate goes through FinanceUtil.formatWithScale with scale 6, and
            // NumberUtils.strToDouble parses the result back into a Double.
            request.customerAddressLat =
                NumberUtils.strToDouble(
                    FinanceUtil.formatWithScale(
                        mSelectLocation!!.latitude,
                        6
                    )
                )
            request.customerAddressLon =
                NumberUtils.strToDouble(
                    FinanceUtil.formatWithScale(
                        mSelectLocation!!.longitude,
                        6
                    )
                )
        }

        presenter.add_my_customer(request)
    }


    /**
     * Set only by the map picker's result; it stays null until a location comes back.
     */
    var mSelectLocation: SelectLocation? = null
    /**
     * Request code that ties the map picker's reply to this screen.
     */
    val REQ_CODE_deliver_goods_location = 224
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to the location request replaces the stored location and
        // refreshes the label.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_deliver_goods_location) {
                mSelectLocation = data?.getParcelableExtra<SelectLocation>("selectLocation")
                updateAddress()
            }
        }
    }

    private fun updateAddress() {
        if (mSelectLocation != null) {
            // The label shows the address run through AddressUtils.getData, not the raw
            // addressDes.
            val data = AddressUtils.getData(mSelectLocation!!.addressDes)
            findViewById<TextView>(R.id.select_address).text = data
        }
    }

    //添加成功回调
    override fun on_add_my_customer_callback() {
        // RESULT_OK tells the opening screen that a customer was added.
        setResult(Activity.RESULT_OK)
        finish()
    }

}
