/*
 * Lets the user create a new operator account or edit an existing one, including which roles it
 * holds. initView takes an optional "operatorAccount" extra, fills the text fields from it and
 * asks the presenter for the role list. on_query_operator_role_list_callback ticks the roles the
 * account already has and loads the list. Tapping a row's select icon flips its isSelect flag, and
 * the submit button validates the fields and sends the selected role ids. A successful save
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.zs.recycle.mian.set.operator

import android.app.Activity
import android.text.TextUtils
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.RegularExpUtils
import com.zs.paypay.modulebase.utils.ToastUtils
import com.zs.recycle.mian.set.operator.adapter.SelectPartListAdapter
import com.zs.recycle.mian.set.operator.contract.EditOperatorAccountContract
import com.zs.recycle.mian.set.operator.data.OperatorAccount
import com.zs.recycle.mian.set.operator.data.Part
import com.zs.recycle.mian.set.operator.dataprovider.Config_operator_with_role_request
import com.zs.recycle.mian.set.operator.dataprovider.Query_operator_role_list_request
import com.zs.recycle.mian.set.operator.presenter.EditAccountPresenter
import com.zs.recycle.mian.utils.CheckAccountUtils
import java.util.concurrent.TimeUnit

class AddAccountActivity : BaseNetWorkActivity<EditAccountPresenter>(), EditOperatorAccountContract.View {
    /**
     * The Part items in this adapter hold the selection state, and addNewAccount reads isSelect
     * from its data, so the rows ticked on screen are the roles that get submitted.
     */
    val mPartListAdapter = SelectPartListAdapter()
    val mQuery_operator_role_list_request = Query_operator_role_list_request()
    /**
     * Non-null only when the screen is opened with an "operatorAccount" extra. It then supplies
     * the prefilled text, the preselected roles and the operatorId sent on save, so null means a
     * new account.
     */
    var mOperatorAccount: OperatorAccount? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_add_account
    }

    override fun createPresenter(): EditAccountPresenter {
        return EditAccountPresenter(this)
    }

    override fun initView() {
        super.initView()
        mOperatorAccount = intent.getParcelableExtra("operatorAccount")
        mOperatorAccount?.let {
            findViewById<EditText>(R.id.et_account).setText(it.loginName)
            findViewById<EditText>(R.id.et_account_name).setText(it.operateName)
        }
        // withResource is set to false on the reused request before the only role query this
        // screen sends.
        mQuery_operator_role_list_request.withResource = false
        findViewById<RecyclerView>(R.id.recycleView).adapter = mPartListAdapter
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        // The adapter stays empty until the presenter answers through
        // on_query_operator_role_list_callback.
        presenter.query_operator_role_list(mQuery_operator_role_list_request)
    }

    override fun initListener() {
        super.initListener()
        // After one click, throttleFirst drops any further submit clicks for the next second, so a
        // quick double tap sends only one config request.
        findViewById<android.view.View>(R.id.addNewAccount).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                addNewAccount()
            })

        mPartListAdapter.addChildClickViewIds(R.id.ivSelect)
        // Flips the Part in place and redraws the whole list. Nothing is sent to the presenter
        // until submit.
        mPartListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val part = adapter.getItem(position) as Part
            part.isSelect = !part.isSelect
            mPartListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: empty account,
     * account rejected by CheckAccountUtils, empty name, empty password, empty confirmation,
     * digits-only password, confirmation length, and last a password mismatch.
     */
    fun addNewAccount() {
        val account = findViewById<EditText>(R.id.et_account).text.toString()
        val accountName = findViewById<EditText>(R.id.et_account_name).text.toString()
        val pass = findViewById<EditText>(R.id.et_login_pass).text.toString()
        val confirmPass = findViewById<EditText>(R.id.et_confirm_new_pass).text.toString()
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("请输入用户账号")
            return
        }
        if (!CheckAccountUtils.isLegalAccount(account)) {
            ToastUtils.show("请输入合法账号")
            return
        }
        if (TextUtils.isEmpty(accountName)) {
            ToastUtils.show("请输入用户姓名")
            return
        }
        if (TextUtils.isEmpty(pass)) {
            ToastUtils.show("请输入登录密码")
            return
        }
        if (TextUtils.isEmpty(confirmPass)) {
            ToastUtils.show("请再次输入用户密码")
            return
        }
        if (RegularExpUtils.isOnlyNumber(pass)) {
            ToastUtils.show("密码不能只包含数字")
            return
        }
        // Lengths from 8 to 16 characters pass, both ends included. Because the equality check
        // comes next, the limit also binds the password. A 7-character confirmation is rejected
        // here before any mismatch is reported.
        if (confirmPass.length < 8 || confirmPass.length > 16) {
            ToastUtils.show("密码长度必须大于等于8位小于16位")
            return
        }
        if (pass != confirmPass) {
            ToastUtils.show("两次密码输入不一致")
            return
        }

        val request = Config_operator_with_role_request()
        // Only an existing account sets operatorId. For a new account the field keeps the
        // request's default.
        mOperatorAccount?.let {
            request.operatorId = it.operatorId
        }
        request.loginName = account
        request.operateName = accountName
        // The confirmation is sent, and after the check above it equals pass.
        request.loginPassword = confirmPass
        val data = mPartListAdapter.data
        // If the adapter has no data list, the method returns without a toast or a request.
        if (data != null) {
            val filter = data.filter {
                it.isSelect
            }
            val arrayList = ArrayList<Int>()
            // At least one role must be ticked. The selected ids are sent in list order, so with
            // rows 1, 2 and 3 where 1 and 3 are ticked, relationRoles becomes [1, 3].
            if (filter.isNotEmpty()) {
                filter.forEach {
                    arrayList.add(it.id)
                }
                request.setRelationRoles(arrayList)
                presenter.config_operator_with_role(request)
            } else {
                ToastUtils.show("请选择该账户的角色")
            }
        }
    }

    override fun on_config_operator_with_role_callback() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Ticks each Part whose id matches a role the edited account already holds. For a new account,
     * or one with no roles, nothing is ticked. Roles with ids 2 and 5 against a list with ids 1, 2
     * and 3 tick only part 2. Null entries in either list are skipped.
     */
    override fun on_query_operator_role_list_callback(partList: MutableList<Part>?) {
        mOperatorAccount?.let {
            it.relationRoles?.let { roles ->
                if (roles.isNotEmpty()){
                    if (!partList.isNullOrEmpty()){
                        roles.forEach {
                            if (it != null) {
                                partList.forEach { all ->
                                    if (all != null && all.id == it.id) {
                                        all.isSelect = true
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // This runs even when partList is null or empty, so the adapter's list is always replaced.
        mPartListAdapter.setList(partList)
    }
}
