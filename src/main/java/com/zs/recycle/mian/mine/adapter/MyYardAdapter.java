package com.zs.recycle.mian.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.mine.data.MyYard;
import com.zs.recycle.mian.utils.AddressUtils;

/**
 * Binds MyYard rows to row_my_yard: the yard name, then its address (place name and detail).
 */
public class MyYardAdapter extends BaseQuickAdapter<MyYard, BaseViewHolder> {

    public MyYardAdapter() {
        super(R.layout.row_my_yard);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyYard item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_address, AddressUtils.INSTANCE.getData(item.getAddress()));
    }
}
