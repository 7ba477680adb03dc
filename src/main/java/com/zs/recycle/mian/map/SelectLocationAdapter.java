package com.zs.recycle.mian.map;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;

/**
 * 选择地点的列表：名称、地址，选中的一行显示标记
 */
public class SelectLocationAdapter extends BaseQuickAdapter<SelectLocation, BaseViewHolder> {

    public SelectLocationAdapter() {
        super(R.layout.row_select_location);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLocation item) {
        helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? "-" : item.getName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.getView(R.id.iv_select).setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
    }
}
