package com.zs.recycle.mian.order.tax

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.order.page.certificate.CertificateStatusListContract
import com.zs.recycle.mian.order.page.certificate.CertificateStatusListPresenter
import com.zs.recycle.mian.order.page.certificate.PayTaxesCertificateAdapter
import com.zs.recycle.mian.order.page.data.CertificateStatus
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_payment_prove_list_request

/**
 * 纳税凭证列表：分页查看我上传的纳税凭证，点击查看凭证详情
 */
class TaxPaymentCertificateListActivity : BaseNetWorkActivity<CertificateStatusListPresenter>(),
    CertificateStatusListContract.View {
    private val mPayTaxesCertificateAdapter = PayTaxesCertificateAdapter()
    private val mQuery_tax_payment_prove_list_request = Query_tax_payment_prove_list_request()

    override fun createPresenter(): CertificateStatusListPresenter {
        return CertificateStatusListPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("纳税凭证")
        val recycleView: RecyclerView = findViewById(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(this)
        recycleView.adapter = mPayTaxesCertificateAdapter
        refreshData()
    }

    override fun initListener() {
        super.initListener()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.query_tax_payment_prove_list_request(mQuery_tax_payment_prove_list_request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                refreshData()
            }
        })

        mPayTaxesCertificateAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val taxPaymentCertificate = adapter.getItem(position) as TaxPaymentCertificate
                Launcher.with(this@TaxPaymentCertificateListActivity, UploadTaxPaymentCertificateActivity::class.java)
                    .putExtra("TaxPaymentCertificate", taxPaymentCertificate).execute()
            }
        })
    }

    private fun refreshData() {
        mQuery_tax_payment_prove_list_request.currentPage = 1
        mQuery_tax_payment_prove_list_request.pageSize = 10
        presenter.query_tax_payment_prove_list_request(mQuery_tax_payment_prove_list_request)
    }

    override fun on_query_evidence_list_callback(certificateStatusList: List<CertificateStatus>?) {
    }

    override fun on_query_tax_payment_prove_list_callback(taxPaymentCertificateList: List<TaxPaymentCertificate>?) {
        // Page 1 replaces the rows, later pages are appended; a page shorter than 10 is the last.
        if (mQuery_tax_payment_prove_list_request.currentPage == 1) {
            mPayTaxesCertificateAdapter.setList(taxPaymentCertificateList)
        } else if (taxPaymentCertificateList != null) {
            mPayTaxesCertificateAdapter.addData(taxPaymentCertificateList)
        }
        val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        if (taxPaymentCertificateList != null && taxPaymentCertificateList.size < 10) {
            smartRefreshLayout.setEnableLoadMore(false)
        }
        mQuery_tax_payment_prove_list_request.currentPage++
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
        if (mPayTaxesCertificateAdapter.data.isEmpty()) {
            mPayTaxesCertificateAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }
}
