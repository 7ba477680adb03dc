package com.zs.recycle.mian.order.tax.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal;
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_summary_list_request;

import java.util.List;

/**
 * 纳税凭证管理：按月汇总
 */
public interface TaxPaymentCertificateContract {

    interface View extends IBaseView {
        void on_query_tax_summary_list_callback(List<TaxPaymentCertificateTotal> taxPaymentCertificateTotalList);
    }

    interface Service {
        void query_tax_summary_list(Query_tax_summary_list_request request);
    }
}
