package com.zs.recycle.mian.set.operator.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.set.operator.data.Part;

/**
 * Shows one role per row with its name, permission text and a first-character badge.
 */
public class PartListAdapter extends BaseQuickAdapter<Part, BaseViewHolder> {

    public PartListAdapter() {
        super(R.layout.row_part_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Part item) {
        TextView tvPermission = helper.getView(R.id.tvPermission);
        TextView tvPartName = helper.getView(R.id.partName);
        TextView tvFirst = helper.getView(R.id.tvFirst);
        //头像
        String partName = item.getRoleName();
        // The badge takes the first character when the name is non-empty, and is cleared otherwise
        // so a recycled row keeps no text.
        if (!TextUtils.isEmpty(partName)) {
            tvFirst.setText(item.getRoleName().substring(0, 1));
        } else {
            tvFirst.setText("");
        }
        // 部门名称
        tvPartName.setText(item.getRoleName());
        tvPermission.setText(item.getPermission());

    }
}
