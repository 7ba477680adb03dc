/*
 * String keys for notification payload entries. Each key equals the name of a field in NotifyData
 * or NotifyOrderExtendData; for example, CARDNO is "cardNo" and FORMAT_TITLE keeps its uppercase
 * spelling.
 */
package com.zs.paypay.modulebase.bean.notifcation;

public interface NotifyDataKey {
    String NOTIFY_TYPE = "notify_type";
    String TITLE ="title";
    String CONTENT ="content";
    String FORMAT_TITLE ="FORMAT_TITLE";
    String FORMAT_CONTENT ="FORMAT_CONTENT";
    String AMOUNT ="amount";
    String ROLE ="role";
    String OUTER_TRADE_NO ="outer_trade_no";
    String INNER_TRADE_NO ="inner_trade_no";
    String NOTIFY_CREATE ="notify_create";
    String FAIL_REASON ="fail_reason";
    String STATUS ="status";
    String CARDNO ="cardNo";
    String noticeId="noticeId";
    String notifyNoticeType="notifyNoticeType";
    String hotFlag="hotFlag";
    String gmtNotify="gmtNotify";
    String terminal_no="terminal_no";
    /**
     * Keys for a real-name authentication result; each one matches a field of
     * NotifyOrderExtendData, which also holds the constant realNameAuthResult.
     */
    interface RealNameAuthResult{
        String certNo="certNo";
        String certName="certName";
        String memberId="memberId";
        String authStatus="authStatus";
        String type="type";
    }

}
