/*
 * Binds each MyDriver to the same row layout the client list uses, putting the driver name in the
 * name view and the driver mobile in the phone view.
 */
package com.zs.recycle.mian.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.order.data.MyDriver;

public class MyDriverAdapter extends BaseQuickAdapter<MyDriver, BaseViewHolder> {

    public MyDriverAdapter() {
        super(R.layout.row_client_recycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDriver item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);

        tvName.setText(item.getDriverName());
        tvPhone.setText(item.getDriverMobile());
    }
}
