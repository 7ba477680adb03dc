/*
 * Shows a paged, searchable list of drivers and hands the one the user taps back to the caller as
 * the "Driver" extra with RESULT_OK. The "Action" intent extra picks the data source: when it
 * equals OrderConstant.action_driver, customer-list requests are sent and their Customer results
 * are mapped to MyDriver; otherwise driver-list requests are sent. The request objects hold the
 * paging state: refreshData resets them to page 1, loadMoreData resends them as they are, and the
 * list callback moves them to the next page after each response.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.mine.dataprovider.Query_customer_list_request
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.adapter.MyDriverAdapter
import com.zs.recycle.mian.order.data.Customer
import com.zs.recycle.mian.order.data.MyDriver
import com.zs.recycle.mian.order.page.contract.MyDriverContract
import com.zs.recycle.mian.order.page.dataprovider.Query_my_driver_list_request
import com.zs.recycle.mian.order.page.presenter.MyDriverPresenter

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MyDriverActivity : BaseNetWorkActivity<MyDriverPresenter>(), MyDriverContract.View {
    lateinit var mMyDriverAdapter: MyDriverAdapter
    /**
     * Both requests are reused for every call, so currentPage, pageSize and likeKey carry over
     * between refresh, load-more and the callback.
     */
    val mQueryCustomerListRequest = Query_customer_list_request()
    val mQuery_my_driver_list_request = Query_my_driver_list_request()
    /**
     * Stays null when no "Action" extra is given, which sends every branch below to the
     * driver-list request.
     */
    var mAction: String? = null
    override fun getLayoutResID(): Int=R.layout.activity_my_driver
    override fun createPresenter(): MyDriverPresenter =MyDriverPresenter(this)

    override fun initView() {
       super.initView()
        val action = intent.getStringExtra("Action")
        val action_search = intent.getBooleanExtra("Action_search",false)

      findViewById<EditText>(R.id.et_Client).visibility=View.VISIBLE
       // The search field stays visible only when "Action" is non-empty, and initListener checks
       // this visibility before wiring the search.
       if (TextUtils.isEmpty(action)) {
            findViewById<EditText>(R.id.et_Client).visibility=View.GONE
       }

        if (action != null) {
            mAction = action
        }
        findViewById<TitleBar>(R.id.titleBar).setTitle("我的司机")
        mMyDriverAdapter=MyDriverAdapter()
        findViewById<RecyclerView>(R.id.recycleView).adapter=mMyDriverAdapter
        findViewById<RecyclerView>(R.id.recycleView).layoutManager= LinearLayoutManager(this)
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        // mMyDriverAdapter is lateinit and assigned in initView, so this method relies on initView
        // having run first.
        if(findViewById<EditText>(R.id.et_Client).visibility==View.VISIBLE) {
            // Subscribing starts 999 ms after posting, and each search waits for 300 ms without
            // typing. The first emission, the field's current text, only clears isFirstEmpty.
            findViewById<EditText>(R.id.et_Client).postDelayed({
                findViewById<EditText>(R.id.et_Client).textChanges()
                    .map { it.toString() }
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { t: String ->
                        if (isFirstEmpty) {
                            isFirstEmpty = false
                            return@subscribe
                        }
                        if (!isFirstEmpty) {
                            setLikeKey(t)
                            refreshData()
                        }
                    }
            },999)
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The list callback turns load-more off after a short page, so a pull-to-refresh
                // turns it back on before reloading page 1.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                refreshData()
            }
        })

        // Tapping a row hides the keyboard, returns that MyDriver to the caller and closes this
        // screen.
        mMyDriverAdapter.setOnItemClickListener { adapter, view, position ->
            val myDriver = adapter.getItem(position) as MyDriver
            if (myDriver != null) {
                closeKeyBoard(findViewById<EditText>(R.id.et_Client))
                val intent=Intent()
                intent.putExtra("Driver", myDriver)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        closeKeyBoard(findViewById<EditText>(R.id.et_Client))
        super.onDestroy()
    }

    private fun refreshData() {

        // The customer request also sends mAction as its type, and both branches restart at page 1
        // with 10 items per page.
        if (OrderConstant.action_driver == mAction) {
            mQueryCustomerListRequest . type = mAction
            mQueryCustomerListRequest . currentPage = 1
            mQueryCustomerListRequest . pageSize = 10
            presenter.query_customer_list(mQueryCustomerListRequest)
        } else {
            mQuery_my_driver_list_request . currentPage = 1
            mQuery_my_driver_list_request . pageSize = 10
            presenter.query_my_driver_list(mQuery_my_driver_list_request)
        }
    }

    /**
     * Sends the request unchanged, relying on the last callback having already moved currentPage
     * to the next page.
     */
    private fun loadMoreData() {
        if (OrderConstant.action_driver == mAction) {
            presenter.query_customer_list(mQueryCustomerListRequest)
        } else {
           presenter.query_my_driver_list(mQuery_my_driver_list_request)
        }
    }

    // The first text emission is the field's initial value and is skipped
    private var isFirstEmpty = true

    private fun setLikeKey(input: String?) {
        if (OrderConstant.action_driver == mAction) {
            mQueryCustomerListRequest.likeKey=input
        } else {
            mQuery_my_driver_list_request .likeKey=input
        }
    }


    /**
     * Both data sources end here. For example, a refresh sends page 1, so the list is replaced and
     * currentPage becomes 2. A load-more then sends page 2, and a reply of 7 items is appended and
     * turns load-more off.
     */
    override fun on_query_my_driver_list_callback(list: List<MyDriver>?) {
        val currentPage: Int = if (OrderConstant.action_driver == mAction) {
            mQueryCustomerListRequest . currentPage
        } else {
            mQuery_my_driver_list_request .currentPage
        }

        if (currentPage==1){
            mMyDriverAdapter.data.clear()
            mMyDriverAdapter.setList(list)
        } else {
            if (list != null) mMyDriverAdapter.addData(list)
        }

        // A null list counts as 0 items. The limit of 10 matches the pageSize set in refreshData.
        val size = list?.size ?: 0
        if (size<10){
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        }

        val nextPage = currentPage + 1
        if (OrderConstant.action_driver== mAction){
            mQueryCustomerListRequest.currentPage = nextPage
        }else{
            mQuery_my_driver_list_request. currentPage = nextPage
        }
        // Both spinners are stopped whichever action started the request.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        val data = mMyDriverAdapter.data
        // The empty layout is set only when no rows are left after this page.
        if (data != null && data.isEmpty()) {
            mMyDriverAdapter.setEmptyView(R.layout.view_layout_empty)
        }

    }

    override fun on_query_customer_list_callback(list: List<Customer>?) {
        // A null reply still goes through the shared callback so that the spinners stop and the
        // paging state is updated.
        if (list==null){
            on_query_my_driver_list_callback(null)
            return
        }
        val driverList:MutableList<MyDriver> = ArrayList()
        for (element in list) {
                val driver = MyDriver()
                // Each customer becomes a MyDriver: memberId becomes driverId, memberIdentity
                // becomes the mobile, and memberName and customerAddress become the name and
                // address.
                driver.driverId=element.memberId.toInt()
                driver.driverMobile=element.memberIdentity
                driver.driverName=element.memberName
                driver.address=element.customerAddress
                driverList.add(driver)
            }
        on_query_my_driver_list_callback(driverList)
    }
}
