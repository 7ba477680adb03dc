package com.zs.recycle.mian.order.page.certificate;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.utils.FinanceUtil;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificate;

/**
 * Rows of the tax payment proofs: number, paid and deductible amounts, upload time.
 */
public class PayTaxesCertificateAdapter extends BaseQuickAdapter<TaxPaymentCertificate, BaseViewHolder> {

    public PayTaxesCertificateAdapter() {
        super(R.layout.row_pay_taxes_certificate);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaxPaymentCertificate item) {
        TextView taxPaymentNo = helper.getView(R.id.taxPaymentNo);
        TextView amount = helper.getView(R.id.amount);
        TextView deductibleAmount = helper.getView(R.id.deductibleAmount);
        TextView gmtCreate = helper.getView(R.id.gmtCreate);

        taxPaymentNo.setText("凭证号码: " + item.getTaxPaymentNo());
        amount.setText("缴纳金额: " + FinanceUtil.formatWithScale(item.getAmount()) + "元");
        deductibleAmount.setText("可抵扣金额: " + FinanceUtil.formatWithScale(item.getDeductibleAmount()) + "元");
        gmtCreate.setText("上传时间: " + item.getGmtCreate());
    }
}
