/*
 * Binds each MyClient to a row_client_recycle row. The row shows the name, a phone text that
 * carries a formatted address on a second line when one exists, and a status label that appears
 * only for clients whose user id is 0.
 */
package com.zs.recycle.mian.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.utils.AddressUtils;

public class MyClientAdapter extends BaseQuickAdapter<MyClient, BaseViewHolder> {
    private boolean showPhone;
    private boolean showAddress;

    public void setShowPhone(boolean show) {
        showPhone = show;
    }

    public void setShowAddress(boolean show) {
        showAddress = show;
    }

    public MyClientAdapter() {
        super(R.layout.row_client_recycle);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClient item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvStatus = helper.getView(R.id.status);

        tvName.setText(item.getName());


        String phone = item.getPhone();

        String address = item.getAddress();
        // A null or empty address leaves the phone text as it is. Otherwise a null phone becomes
        // an empty string first, so the result starts with the line break instead of the word
        // null.
        if (!TextUtils.isEmpty(address)) {
            CharSequence addressData = AddressUtils.INSTANCE.getData(address);
            // The address goes on a second line of the phone view.
            phone = (phone == null ? "" : phone) + "\n" + addressData;
        }

        tvPhone.setText(phone);

        int userId = item.getUserId();
        // Both branches set visibility because row views are recycled, so a label shown for one
        // client would otherwise stay on for the next.
        if (userId == 0) {
            tvStatus.setText("临时客户");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }

    }

}
