/*
 * Lets the user create a role or edit an existing one, choosing its permissions, and delete it
 * when editing. initView takes an optional "part" extra, fills in the role name, switches to edit
 * mode and asks the presenter for all resources. on_query_all_resource_callback ticks the
 * resources the role already has and loads them into the adapter. Confirm validates the name and
 * sends the selected resource ids, and delete asks for confirmation before removing the role.
 * Either success returns RESULT_OK and closes the screen.
 */
package com.zs.recycle.mian.set.operator

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.set.operator.adapter.PartPermissionAdapter
import com.zs.recycle.mian.set.operator.contract.EditPartContract
import com.zs.recycle.mian.set.operator.data.Part
import com.zs.recycle.mian.set.operator.data.PartPermission
import com.zs.recycle.mian.set.operator.dataprovider.Config_operator_role_resource_request
import com.zs.recycle.mian.set.operator.dataprovider.Remove_operator_role_request
import com.zs.recycle.mian.set.operator.presenter.EditPartPresenter
import java.util.concurrent.TimeUnit

class AddPartActivity : BaseNetWorkActivity<EditPartPresenter>(), EditPartContract.View {
    /**
     * The isSelect state of these PartPermission items decides which resource ids addPart submits.
     */
    val mPartPermissionAdapter = PartPermissionAdapter()
    /**
     * Set only when the screen is opened with a "part" extra. Its presence changes the title,
     * shows the delete button, preselects resources and supplies roleId for both save and delete.
     */
    var mPart: Part? = null
    override fun createPresenter() = EditPartPresenter(this)

    override fun getLayoutResID() = R.layout.activity_add_part


    override fun initView() {
        super.initView()
        mPart = intent.getParcelableExtra("part")
        mPart?.let {
            findViewById<EditText>(R.id.et_part_name).setText(it.roleName)
            findViewById<TitleBar>(R.id.titleBar).title = "修改角色"
            // The delete view becomes visible only in edit mode. With mPart null, the confirm
            // action in deletePart does nothing.
            findViewById<TextView>(R.id.delete).visibility = View.VISIBLE
        }
        findViewById<RecyclerView>(R.id.recycleView).adapter = mPartPermissionAdapter
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        // Permissions appear only after on_query_all_resource_callback loads them.
        presenter.query_all_resource()
    }

    override fun initListener() {
        super.initListener()
        mPartPermissionAdapter.addChildClickViewIds(R.id.ivSelect)
        // Flips the item's selection in place and redraws the list. Nothing is sent until confirm
        // is pressed.
        mPartPermissionAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item = baseQuickAdapter.getItem(i) as PartPermission
            item.isSelect = !item.isSelect
            mPartPermissionAdapter.notifyDataSetChanged()
        }
        // Both buttons use throttleFirst, so once a click is handled, further clicks on the same
        // button within one second are ignored.
        findViewById<View>(R.id.confirm).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                addPart()
            }
        findViewById<View>(R.id.delete).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                deletePart()
            }
    }

    /**
     * The role is removed only from the dialog's positive button; the negative button just
     * dismisses the dialog. The result arrives in on_remove_operator_role_callback.
     */
    private fun deletePart() {
        SmartDialog.solo(this@AddPartActivity)
            .setTitle("确定删除该角色")
                .setNegative(R.string.cancel) { SmartDialog.dismiss(this@AddPartActivity) }
                .setPositive("确定删除") {
                    mPart?.let {
                        val remove_operator_role_request = Remove_operator_role_request()
                        remove_operator_role_request.roleId = it.id
                        presenter.remove_operator_role(remove_operator_role_request)
                    }
                }
                .show()
    }

    private fun addPart() {
        val partName = findViewById<EditText>(R.id.et_part_name).text.toString()
        // An empty role name stops the save before any permission checks run.
        if (TextUtils.isEmpty(partName)) {
            ToastUtils.show("请输入角色名称")
            return
        }
        val data = mPartPermissionAdapter.data
        if (data != null) {
            val filter = data.filter {
                it.isSelect
            }
            val arrayList = ArrayList<Int>()
            // At least one permission must be ticked. The selected ids are sent in list order, so
            // ticked rows 4 and 7 send [4, 7].
            if (filter.isNotEmpty()) {
                filter.forEach {
                    arrayList.add(it.id)
                }
                val request = Config_operator_role_resource_request()
                // roleId is set only when editing an existing role. A new role leaves the
                // request's default in place.
                mPart?.let {
                    request.roleId = it.id
                }
                request.setRelationResources(arrayList)
                request.roleName = partName
                presenter.config_operator_role_resource(request)
            } else {
                ToastUtils.show("请选择该角色的权限")
            }
        }
    }

    override fun on_config_operator_role_resource_callback() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Both save and delete return RESULT_OK, so the caller cannot tell them apart by result code
     * alone.
     */
    override fun on_remove_operator_role_callback() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Ticks each PartPermission whose id matches a resource the edited role already holds; null
     * resources are skipped. For a new role, or one with no resources, the list is loaded with no
     * ticks.
     */
    override fun on_query_all_resource_callback(partPermissionList: MutableList<PartPermission>?) {
        mPart?.let {
            it.relationResources?.let { roleResources ->
                if (roleResources.isNotEmpty()) {
                    if (!partPermissionList.isNullOrEmpty()) {
                        roleResources.forEach { resource ->
                            if (resource != null) {
                                partPermissionList.forEach {
                                    if (resource.id == it.id) {
                                        it.isSelect = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs even when the list is null or empty, so the adapter's list is always replaced.
        mPartPermissionAdapter.setList(partPermissionList)
    }
}
