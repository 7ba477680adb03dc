/*
 * String constants for message type values received with push notifications. HistoryMessage
 * compares its messageType against CONSUMPTION, DEPOSIT, WITHDRAW and TRANSFER to mark order rows.
 */
package com.zs.paypay.modulebase.bean.message;

public interface PushMessageType {

    String NOTICE = "notice";

    String TRADE_STATUS_SYNC = "trade_status_sync";
    String WITHDRAWAL_STATUS_SYNC = "withdrawal_status_sync";
    String TRANSFER_STATUS_SYNC = "transfer_status_sync";
    String DEPOSIT_STATUS_SYNC = "deposit_status_sync";
    String NEW_NOTICE_SYNC = "new_notice_sync";
    String CONSUMPTION = "consumption";
    String WITHDRAW = "withdraw";
    String TRANSFER = "transfer";
    String DEPOSIT = "deposit";

    String PHOTOCOPIES_AUDIT_SYNC = "photocopies_audit_sync";
    String TRANSFER_AUTH_STATUS_SYNC = "transfer_auth_status_sync";

    String PHOTOCOPIES = "photocopies";
    String ACTIVITIES = "activities";

    /**
     * Category codes; HistoryMessage matches TRADE against its categoryCode while ignoring case.
     */
    interface MessageType {
        String TRADE="trade";
        String SYSTEM="system";
        String OTHER="other";
    }


}
