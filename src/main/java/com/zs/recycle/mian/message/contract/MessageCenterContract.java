package com.zs.recycle.mian.message.contract;

import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.message.data.Message;
import com.zs.recycle.mian.message.dataprovider.Query_message_list_request;

import java.util.List;

/**
 * The member's messages, one page per call; the home screens reuse it for their latest message.
 */
public interface MessageCenterContract {

    interface View extends IBaseView {
        void on_query_message_list_callback(List<Message> messageList);//消息列表
    }

    interface Service {
        void query_message_list(Query_message_list_request request);//消息列表
    }
}
