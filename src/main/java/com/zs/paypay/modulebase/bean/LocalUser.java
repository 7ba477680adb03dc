/*
 * Keeps the signed-in user as one process-wide LocalUser, restored lazily from a JSON string in
 * Preference and written back with Gson whenever the user is set or cleared. getLocalUser builds
 * that instance on first call. setUser and loginOut persist their change, and loginOut also drops
 * the cached instance so the next getLocalUser re-reads what was just saved. The accessors derive
 * login state, identity, administrator and real-name flags from the held User, giving "" or false
 * when none is held.
 */
package com.zs.paypay.modulebase.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zs.paypay.modulebase.base.App;
import com.zs.paypay.modulebase.utils.Preference;

public class LocalUser implements Parcelable {

    /**
     * Compared case-insensitively with User.getRealStatus in isRealName.
     */
    public static final String REAL_NAME_STATUS_YES = "1";
    private User mUser;
    private static final String REAL_NAME_STATUS_NO = "0";
    private static LocalUser sLocalUser;
    private String accountNum;

    public static LocalUser getLocalUser() {
        if (sLocalUser == null) {
            sLocalUser = loadFromPreference();
        }
        return sLocalUser;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * With nothing stored this returns an empty LocalUser, so callers get an instance whose
     * isLogin is false instead of null.
     */
    private static LocalUser loadFromPreference() {
        String userJson = Preference.get().getUserJson();
        if (!TextUtils.isEmpty(userJson)) {
            Gson gson = new Gson();
            return gson.fromJson(userJson, LocalUser.class);
        }
        return new LocalUser();
    }

    public boolean isLogin() {
        // A user whose token is null or empty counts as logged out.
        return mUser != null && !TextUtils.isEmpty(mUser.getLoginToken());
    }

    public void setAccount(String account) {
        accountNum = account;
    }

    /**
     * 账号
     */
    public String getAccount() {
        // Reads memberIdentity from the user, not accountNum; the value given to setAccount comes
        // back only through getAccountNum.
        return getUser() == null ? "" : getUser().getMemberIdentity();
    }

    public String getMemberId() {
        return getUser() == null ? "" : getUser().getMemberId();
    }

    public String getHeadPortrait() {
        return "";
    }

    public String getHideNameNoSplit() {
        return "";
    }

    public boolean isDefaultAdministrators() {
        if (mUser == null) {
            return false;
        }
        // Both "Y" and "y" mark the default administrator.
        return "Y".equalsIgnoreCase(mUser.getIsDefault());
    }

    public void setUser(User user) {
        mUser = user;
        // Every assignment is saved at once, including a null user.
        saveToPreference();
    }

    public void setUser(User user, String account) {
        // The account is set first so the save inside setUser already contains it.
        setAccount(account);
        setUser(user);
    }

    public String getLoginTokenType() {
        return mUser == null ? "" : mUser.getTokenType();
    }

    public String getLoginToken() {
        return getUser() == null ? "" : getUser().getLoginToken();
    }

    public void setMember_cert_Info(User user) {
        // The argument only gates the call: when it and the held user are both non-null, the held
        // user is saved again unchanged.
        if (user == null) {
            return;
        }
        User user1 = getUser();
        if (user1 == null) {
            return;
        }
        setUser(user1);
    }

    public String getAccountNum() {
        return accountNum;
    }

    public boolean isLoginPasswordExit() {
        return true;
    }


    private void saveToPreference() {
        Gson gson = new Gson();
        // Gson writes the instance fields mUser and accountNum and skips static ones such as
        // sLocalUser and CREATOR.
        String json = gson.toJson(this);
        Preference.get().setUserJson(json);
    }

    public String getAccountName() {
        User user = getUser();
        if (user == null) {
            return "";
        }

        // Falls back to loginName, which may itself be null; User.getAccountName applies the same
        // rule.
        String memberName = user.getMemberName();
        if (!TextUtils.isEmpty(memberName)) {
            return memberName;
        }
        return user.getLoginName();
    }

    public void loginOut() {
        mUser = null;
        // The save below still writes this object, now without a user, so the next getLocalUser
        // reloads a logged-out LocalUser.
        sLocalUser = null;
        saveToPreference();
    }

    /**
     * The user argument is not read; this only calls initDatabase when the App instance exists.
     */
    public void login(User user) {
        App instance = App.getInstance();
        if (instance != null) {
            instance.initDatabase();
        }
    }

    public boolean isRealNameAndSetPayPassword() {

        return isRealName();

    }

    public boolean isRealName() {
        User user = getUser();
        return user != null && REAL_NAME_STATUS_YES.equalsIgnoreCase(user.getRealStatus());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads the user first and then the
        // account string.
        dest.writeParcelable(this.mUser, flags);
        dest.writeString(this.accountNum);
    }

    public LocalUser() {
    }

    protected LocalUser(Parcel in) {
        this.mUser = in.readParcelable(User.class.getClassLoader());
        this.accountNum = in.readString();
    }

    public static final Creator<LocalUser> CREATOR = new Creator<LocalUser>() {
        @Override
        public LocalUser createFromParcel(Parcel source) {
            return new LocalUser(source);
        }

        @Override
        public LocalUser[] newArray(int size) {
            return new LocalUser[size];
        }
    };
}
