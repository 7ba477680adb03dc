/*
 * Shows the operator accounts in a refreshable list and lets the user add a new one or edit an
 * existing one. The presenter's query_operator_user_and_role_list fills the list through
 * on_query_operator_user_and_role_list_callback, which also ends the pull-to-refresh. The query is
 * issued from initView, from each pull-down and from every onResume, so coming back from
 * AddAccountActivity reloads the data. Adding opens AddAccountActivity for a result with
 * REQ_CODE_ADD_ACCOUNT, and tapping an item's inputAccountManager view opens the same screen with
 * the chosen OperatorAccount as an extra.
 */
package com.zs.recycle.mian.set.operator

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.set.operator.adapter.OperatorAccountListAdapter
import com.zs.recycle.mian.set.operator.contract.ManageAccountContract
import com.zs.recycle.mian.set.operator.data.OperatorAccount
import com.zs.recycle.mian.set.operator.presenter.ManageAccountPresenter

import kotlinx.android.synthetic.main.activity_manage_account.*

import java.util.concurrent.TimeUnit

/**
 * 设置操作员管理
 */
class ManageAccountActivity : BaseNetWorkActivity<ManageAccountPresenter>(),
    ManageAccountContract.View {


    override fun createPresenter(): ManageAccountPresenter = ManageAccountPresenter(this)

    override fun getLayoutResID() = R.layout.activity_manage_account
    override fun initView() {
        super.initView()
        smartRefreshLayout.let {
            it.setEnableLoadMore(false)
        }

        val lm = LinearLayoutManager(this)
        recycleView.layoutManager = lm
        recycleView.adapter = mOperatorAccountListAdapter

        //获取管理员和员工
        presenter.query_operator_user_and_role_list()
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap opens AddAccountActivity once.
        addNewAccount.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                Launcher.with(this@ManageAccountActivity, AddAccountActivity::class.java)
                    .executeForResult(REQ_CODE_ADD_ACCOUNT)
            }


        smartRefreshLayout.let {

            it.setOnRefreshListener {
                presenter.query_operator_user_and_role_list()
            }
        }

        mOperatorAccountListAdapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The cast relies on the adapter holding only OperatorAccount items, which is what
                // on_query_operator_user_and_role_list_callback puts into it.
                val operatorAccount = adapter.getItem(position) as OperatorAccount
                if (view.id == R.id.inputAccountManager) {
                    //点击进入编辑账号界面
                    Launcher.with(this@ManageAccountActivity, AddAccountActivity::class.java)
                        .putExtra("operatorAccount", operatorAccount)
                        .execute()
                }


            }

        })
        // The adapter only reports child clicks for ids registered here, so without this call the
        // listener above would never fire for inputAccountManager.
        mOperatorAccountListAdapter.addChildClickViewIds(R.id.inputAccountManager)
    }


    override fun on_query_operator_user_and_role_list_callback(operatorAccountList: List<OperatorAccount>) {
        mOperatorAccountListAdapter.setList(operatorAccountList)
        // Ends the refresh spinner after every query, whether it was started by a pull-down, by
        // initView or by onResume.
        smartRefreshLayout.finishRefresh()
    }


    /**
     * Created when the activity is constructed, so it already exists when initView attaches it to
     * recycleView.
     */
    private val mOperatorAccountListAdapter = OperatorAccountListAdapter()


    val REQ_CODE_ADD_ACCOUNT = 111

    /**
     * Reloading here picks up accounts added or edited in AddAccountActivity, because both
     * launches come back to this screen and resume it.
     */
    override fun onResume() {
        super.onResume()
        presenter.query_operator_user_and_role_list()
    }
}
