package com.zs.recycle.mian.message.data;

/**
 * One message of the message centre. msgType "order" points at the order msgSkipId, "invoice" at
 * the received invoices.
 */
public class Message {

    private String msgTitle;//标题
    private String msgContent;//内容
    private String msgType;//类型 order / invoice
    private String msgSkipId;//跳转的订单号
    private String gmtCreate;//时间

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgSkipId() {
        return msgSkipId;
    }

    public void setMsgSkipId(String msgSkipId) {
        this.msgSkipId = msgSkipId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
