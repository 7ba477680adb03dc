/*
 * Adds, edits or deletes a yard, and picks the mode from whether a MyYard arrived in the "myYard"
 * extra. initView either stores that yard and seeds mSelectLocation from its address and
 * coordinates, or switches the screen to add mode. The edit button then calls editYard or addYard
 * depending on mMyYard. A location picked on the map replaces mSelectLocation through
 * onActivityResult, and both save paths read it. Each presenter callback returns RESULT_OK and
 * closes the screen.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.map.SelectLocation
import com.zs.recycle.mian.map.SelectLocationMapActivity
import com.zs.recycle.mian.map.point.LatLngUtils
import com.zs.recycle.mian.mine.contract.myyard.EditYardContract
import com.zs.recycle.mian.mine.data.MyYard
import com.zs.recycle.mian.mine.dataprovider.yard.Add_my_depository_request
import com.zs.recycle.mian.mine.dataprovider.yard.Del_my_depository_request
import com.zs.recycle.mian.mine.dataprovider.yard.Update_my_depository_request
import com.zs.recycle.mian.mine.presenter.EditYardPresenter
import com.zs.recycle.mian.utils.AddressUtils
import java.util.concurrent.TimeUnit

class EditYardActivity : BaseNetWorkActivity<EditYardPresenter>(), EditYardContract.View {
    override fun createPresenter(): EditYardPresenter {
        return EditYardPresenter(this)
    }

    /**
     * Non-null only in edit mode; it decides between update and add and supplies the id for update
     * and delete.
     */
    private var mMyYard: MyYard? = null
    /**
     * The location used for saving; it is filled from the passed yard at start and replaced by
     * each map pick.
     */
    private var mSelectLocation: SelectLocation? = null
    override fun initView() {
        super.initView()
        val parcelableExtra = intent.getParcelableExtra<MyYard>("myYard")
        if (parcelableExtra != null) {
            mMyYard = parcelableExtra
            findViewById<EditText>(R.id.et_name).setText(parcelableExtra.name)
            findViewById<TextView>(R.id.et_address).text = parcelableExtra.address

            findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
            // Seeding from the yard's stored address and coordinates lets a save without a new
            // pick pass the location check.
            mSelectLocation = SelectLocation().apply {
                address = parcelableExtra.address
                latitude = parcelableExtra.addressLat
                longitude = parcelableExtra.addressLon
            }
        }
        // In add mode there is no id to delete, so the delete button is hidden and the save button
        // is relabelled.
        if (mMyYard == null) {
            findViewById<TextView>(R.id.delete).visibility = View.GONE
            findViewById<TextView>(R.id.edit).text = "添加货场"
        }

    }

    override fun initListener() {
        super.initListener()
        // Each of the three buttons ignores repeat taps for one second, so one tap sends one
        // request or opens one screen.
        findViewById<TextView>(R.id.edit).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                //修改还是添加

                if (mMyYard != null) {
                    editYard()
                } else {
                    addYard()
                }
            }
        // The picker opens without an Action extra and replies under REQ_CODE_LOCATION.
        findViewById<TextView>(R.id.et_address).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                //选择地址
                Launcher.with(this, SelectLocationMapActivity::class.java)
                    .executeForResult(REQ_CODE_LOCATION)
            }
        findViewById<TextView>(R.id.delete).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                //删除
                showDeleteDialog()
            }

    }

    /**
     * 添加货场
     */
    private fun addYard() {
        val yardName = findViewById<EditText>(R.id.et_name).text.toString()
        if (TextUtils.isEmpty(yardName)) {
            ToastUtils.show("请输入货场名称")
            return
        }
        // Unlike on the client screen, a location is required here; in add mode it exists only
        // after a map pick.
        if (mSelectLocation == null) {
            ToastUtils.show("请点击选择地址")
            return
        }
        val request = Add_my_depository_request()
        request.name = yardName
        if (mSelectLocation != null) {
            request.address = mSelectLocation!!.addressDes
            // Both coordinates go through LatLngUtils.parseLat, and NumberUtils.strToDouble turns
            // the result back into a Double.
            request.addressLat =
                NumberUtils.strToDouble(
                    LatLngUtils.parseLat(
                        mSelectLocation!!.latitude
                    )
                )
            request.addressLon =
                NumberUtils.strToDouble(
                    LatLngUtils.parseLat(
                        mSelectLocation!!.longitude
                    )
                )
        }
        presenter?.add_my_depository(request)

    }

    /**
     * 修改货场
     */
    private fun editYard() {
        val yardName = findViewById<EditText>(R.id.et_name).text.toString()
        if (TextUtils.isEmpty(yardName)) {
            ToastUtils.show("请输入货场名称")
            return
        }
        if (mSelectLocation == null) {
            ToastUtils.show("请点击选择地址")
            return
        }
        val request = Update_my_depository_request()
        // mMyYard is non-null here, because editYard runs only when the click handler found it
        // set.
        request.id = mMyYard!!.id
        request.name = yardName
        if (mSelectLocation != null) {
            request.address = mSelectLocation!!.addressDes
            request.addressLat =
                NumberUtils.strToDouble(
                    LatLngUtils.parseLat(
                        mSelectLocation!!.latitude
                    )
                )
            request.addressLon =
                NumberUtils.strToDouble(
                    LatLngUtils.parseLat(
                        mSelectLocation!!.longitude
                    )
                )
        }
        presenter?.update_my_depository(request)
    }


    /**
     * 删除货场
     */
    private fun showDeleteDialog() {
        SmartDialog.solo(this)
            .setTitle("确定删除该货场")
            .setNegative(R.string.cancel, SmartDialog.OnClickListener {
                // Cancel only closes the dialog and sends nothing.
                SmartDialog.dismiss(this)
            })
            .setPositive("确定删除", SmartDialog.OnClickListener {
                // The yard is copied to a local so the null check holds; with no yard, confirming
                // sends nothing.
                val yard = mMyYard
                if (yard != null) {
                    val request = Del_my_depository_request()
                    request.id = yard.id
                    presenter?.del_my_depository(request)
                }
            }).show()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_edit_yard
    }

    /**
     * Request code that ties the map picker's reply to this screen.
     */
    val REQ_CODE_LOCATION = 321

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_LOCATION) {
                if (data != null) {
                    // The label changes only when the returned location is non-null.
                    mSelectLocation = data.getParcelableExtra<SelectLocation>("selectLocation")

                    if (mSelectLocation != null) {
                        val addressText = AddressUtils.getData(mSelectLocation!!.addressDes)
                        findViewById<TextView>(R.id.et_address).text = addressText
                    }
                }
            }
        }
    }


    override fun on_del_my_depository_callback() {
        // Delete, update and add all finish the same way: they set RESULT_OK so the caller can
        // react, then close the screen.
        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun on_update_my_depository_callback() {
        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun on_add_my_depository_callback() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
