package com.zs.recycle.mian.order.page.certificate;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.order.page.data.CertificateStatus;
import com.zs.recycle.mian.order.page.dataprovider.Query_evidence_list_request;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate;
import com.zs.recycle.mian.order.tax.dataprovider.Query_tax_payment_prove_list_request;

import java.util.List;

/**
 * 存证管理：订单存证与完税证明
 */
public interface CertificateStatusListContract {

    interface View extends IBaseView {
        void on_query_evidence_list_callback(List<CertificateStatus> certificateStatusList);

        void on_query_tax_payment_prove_list_callback(List<TaxPaymentCertificate> taxPaymentCertificateList);
    }

    interface Service {
        void query_evidence_list(Query_evidence_list_request query_evidence_list_request);

        /**
         * The service is the request's own.
         */
        void query_tax_payment_prove_list_request(Query_tax_payment_prove_list_request query_tax_payment_prove_list_request);
    }
}
