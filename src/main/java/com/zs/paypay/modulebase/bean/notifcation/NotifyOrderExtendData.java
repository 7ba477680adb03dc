/*
 * Extends the NotifyData payload with more strings: withdrawal, transfer, creation, payment, close
 * and refund timestamps, a failure code, an original trade number, real-name authentication
 * details, notice fields, a terminal number and a card number. It also defines string constants
 * for notify type and status values. Parceling is layered: the parent's eight strings are written
 * and read first through super, and this class's strings follow in one fixed order.
 * NotificationData embeds instances of this class as a nested Parcelable.
 */
package com.zs.paypay.modulebase.bean.notifcation;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifyOrderExtendData extends NotifyData implements Parcelable {
    private String FORMAT_TITLE;
    private String FORMAT_CONTENT;
    private String cardNo;


    /**
     * These notify type values equal the PushMessageType strings of the same names, so comparing
     * against either constant gives the same result; the BATCHED_ variants are not in
     * PushMessageType.
     */
    public static final String DEPOSIT_STATUS_SYNC = "deposit_status_sync";
    public static final String BATCHED_WITHDRAWAL_STATUS_SYNC = "batched_withdrawal_status_sync";
    public static final String WITHDRAWAL_STATUS_SYNC = "withdrawal_status_sync";
    public static final String TRANSFER_STATUS_SYNC = "transfer_status_sync";
    //存款成功
    public static final String DEPOSIT_SUCCESS = "DEPOSIT_SUCCESS";
    //存款失败
    public static final String DEPOSIT_FAIL = "DEPOSIT_FAIL";
    //交易状态
    public static final String TRADE_STATUS_SYNC = "trade_status_sync";
    /**
     * SUCCESS holds lowercase "success", while status values such as TRADE_SUCCESS are uppercase.
     * String.equals is case-sensitive, so the two forms never match each other.
     */
    public static final String SUCCESS = "success";
    public static final String TRADE_SUCCESS = "TRADE_SUCCESS";
    //退款
    public static final String REFUND_STATUS_SYNC = "refund_status_sync";
    public static final String REFUND_SUCCESS = "REFUND_SUCCESS";
    public static final String REFUND_FAIL = "REFUND_FAIL";
    //取款
    public static final String WITHDRAWAL_SUCCESS = "WITHDRAWAL_SUCCESS";
    public static final String WITHDRAWAL_FAIL = "WITHDRAWAL_FAIL";
    //转账
    public static final String TRANSFER_SUCCESS = "TRANSFER_SUCCESS";
    public static final String TRANSFER_FAIL = "TRANSFER_FAIL";
    //自动存款成功
    public static final String AUTO_DEPOSIT_SUCCESS = "AUTO_DEPOSIT_SUCCESS";
    //交易关闭
    public static final String TRADE_CLOSED = "TRADE_CLOSED";
    //金额退货
    public static final String RETURN_TICKET = "RETURN_TICKET";

    /**
     * TRADE_FINISHED is an uppercase status value and is distinct from the lowercase
     * trade_status_sync notify type.
     */
    public static final String TRADE_FINISHED = "TRADE_FINISHED";
    public static final String BATCHED_TRANSFER_STATUS_SYNC = "batched_transfer_status_sync";
    public static final String BATCHED_REFUND_STATUS_SYNC = "batched_refund_status_sync";
    /**
     * The fields from here on are parceled after the parent's eight strings, in the order listed
     * in writeToParcel rather than in declaration order; cardNo, declared above, is written second
     * to last.
     */
    private String gmt_withdrawal;
    private String fail_code;
    private String gmt_transfer;
    /**
     * gmt_create and gmtCreate are two separate fields with separate accessors and separate parcel
     * slots, so setting one leaves the other unchanged.
     */
    private String gmt_create;
    private String gmt_payment;
    private String gmt_close;
    private String gmt_refund;
    private String orig_outer_trade_no;
    private String certNo;
    private String certName;
    private String memberId;
    private String authStatus;
    private String type;
    private String notifyNoticeType;
    /**
     * title and content are declared here, not in NotifyData, so a plain NotifyData object has
     * neither.
     */
    private String title;
    private String content;
    private String hotFlag;
    private String noticeId;
    private String gmtNotify;
    private String terminal_no;
    private String gmtCreate;
    /**
     * realNameAuthResult is camel case, unlike the snake_case sync type values above.
     */
    public static final String realNameAuthResult = "realNameAuthResult";
    /**
     * Both codes are Strings, not numbers, so compare them with equals against string values.
     */
    public static final String CERTIFICATE_VERIFICATION_FAIL = "1";
    public static final String CERTIFICATE_VERIFICATION_PASS = "2";

    public String getFORMAT_TITLE() {
        return FORMAT_TITLE;
    }

    public void setFORMAT_TITLE(String FORMAT_TITLE) {
        this.FORMAT_TITLE = FORMAT_TITLE;
    }

    public String getFORMAT_CONTENT() {
        return FORMAT_CONTENT;
    }

    public void setFORMAT_CONTENT(String FORMAT_CONTENT) {
        this.FORMAT_CONTENT = FORMAT_CONTENT;
    }

    /**
     * This accessor pair reads and writes the cardNo field, although the method names spell it
     * with a lowercase n.
     */
    public String getCardno() {
        return cardNo;
    }

    public void setCardno(String cardno) {
        this.cardNo = cardno;
    }

    public String getTerminal_no() {
        return terminal_no;
    }

    public void setTerminal_no(String terminal_no) {
        this.terminal_no = terminal_no;
    }

    public String getGmt_withdrawal() {
        return gmt_withdrawal;
    }

    public void setGmt_withdrawal(String gmt_withdrawal) {
        this.gmt_withdrawal = gmt_withdrawal;
    }

    public String getFail_code() {
        return fail_code;
    }

    public void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    public String getGmt_transfer() {
        return gmt_transfer;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getGmt_payment() {
        return gmt_payment;
    }

    public void setGmt_payment(String gmt_payment) {
        this.gmt_payment = gmt_payment;
    }

    public String getGmt_close() {
        return gmt_close;
    }

    public void setGmt_close(String gmt_close) {
        this.gmt_close = gmt_close;
    }

    public void setGmt_transfer(String gmt_transfer) {
        this.gmt_transfer = gmt_transfer;
    }

    public String getGmt_refund() {
        return gmt_refund;
    }

    public void setGmt_refund(String gmt_refund) {
        this.gmt_refund = gmt_refund;
    }

    public String getOrig_outer_trade_no() {
        return orig_outer_trade_no;
    }

    public void setOrig_outer_trade_no(String orig_outer_trade_no) {
        this.orig_outer_trade_no = orig_outer_trade_no;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNotifyNoticeType() {
        return notifyNoticeType;
    }

    public void setNotifyNoticeType(String notifyNoticeType) {
        this.notifyNoticeType = notifyNoticeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getGmtNotify() {
        return gmtNotify;
    }

    public void setGmtNotify(String gmtNotify) {
        this.gmtNotify = gmtNotify;
    }

    /**
     * Leaves every field null, including the inherited ones.
     */
    public NotifyOrderExtendData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent must be written first because the Parcel constructor calls super(in) before
        // reading anything here. The full layout is 8 inherited strings followed by 22 from this
        // class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.gmt_withdrawal);
        dest.writeString(this.fail_code);
        dest.writeString(this.gmt_transfer);
        dest.writeString(this.gmt_create);
        dest.writeString(this.gmt_payment);
        dest.writeString(this.gmt_close);
        dest.writeString(this.gmt_refund);
        dest.writeString(this.orig_outer_trade_no);
        dest.writeString(this.certNo);
        dest.writeString(this.certName);
        dest.writeString(this.memberId);
        dest.writeString(this.authStatus);
        dest.writeString(this.type);
        dest.writeString(this.notifyNoticeType);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.hotFlag);
        dest.writeString(this.noticeId);
        dest.writeString(this.gmtNotify);
        dest.writeString(this.terminal_no);
        // cardNo and gmtCreate fill the last two slots; a new parceled field must be appended at
        // the same position in both this method and the Parcel constructor.
        dest.writeString(this.cardNo);
        dest.writeString(this.gmtCreate);
    }

    protected NotifyOrderExtendData(Parcel in) {
        // super(in) consumes the first eight strings, which leaves the read position at
        // gmt_withdrawal.
        super(in);
        this.gmt_withdrawal = in.readString();
        this.fail_code = in.readString();
        this.gmt_transfer = in.readString();
        this.gmt_create = in.readString();
        this.gmt_payment = in.readString();
        this.gmt_close = in.readString();
        this.gmt_refund = in.readString();
        this.orig_outer_trade_no = in.readString();
        this.certNo = in.readString();
        this.certName = in.readString();
        this.memberId = in.readString();
        this.authStatus = in.readString();
        this.type = in.readString();
        this.notifyNoticeType = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.hotFlag = in.readString();
        this.noticeId = in.readString();
        this.gmtNotify = in.readString();
        this.terminal_no = in.readString();
        this.cardNo = in.readString();
        this.gmtCreate = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the object through the Parcel constructor, which also restores the NotifyData part,
     * so a NotificationData holding this object gets back every parceled field.
     */
    public static final Parcelable.Creator<NotifyOrderExtendData> CREATOR = new Parcelable.Creator<NotifyOrderExtendData>() {
        @Override
        public NotifyOrderExtendData createFromParcel(Parcel source) {
            return new NotifyOrderExtendData(source);
        }

        @Override
        public NotifyOrderExtendData[] newArray(int size) {
            return new NotifyOrderExtendData[size];
        }
    };
}
