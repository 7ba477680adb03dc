/*
 * Shows a paged, pull-to-refresh list of certificate status records. The presenter is asked for
 * pages through one reusable request object whose currentPage is the page to fetch next.
 * refreshData resets it to 1, load-more sends it as it is, and the list callback advances it by
 * one after every response. The callback replaces the adapter's data on page 1 and appends
 * otherwise. It stops load-more when a page holds fewer than 10 items, and pulling to refresh
 * turns load-more back on.
 */
package com.zs.recycle.mian.order.page.certificate

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.order.page.adapter.CertificateStatusAdapter
import com.zs.recycle.mian.order.page.data.CertificateStatus
import com.zs.recycle.mian.order.page.dataprovider.Query_evidence_list_request
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate

class OrderCertificateFragment : BaseNetWorkFragment<CertificateStatusListPresenter>(), CertificateStatusListContract.View {

    override fun createPresenter(): CertificateStatusListPresenter {
        return CertificateStatusListPresenter(this)
    }

    override fun getLayoutResID(): Int {
        return R.layout.layout_smart_refresh_recycleview_titlebar
    }


    companion object {
        fun newInstance(): OrderCertificateFragment {
            val args = Bundle()
            val fragment = OrderCertificateFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The adapter and the request both live as long as the fragment; the request carries the
     * paging state from one call to the next.
     */
    val mCertificateStatusAdapter = CertificateStatusAdapter()
    val mQuery_evidence_list_request = Query_evidence_list_request()


    override fun initView() {
        super.initView()

        val titleBar: TitleBar = requireView().findViewById(R.id.titleBar)
        // The shared layout includes a title bar, which this page hides.
        titleBar.visibility = View.GONE


        requireView().findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recycleView).adapter = mCertificateStatusAdapter
        // The first load runs as soon as the list is set up.
        refreshData()
    }

    override fun initListener() {
        super.initListener()

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {

                presenter.query_evidence_list(mQuery_evidence_list_request)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

                // Re-enabled because a short earlier page may have turned load-more off.
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)

                refreshData()

            }
        })

    }

    private fun refreshData() {
        // pageSize must stay in step with the 10 checked in the callback, which treats any shorter
        // page as the last one.
        mQuery_evidence_list_request.currentPage = 1
        mQuery_evidence_list_request.pageSize = 10
        presenter.query_evidence_list(mQuery_evidence_list_request)
    }


    /**
     * 查询证明
     */
    override fun on_query_evidence_list_callback(certificateStatusList: List<CertificateStatus>?) {


        // currentPage here is still the page just requested, because it is only advanced at the
        // end of this method.
        if (mQuery_evidence_list_request.currentPage == 1) {
            //清空数据重置
            mCertificateStatusAdapter.data.clear()
            mCertificateStatusAdapter.notifyDataSetChanged()
            mCertificateStatusAdapter.setList(certificateStatusList)
        } else {

            if (certificateStatusList != null) mCertificateStatusAdapter.addData(certificateStatusList)
        }

        if (certificateStatusList != null) {
            if (certificateStatusList.size < 10) {

                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
            }

        }

        // Advanced even when the list is null. A refresh followed by a load-more asks for page 1,
        // then page 2. If page 2 returns 7 items, load-more is disabled and currentPage becomes 3.
        mQuery_evidence_list_request.currentPage = mQuery_evidence_list_request.currentPage + 1
        // Both indicators are closed, whichever action started the request.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()

        // The empty view is installed only when no rows remain after this response.
        if (mCertificateStatusAdapter.data.isEmpty()) {
            mCertificateStatusAdapter.setEmptyView(R.layout.view_layout_empty)
        }


    }

    /**
     * Tax-payment results belong to the other certificate page, so this callback does nothing
     * here.
     */
    override fun on_query_tax_payment_prove_list_callback(taxPaymentCertificateList: List<TaxPaymentCertificate>?) {
    }


}
