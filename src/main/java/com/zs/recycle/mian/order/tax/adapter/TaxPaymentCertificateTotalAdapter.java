package com.zs.recycle.mian.order.tax.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.utils.FinanceUtil;
import com.zs.recycle.mian.order.tax.data.TaxPaymentCertificateTotal;

/**
 * Rows of the tax certificate summary: one month, its totals and its number of certificates.
 */
public class TaxPaymentCertificateTotalAdapter extends BaseQuickAdapter<TaxPaymentCertificateTotal, BaseViewHolder> {

    public TaxPaymentCertificateTotalAdapter() {
        super(R.layout.row_tax_payment_certificate_total);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaxPaymentCertificateTotal item) {
        TextView month = helper.getView(R.id.tv_month);
        TextView amount = helper.getView(R.id.tv_amount);
        TextView deductibleAmount = helper.getView(R.id.tv_deductible_amount);
        TextView count = helper.getView(R.id.tv_count);

        month.setText(item.getMonth());
        amount.setText("缴纳金额合计: " + FinanceUtil.formatWithScale(item.getAmount()) + "元");
        deductibleAmount.setText("可抵扣金额合计: " + FinanceUtil.formatWithScale(item.getDeductibleAmount()) + "元");
        count.setText("凭证数: " + item.getCount());
    }
}
