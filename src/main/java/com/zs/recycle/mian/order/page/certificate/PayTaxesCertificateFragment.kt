/*
 * Shows a paged, pull-to-refresh list of tax-payment certificates. It loads them through the same
 * presenter type as the evidence list, but with the tax-payment request and callback. A single
 * request object, given its service name once in initView, holds the next page to fetch.
 * refreshData resets it to page 1 with 10 items per page, load-more reuses it, and each callback
 * moves it on by one. Page 1 results replace the list and later pages are appended; a page of
 * fewer than 10 items disables load-more until the next refresh.
 */
package com.zs.recycle.mian.order.page.certificate

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.recycle.mian.order.page.data.CertificateStatus
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_payment_prove_list_request

class PayTaxesCertificateFragment : BaseNetWorkFragment<CertificateStatusListPresenter>(), CertificateStatusListContract.View {

    override fun createPresenter(): CertificateStatusListPresenter {
        return CertificateStatusListPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_pay_taxed_certificate
    }


    companion object {
        fun newInstance(): PayTaxesCertificateFragment {
            val args = Bundle()
            val fragment = PayTaxesCertificateFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The adapter and the request persist for the fragment's lifetime, so paging state survives
     * between pulls.
     */
    val mPayTaxesCertificateAdapter = PayTaxesCertificateAdapter()
    val mQuery_tax_payment_prove_list_request = Query_tax_payment_prove_list_request()

    override fun initView() {
        super.initView()

        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = mPayTaxesCertificateAdapter

        // Set before the first request and never changed afterwards, so every request from this
        // page carries this service name.
        mQuery_tax_payment_prove_list_request.service = "query_tax_payment_prove_list_evidence"
        refreshData()
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                presenter.query_tax_payment_prove_list_request(mQuery_tax_payment_prove_list_request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Turns load-more back on in case the last short page disabled it.
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)

                refreshData()

            }
        })

    }

    private fun refreshData() {
        // The 10 here matches the threshold in the callback. With 23 items, the pages come back as
        // 10, 10 and 3, and the third page disables load-more.
        mQuery_tax_payment_prove_list_request.currentPage = 1
        mQuery_tax_payment_prove_list_request.pageSize = 10
        presenter.query_tax_payment_prove_list_request(mQuery_tax_payment_prove_list_request)
    }

    /**
     * Evidence-list results aren't used by this page.
     */
    override fun on_query_evidence_list_callback(certificateStatusList: List<CertificateStatus>?) {

    }

    override fun on_query_tax_payment_prove_list_callback(taxPaymentCertificateList: List<TaxPaymentCertificate>?) {

        // Checked before the increment below, so a value of 1 means this response is the first
        // page.
        if (mQuery_tax_payment_prove_list_request.currentPage == 1) {
            //清空数据重置
            mPayTaxesCertificateAdapter.data.clear()
            mPayTaxesCertificateAdapter.notifyDataSetChanged()
            mPayTaxesCertificateAdapter.setList(taxPaymentCertificateList)
        } else {
            // A null later page adds nothing, but currentPage is still advanced below.
            if (taxPaymentCertificateList != null) mPayTaxesCertificateAdapter.addData(taxPaymentCertificateList)
        }

        if (taxPaymentCertificateList != null) {
            if (taxPaymentCertificateList.size < 10) {

                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
            }

        }

        mQuery_tax_payment_prove_list_request.currentPage = mQuery_tax_payment_prove_list_request.currentPage + 1
        // Ends whichever indicator, refresh or load-more, is showing.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // The empty view appears only when the list has no rows after this response.
        if (mPayTaxesCertificateAdapter.data.isEmpty()) {
            mPayTaxesCertificateAdapter.setEmptyView(R.layout.view_layout_empty)
        }
    }


}
