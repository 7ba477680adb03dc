package com.zs.recycle.mian.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recycle.zz.R;
import com.zs.recycle.mian.message.data.Message;

/**
 * Shows one message per row: title, content and time.
 */
public class MessageCenterAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    public MessageCenterAdapter() {
        super(R.layout.row_message_center);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        helper.setText(R.id.tvTitle, item.getMsgTitle());
        helper.setText(R.id.tvContent, item.getMsgContent());
        helper.setText(R.id.tvTime, item.getGmtCreate());
    }
}
