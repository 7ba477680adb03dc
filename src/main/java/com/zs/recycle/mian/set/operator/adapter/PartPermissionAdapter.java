/*
 * Binds each PartPermission to a row_part_permission row with its name and a checkbox icon that
 * reflects its select flag.
 */
package com.zs.recycle.mian.set.operator.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.set.operator.data.PartPermission;

public class PartPermissionAdapter extends BaseQuickAdapter<PartPermission, BaseViewHolder> {

    public PartPermissionAdapter() {
        super(R.layout.row_part_permission);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartPermission item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        final TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getName());
        // Both branches set the icon, so a recycled row never shows the previous item's checked
        // state. The row shows the flag as it was at bind time and changes only when it is bound
        // again.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.checkout_checked);
        } else {
            ivSelect.setImageResource(R.drawable.checkbox_default);
        }
    }
}
