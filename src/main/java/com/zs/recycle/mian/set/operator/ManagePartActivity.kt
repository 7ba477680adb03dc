/*
 * Lists operator roles (Part) in a refreshable list and opens AddPartActivity to add or edit one.
 * One Query_operator_role_list_request, flagged with setWithResource(true) in initView, is reused
 * for every query_operator_role_list call: in initView, on each pull-down and on every onResume.
 * on_query_operator_role_list_callback replaces the list and ends both the refresh and load-more
 * states. Tapping a role whose id is not -1 opens AddPartActivity with that Part as an extra, and
 * a role with id -1 ignores the tap.
 */
package com.zs.recycle.mian.set.operator

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.set.operator.adapter.PartListAdapter
import com.zs.recycle.mian.set.operator.contract.ManagePartContract
import com.zs.recycle.mian.set.operator.data.OperatorAccount
import com.zs.recycle.mian.set.operator.data.Part
import com.zs.recycle.mian.set.operator.dataprovider.Query_operator_role_list_request
import com.zs.recycle.mian.set.operator.presenter.ManagePartPresenter

import kotlinx.android.synthetic.main.activity_manage_part.*

import java.util.concurrent.TimeUnit

/**
 * 设置操作员管理 ---》 角色管理
 */
class ManagePartActivity : BaseNetWorkActivity<ManagePartPresenter>(), ManagePartContract.View {
    override fun createPresenter(): ManagePartPresenter  = ManagePartPresenter(this)

    override fun getLayoutResID() = R.layout.activity_manage_part
    override fun initView() {
        super.initView()
        // The flag is set before the first query and stays on the shared request object, so every
        // later query also asks for resources.
        mQuery_operator_role_list_request.setWithResource(true) // 获取资源
        val lm = LinearLayoutManager(this)
        recycleView.layoutManager = lm
        recycleView.adapter = mPartListAdapter

        presenter.query_operator_role_list(mQuery_operator_role_list_request)
        smartRefreshLayout.setEnableLoadMore(false)
        //设置不能加载更多

    }

    override fun initListener() {
        super.initListener()
        addNewPart.clicks().throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe {
                //新增角色
                Launcher.with(this,AddPartActivity::class.java)
                    .execute()
            }

        smartRefreshLayout.setOnRefreshListener {
            presenter.query_operator_role_list(mQuery_operator_role_list_request)
        }

        mPartListAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val part = adapter.getItem(position) as Part
                // A role with id -1 is never opened for editing, so tapping it does nothing.
                if (part.id != -1) {
                    //点击进入修改角色信息界面
                    Launcher.with(this@ManagePartActivity, AddPartActivity::class.java)
                        .putExtra("part",part)
                        .execute()
                }

            }
        })
    }


    val mPartListAdapter = PartListAdapter()
    /**
     * This single instance is built at construction and reused for every query, so the flag set in
     * initView carries over to the refresh and onResume calls.
     */
    val mQuery_operator_role_list_request = Query_operator_role_list_request()
    override fun onResume() {
        super.onResume()
        presenter.query_operator_role_list(mQuery_operator_role_list_request)
    }

    override fun on_query_operator_role_list_callback(partList: List<Part>) {
        mPartListAdapter.setList(partList)


        // Load more is disabled in initView, so finishRefresh is the call that actually stops the
        // spinner after any query.
        smartRefreshLayout.finishLoadMore()//加载更多结束
        smartRefreshLayout.finishRefresh()//刷新结束
    }

    /**
     * ManagePartContract.View requires this callback, but this screen shows no account list, so it
     * does nothing with the result.
     */
    override fun on_query_operator_user_and_role_list_callback(operatorAccountList: List<OperatorAccount>) {

    }
}
