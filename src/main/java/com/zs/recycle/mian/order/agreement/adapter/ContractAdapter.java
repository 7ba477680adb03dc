/*
 * Binds each Contract to a row_contract row: an optional checkbox, the name of the other party as
 * seen by the signed-in member, the contract number and the creation time.
 */
package com.zs.recycle.mian.order.agreement.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.order.agreement.data.Contract;

public class ContractAdapter extends BaseQuickAdapter<Contract, BaseViewHolder> {

    /**
     * Read on every bind, so rows already on screen change only after they are bound again.
     */
    public boolean showCheckbox = false;

    public ContractAdapter() {
        super(R.layout.row_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contract item) {
        CheckBox checkbox = helper.getView(R.id.checkbox);
        TextView tvName = helper.getView(R.id.tv_name);
        IconTextRow itRowContractNo = helper.getView(R.id.it_row_contract_no);
        IconTextRow itRowTime = helper.getView(R.id.it_row_time);

        if (showCheckbox)
            checkbox.setVisibility(View.VISIBLE);
        else
            checkbox.setVisibility(View.GONE);

        String memberId = LocalUser.getLocalUser().getMemberId();
        if (!TextUtils.isEmpty(memberId)) {
            // The local member id is compared as text with the first party id, ignoring case. For
            // member "42" and first party 42 the second party name is shown; otherwise the first
            // party name is shown. With no local member id the name view is not set.
            if (memberId.equalsIgnoreCase(String.valueOf(item.getFirstPartyMemberId())))
                tvName.setText(item.getSecondPartyMemberName());
            else
                tvName.setText(item.getFirstPartyMemberName());
        }

        itRowContractNo.setRightText(item.getContractNo());
        itRowTime.setRightText(item.getGmtCreate());

    }
}
