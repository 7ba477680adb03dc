/*
 * Binds each OperatorAccount to a row_operator_account row. The row shows the login name, the
 * operate name as the role text, and the related roles joined into one department line.
 */
package com.zs.recycle.mian.set.operator.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.set.operator.data.OperatorAccount;
import com.zs.recycle.mian.set.operator.data.Part;

import java.util.List;

public class OperatorAccountListAdapter extends BaseQuickAdapter<OperatorAccount, BaseViewHolder> {

    public OperatorAccountListAdapter() {
        super(R.layout.row_operator_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperatorAccount item) {
        final TextView tvName = helper.getView(R.id.tvName);//姓名
        final TextView tvPhone = helper.getView(R.id.tvPhone);//登录手机
        final IconTextRow itPartName = helper.getView(R.id.itPartName);//所属角色
        final IconTextRow itPart = helper.getView(R.id.itPart);//所属部门
        tvName.setText(item.getLoginName());
        itPartName.setRightText(item.getOperateName());
        // 所属部门
        List<Part> parts = item.getRelationRoles();
        StringBuilder roleNames = new StringBuilder();
        if (parts != null && !parts.isEmpty()) {
            int length = parts.size();
            for (int i = 0; i < length; i++) {
                roleNames.append(parts.get(i).getRoleName());
                if (i != length - 1) {
                    roleNames.append("、");
                }
            }
        }
        itPart.setRightText(roleNames.toString());

    }
}
