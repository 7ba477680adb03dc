/*
 * Lists the current member's tax summary entries and links to screens for uploading and browsing
 * tax payment certificates. One query request, filled with the member id from LocalUser, is sent
 * by refreshData through the presenter. on_query_tax_summary_list_callback puts the results into
 * the adapter and stops the refresh indicator. The list reloads on first display, on
 * pull-to-refresh, and when the upload screen returns RESULT_OK for request code 111; load-more is
 * turned off.
 */
package com.zs.recycle.mian.order.tax

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.NumberUtils
import com.zs.recycle.mian.order.tax.adapter.TaxPaymentCertificateTotalAdapter
import com.zs.recycle.mian.order.tax.contract.TaxPaymentCertificateContract
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_summary_list_request
import com.zs.recycle.mian.order.tax.presenter.TaxPaymentCertificatePresenter

import java.util.concurrent.TimeUnit

class ManageTaxPaymentCertificateActivity : BaseNetWorkActivity<TaxPaymentCertificatePresenter>(),
    TaxPaymentCertificateContract.View {
    /**
     * A single request object is reused by every refresh, so the memberId set once in initView
     * carries into all later queries.
     */
    private var mQuery_tax_summary_list_request = Query_tax_summary_list_request()
    private var mTaxPaymentCertificateTotalAdapter = TaxPaymentCertificateTotalAdapter()
    override fun createPresenter(): TaxPaymentCertificatePresenter {
        return TaxPaymentCertificatePresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_manage_tax_payment_certificate
    }

    override fun initView() {
        super.initView()

        var localUser = LocalUser.getLocalUser()
        val memberId = localUser.memberId
        // The member id is only copied when it is non-empty; otherwise the request keeps the
        // memberId it was created with.
        if (!TextUtils.isEmpty(memberId)) {
            mQuery_tax_summary_list_request.memberId = NumberUtils.strToInt(memberId)
        }

        var recycleView:RecyclerView = findViewById(R.id.recycleView)
        recycleView.adapter = mTaxPaymentCertificateTotalAdapter
        recycleView.layoutManager = LinearLayoutManager(this)
        var smartRefreshLayout:SmartRefreshLayout = findViewById(R.id.smartRefreshLayout)
        // Only pull-to-refresh is active, because the query fetches the whole summary list at
        // once.
        smartRefreshLayout.setEnableLoadMore(false)
        // The first load runs after the adapter and layout manager are attached, so the callback
        // has a list to fill.
        refreshData()
    }

    private fun refreshData(){
        presenter.query_tax_summary_list(mQuery_tax_summary_list_request)
    }

    override fun initListener() {
        super.initListener()

        // The upload screen is opened for a result so that onActivityResult can reload the
        // summaries after a successful upload.
        findViewById<TextView>(R.id.upload_TaxPaymentCertificate).let{it->
            it.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { _ ->
                    Launcher.with(this,UploadTaxPaymentCertificateActivity::class.java).
                    executeForResult(REQ_CODE_UPLOAD_TAX_PAYMENT_CERTIFICATE)
                }
        }

        // The list screen is started without a result request, so coming back from it does not
        // reload the summaries.
        findViewById<TextView>(R.id.look_TaxPaymentCertificate).let{it->
            it.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { _ ->
                    Launcher.with(this,TaxPaymentCertificateListActivity::class.java).execute()
                }
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).let{
          it.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
              override fun onRefresh(refreshLayout: RefreshLayout) {
                  refreshData()
              }

              // The load-more callback does nothing here.
              override fun onLoadMore(refreshLayout: RefreshLayout) {
              }
          })
        }

    }

    /**
     * Replaces the whole list with the results. Finishing both refresh and load-more stops the
     * indicator whichever gesture started the query.
     */
    override fun on_query_tax_summary_list_callback(taxPaymentCertificateTotalList: MutableList<TaxPaymentCertificateTotal>?) {
        mTaxPaymentCertificateTotalAdapter.setList(taxPaymentCertificateTotalList)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: a cancelled upload or a result for any other request code leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_UPLOAD_TAX_PAYMENT_CERTIFICATE) {
            refreshData()
        }
    }

    /**
     * Matched in onActivityResult; for example, the upload screen returning RESULT_OK with code
     * 111 triggers refreshData.
     */
    val REQ_CODE_UPLOAD_TAX_PAYMENT_CERTIFICATE = 111
}
