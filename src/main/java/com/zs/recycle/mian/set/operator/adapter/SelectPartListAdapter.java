/*
 * Binds each Part to the same row_part_permission layout used for permissions, showing its role
 * name and a checkbox icon drawn from its select flag.
 */
package com.zs.recycle.mian.set.operator.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.set.operator.data.Part;

public class SelectPartListAdapter extends BaseQuickAdapter<Part, BaseViewHolder> {

    public SelectPartListAdapter() {
        super(R.layout.row_part_permission);
    }

    @Override
    protected void convert(BaseViewHolder helper, Part item) {
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        final TextView tvName = helper.getView(R.id.tvName);
        tvName.setText(item.getRoleName());
        // Setting the icon in both branches keeps recycled rows from showing a stale selection. A
        // changed flag appears only after the row is bound again.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.checkout_checked);
        } else {
            ivSelect.setImageResource(R.drawable.checkbox_default);
        }
    }
}
