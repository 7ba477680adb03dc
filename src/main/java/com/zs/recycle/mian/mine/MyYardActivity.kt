/*
 * Shows the user's yards in a paged list with pull-to-refresh and load-more. A tapped yard is
 * either returned to the caller or opened for editing. One request object holds the page number,
 * page size and search key. refreshData resets it to page 1, and the presenter's callback fills
 * the adapter and then advances the page, so load-more simply resends the same request. When the
 * activity is started with the select action, a tapped yard goes back as the result; otherwise
 * taps and the title bar's right button open EditYardActivity, and an OK result from it triggers a
 * refresh.
 */
package com.zs.recycle.mian.mine

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.mine.adapter.MyYardAdapter
import com.zs.recycle.mian.mine.contract.myyard.MyYardContract
import com.zs.recycle.mian.mine.data.MyYard
import com.zs.recycle.mian.mine.dataprovider.yard.Query_my_depository_list_request
import com.zs.recycle.mian.mine.presenter.MyYardPresenter
import com.zs.recycle.mian.order.OrderConstant

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class MyYardActivity:BaseNetWorkActivity<MyYardPresenter>(), MyYardContract.View{
    /**
     * Shared by refresh, load-more and search; its current page is always the next page to fetch,
     * because the callback bumps it after each response.
     */
    val mQuery_my_depository_list_request = Query_my_depository_list_request()

    lateinit var mMyYardAdapter: MyYardAdapter
    val REQ_CODE_EDIT_YARD = 111
    /**
     * Read from the launching intent; when it equals OrderConstant.action_select_my_yard, the list
     * is used to pick a yard rather than edit one.
     */
    var mAction:String? = null;

    override fun createPresenter(): MyYardPresenter {
        return MyYardPresenter(this )
    }

    override fun initView() {
        super.initView()

        findViewById<TitleBar>(R.id.titleBar).setTitle(  "我的货场" )
        findViewById<TitleBar>(R.id.titleBar).setRightText(  "新增地址" )
        findViewById<TitleBar>(R.id.titleBar).setRightVisible(true)
        findViewById<TitleBar>(R.id.titleBar).setRightTextSize( 16f )
        findViewById<TitleBar>(R.id.titleBar).setRightTextColor( ColorStateList.valueOf(ContextCompat.getColor(this,R.color.colorAccent))  )

        findViewById<EditText>(R.id.et_Client).setHint(  "请输入货场名称" )

        mAction = intent.getStringExtra("Action")
        // The search box is hidden here, so the text-watching block in initListener subscribes
        // only if the box is visible when that check runs.
        findViewById<EditText>(R.id.et_Client).visibility = View.GONE

        mMyYardAdapter =  MyYardAdapter(  )
        findViewById<RecyclerView>(R.id.recycleView).adapter = mMyYardAdapter

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)

        refreshData()

    }

    override fun initListener() {
        super.initListener()

        if( findViewById<EditText>(R.id.et_Client).visibility == View.VISIBLE ){
            // Subscribes after a 999 ms delay; the 300 ms debounce turns a burst of typing into
            // one search, which restarts at page 1 with the new key.
            findViewById<EditText>(R.id.et_Client).postDelayed({
                findViewById<EditText>(R.id.et_Client).textChanges()
                    .map { input -> input.toString() }
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { v ->
                        setLikeKey( v )
                        refreshData()
                    }
            }, 999 )
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No page change here: the callback already advanced the page, so this fetches the
                // next one, e.g. page 2 right after the first refresh.
                getPresenter().query_my_depository_list(  mQuery_my_depository_list_request )
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshData()
            }
        })

        findViewById<TitleBar>(R.id.titleBar).rightView.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // throttleFirst drops extra taps within one second so only one editor opens; no
                // yard is passed, so the editor starts empty.
                Launcher.with(this, EditYardActivity::class.java).executeForResult( REQ_CODE_EDIT_YARD )
            }

        mMyYardAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val  myYard = adapter.getItem(position) as MyYard
                // In select mode the yard goes back to the caller as the "myYard" extra and this
                // screen closes; otherwise the same extra is passed to the editor.
                if(  OrderConstant.action_select_my_yard ==  mAction  ){
                    val intent = Intent()
                    intent.putExtra("myYard", myYard )
                    setResult( Activity.RESULT_OK,intent)
                    finish()
                }else{
                    Launcher.with(this@MyYardActivity, EditYardActivity::class.java)
                        .putExtra("myYard",myYard).executeForResult( REQ_CODE_EDIT_YARD )
                }
            }
        })
    }

    internal   fun setLikeKey(  input : String) {
        mQuery_my_depository_list_request.setLikeKey( input )
    }

    /**
     * Always restarts at page 1 with 10 rows per page, with load-more on again; the callback
     * treats page 1 as a full replace.
     */
    internal    fun  refreshData(){
        mQuery_my_depository_list_request.setCurrentPage( 1 )
        mQuery_my_depository_list_request.setPageSize( 10 )
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)

        getPresenter().query_my_depository_list(  mQuery_my_depository_list_request  )
    }

    override fun on_query_my_depository_list_callback(myYardList:List<MyYard>?){
        // Page 1 means this answers refreshData, so the old rows are dropped and replaced by the
        // new list.
        if( mQuery_my_depository_list_request.getCurrentPage() == 1  ){
            mMyYardAdapter.data.clear()
            mMyYardAdapter.notifyDataSetChanged()
            mMyYardAdapter.setList(    myYardList )
        }else{
            if(  myYardList != null ){
                mMyYardAdapter.addData(  myYardList  )
            }
            // A short page marks the end: e.g. 4 rows on page 2 disables load-more; a null list
            // appends nothing and leaves load-more on.
            if(  myYardList != null && myYardList.size < 10 ) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
            }
        }

        // Runs for every response, null included, so after a refresh the page goes from 1 to 2 and
        // the next load-more asks for page 2.
        mQuery_my_depository_list_request.setCurrentPage(   mQuery_my_depository_list_request.getCurrentPage() + 1 )
        // Both are finished because this one callback answers refresh and load-more alike.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // The empty view is set only when the adapter holds no rows after this response.
        if( mMyYardAdapter.data?.isEmpty() == true ){
            mMyYardAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the editor refreshes; a cancelled edit leaves the list as it is.
        if( Activity.RESULT_OK == resultCode  ){
            if(  requestCode == REQ_CODE_EDIT_YARD ){
                refreshData();
            }
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_my_client
    }

}
