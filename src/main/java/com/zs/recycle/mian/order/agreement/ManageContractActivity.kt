/*
 * Shows a paged list of contracts and lets the user add one, open one or, when asked, pick one.
 * One shared request object carries the paging state: onResume and pull-to-refresh reset it to
 * page 1, load-more sends it unchanged, and the presenter's callback advances it. The callback
 * replaces the rows on page 1 and appends them on later pages. It turns load-more off when a page
 * comes back short. A row tap either returns the contract to the caller or opens its linked
 * orders, depending on the action extra.
 */
package com.zs.recycle.mian.order.agreement

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.adapter.ContractAdapter
import com.zs.recycle.mian.order.agreement.contract.ContractListContract
import com.zs.recycle.mian.order.agreement.data.Contract
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_list_request
import com.zs.recycle.mian.order.agreement.presenter.ContractListPresenter

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_manage_contract.*

import java.util.concurrent.TimeUnit

/**
 * 合同列表页面
 */
class ManageContractActivity : BaseNetWorkActivity<ContractListPresenter>(), ContractListContract.View {
    /**
     * Read from the "Action" extra in initView. The item click compares it with the select action
     * to choose between returning a result and opening linked orders.
     */
    var mAction: String? = null
    /**
     * refreshData sets page 1 and size 10, and each callback increments currentPage, so the page
     * the next load-more asks for is decided by the last response.
     */
    var mQuery_contract_list_request = Query_contract_list_request()

    var mContractAdapter = ContractAdapter()
    val REQ_ADD_CONTRACT = 0x85

    override fun createPresenter(): ContractListPresenter {
        return ContractListPresenter(this)
    }

    override fun initView() {
        super.initView()
        mAction = intent.getStringExtra("Action")
        recycleView.adapter = mContractAdapter
        recycleView.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // The list reloads from page 1 on every resume, so a contract added or edited in another
        // screen shows up on return; load-more is re-enabled as on a pull-to-refresh.
        smartRefreshLayout.setEnableLoadMore(true)
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        // throttleFirst ignores further clicks for one second after the first, so a quick double
        // tap opens the add screen once.
        titleBar.rightView.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                Launcher.with(this@ManageContractActivity, AddNewContractActivity::class.java).executeForResult(REQ_ADD_CONTRACT)
            }

        })

        //刷新监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // currentPage already points at the next page here; for example, after page 1
                // arrived the callback left it at 2.
                presenter.query_contract_list(mQuery_contract_list_request);
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                smartRefreshLayout.setEnableLoadMore(true)
                refreshData()
            }

        })

        // The look view must be registered before its clicks reach the child listener, which opens
        // the add screen with the contract instead of the row action.
        mContractAdapter.addChildClickViewIds(R.id.look)
        mContractAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val contract = adapter.getItem(position) as Contract
                Launcher.with(this@ManageContractActivity, AddNewContractActivity::class.java).putExtra("contract", contract).execute()
            }
        })

        mContractAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val contract = adapter.getItem(position) as Contract
                // In select mode the contract goes back as RESULT_OK data under "contract" and the
                // list closes.
                if (OrderConstant.action_select_contract == mAction) {
                    val intent = Intent()
                    intent.putExtra("contract", contract)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    Launcher.with(this@ManageContractActivity, ContractLinkedOrderActivity::class.java).putExtra("contract", contract).execute()
                }

            }
        });

    }

    private fun refreshData() {
        mQuery_contract_list_request.currentPage = 1
        mQuery_contract_list_request.pageSize = 10

        presenter.query_contract_list(mQuery_contract_list_request)
    }

    override fun on_query_contract_list_callback(contractList: List<Contract>?) {
        // currentPage still holds this response's page here, because it is only incremented
        // further down.
        if (mQuery_contract_list_request.currentPage == 1) {
            mContractAdapter.data.clear()
            mContractAdapter.notifyDataSetChanged()
            mContractAdapter.setList(contractList)
        } else {
            contractList?.let { mContractAdapter.addData(it) }
        }
        // A page shorter than the size of 10 means nothing follows; for example, 7 rows on page 2
        // turn load-more off. A null list leaves it on.
        if (contractList != null && contractList.size < 10) {
            smartRefreshLayout.setEnableLoadMore(false)
        }

        // The increment runs even when the list is null.
        mQuery_contract_list_request.currentPage++
        smartRefreshLayout.finishLoadMore()
        // Both finish calls run because either the refresh or the load-more indicator may have
        // started this request.
        smartRefreshLayout.finishRefresh()
        // The empty layout is set only when no rows remain after this update.
        if (mContractAdapter.data != null && mContractAdapter.data.isEmpty()) {
            mContractAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_manage_contract
    }
}
