/*
 * Shows a paged list of customers and returns the one the user taps to the caller through
 * setResult. The "Action" extra picks the mode: the user's own customers, or a general customer
 * list filtered by type with a debounced search box. Each mode has its own request object whose
 * currentPage is reset by refreshData, reused by loadMoreData and advanced by the list callback.
 * The general-list callback converts Customer entries to MyClient and passes them into the same
 * callback, so paging, the empty view and load-more control are handled in one place.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.recycle.mian.mine.dataprovider.Query_customer_list_request
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.adapter.MyClientAdapter
import com.zs.recycle.mian.order.data.Customer
import com.zs.recycle.mian.order.data.MyClient
import com.zs.recycle.mian.order.page.contract.MyClientContract
import com.zs.recycle.mian.order.page.dataprovider.Query_my_customer_list_request
import com.zs.recycle.mian.order.page.presenter.MyClientPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_my_client.*
import java.util.concurrent.TimeUnit

class MyClientActivity : BaseNetWorkActivity<MyClientPresenter>(), MyClientContract.View {
    val mQueryCustomerListRequest = Query_customer_list_request()
    val mQuery_my_customer_list_request = Query_my_customer_list_request()
    /**
     * Decides which request object and presenter call every method uses. It stays the
     * all-customers value unless the intent supplies "Action".
     */
    var mAction = OrderConstant.action_allCustomer
    lateinit var myClientAdapter: MyClientAdapter
    /**
     * Passed when opening EditClientActivity; onActivityResult compares against it to reload after
     * a client is added.
     */
    var REQ_CODE_ADD_CLIENT = 522

    // The first text emission is the initial content of the field and is skipped
    private var isFirstEmpty = true
    /**
     * Kept so onDestroy can dispose the search subscription; it stays null when the field is
     * hidden or the delayed post has not run yet.
     */
    private var mSearchDisposable: Disposable? = null
    override fun createPresenter(): MyClientPresenter = MyClientPresenter(this)

    override fun initView() {
        super.initView()
        val action = intent.getStringExtra("Action")
        intent.getBooleanExtra("Action_search", false)
        val isAddTemporaryClient = intent.getBooleanExtra("Action_add_temporary_client", false)

        val et_Client = findViewById<EditText>(R.id.et_Client)
        et_Client.visibility = View.VISIBLE
        if (action != null) {
            mAction = action
        }

        titleBar.setTitle("我的客户")
        // In own-client mode the search field is hidden, and initListener only wires up searching
        // when the field is visible.
        if (OrderConstant.action_mine_client == action) {
            et_Client.visibility = View.GONE
        } else {
            titleBar.setTitle("搜索客户")
        }
        if (isAddTemporaryClient) {
            titleBar.setRightText("新增临时客户")
            titleBar.setRightVisible(true)
            titleBar.setRightTextSize(14F)


            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent));
            titleBar.setRightTextColor(colorStateList)
        }

        myClientAdapter = MyClientAdapter()
        recycleView.adapter = myClientAdapter
        recycleView.layoutManager = LinearLayoutManager(this)

        // Loads the first page right away.
        refreshData()
    }

    override fun onDestroy() {
        closeKeyBoard(et_Client)
        mSearchDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Resets the active request to page 1 with 10 per page but keeps its likeKey, so a new search
     * restarts from the top, and the callback treats page 1 as a full replacement of the list.
     */
    fun refreshData() {
        if (OrderConstant.action_mine_client == mAction) {
            mQuery_my_customer_list_request.currentPage = 1
            mQuery_my_customer_list_request.pageSize = 10
            presenter.query_my_customer_list(mQuery_my_customer_list_request)
        } else {
            mQueryCustomerListRequest.type = mAction
            mQueryCustomerListRequest.currentPage = 1
            mQueryCustomerListRequest.pageSize = 10
            presenter.query_customer_list(mQueryCustomerListRequest)
        }
    }

    /**
     * Sends the request unchanged; the previous callback already advanced currentPage, so after
     * page 1 arrives this asks for page 2.
     */
    private fun loadMoreData() {
        if (OrderConstant.action_mine_client == mAction) {
            presenter.query_my_customer_list(mQuery_my_customer_list_request)
        } else {
            presenter.query_customer_list(mQueryCustomerListRequest)
        }
    }

    /**
     * Writes the keyword only into the request of the current mode; refreshData then sends it.
     */
    fun setLikeKey(input: String) {
        if (OrderConstant.action_mine_client == mAction) {
            mQuery_my_customer_list_request.likeKey = input
        } else {
            mQueryCustomerListRequest.likeKey = input
        }
    }

    override fun initListener() {
        super.initListener()
        val et_Client = findViewById<EditText>(R.id.et_Client)
        if (et_Client.visibility == View.VISIBLE) {
            // textChanges emits the field's current text as soon as it is subscribed. isFirstEmpty
            // swallows that value so it adds no request on top of the one from initView.
            et_Client.postDelayed({
                // Only the text left after a 300 ms pause triggers a query. Debounce delivers on
                // another scheduler, so observeOn returns to the main thread before the presenter
                // and views are touched.
                mSearchDisposable = et_Client.textChanges()
                        .map { it.toString() }
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { input ->
                            if (isFirstEmpty) {
                                isFirstEmpty = false
                            } else if (!isFirstEmpty) {
                                setLikeKey(input)
                                refreshData()

                            }
                        }
            }, 999)
        }

        // throttleFirst ignores further taps for one second after a tap, so the editor is not
        // opened twice.
        titleBar.rightView.clicks()
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    Launcher.with(this, EditClientActivity::class.java)
                            .executeForResult(REQ_CODE_ADD_CLIENT)
                }

        smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Load more may have been switched off by a short page, so a refresh turns it back
                // on.
                smartRefreshLayout.setEnableLoadMore(true)
                refreshData()
            }

        })

        // The tapped client goes back as the "MyClient" extra with RESULT_OK. The keyboard is
        // closed before the activity finishes.
        myClientAdapter.setOnItemClickListener { adapter, view, position ->
            val client = adapter.getItem(position) as MyClient
            if (client != null) {
                closeKeyBoard(et_Client)
                val intent = Intent()
                intent.putExtra("MyClient", client)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * The page number is read from the active request before it is updated. Page 1 replaces the
     * adapter data and later pages append to it.
     */
    override fun on_query_my_customer_list_callback(myClientList: List<MyClient>?) {
        var currentPage: Int
        if (OrderConstant.action_mine_client == mAction) {
            currentPage = mQuery_my_customer_list_request.currentPage
        } else {
            currentPage = mQueryCustomerListRequest.currentPage
        }
        if (currentPage == 1) {
            myClientAdapter.data.clear()
            myClientAdapter.setList(myClientList)
        } else {
            if (myClientList != null) {
                myClientAdapter.addData(myClientList)
            }
        }

        if (myClientList != null) {
            // 10 matches the page size set in refreshData. For example, a page with 7 items means
            // no further page, so load more is switched off.
            if (myClientList.size < 10) {
                smartRefreshLayout.setEnableLoadMore(false)
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false)
        }

        // A full first page of 10 items leaves currentPage at 2 with load more still enabled.
        currentPage++
        if (OrderConstant.action_mine_client == mAction) {
            mQuery_my_customer_list_request.currentPage = currentPage
        } else {
            mQueryCustomerListRequest.currentPage = currentPage
        }
        // Both indicators are finished no matter which gesture started the request.
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        // The empty layout is shown only when no rows remain after this response.
        if (myClientAdapter.data != null && myClientAdapter.data.isEmpty()) {
            myClientAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }

    override fun on_query_customer_list_callback(customerList: List<Customer>?) {
        // A null list is passed through so the shared callback disables load more.
        if (customerList == null) {
            on_query_my_customer_list_callback(null)
        } else {
            var myClientList = ArrayList<MyClient>()
            for (customer in customerList) {
                var myClient = MyClient()
                myClient.memberId = customer.memberId
                // memberIdentity is stored as the client's mobile number.
                myClient.customerMobile = customer.memberIdentity
                myClient.memberName = customer.memberName
                myClient.address = customer.address
                myClient.customerAddressLat = customer.customerAddressLat
                myClient.customerAddressLon = customer.customerAddressLon
                myClientList.add(myClient)
            }
            on_query_my_customer_list_callback(myClientList)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add-client screen reloads the list from page 1.
        if (Activity.RESULT_OK == resultCode && REQ_CODE_ADD_CLIENT == requestCode) {
            refreshData()
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_my_client;
    }
}
