/*
 * Appends the current login token, device and language values as query parameters to a web page
 * URL. getWebUrl copies them from a fresh BaseBody into this object's fields, converts the object
 * to a map through JsonUtil.toMap and lets MapUtils.mapToUrl render that map onto the URL.
 */
package com.zs.paypay.modulebase.net.bean;

import com.zs.paypay.modulebase.utils.JsonUtil;
import com.zs.paypay.modulebase.utils.MapUtils;

import java.util.Map;

public class WebBaseBody {
    /**
     * 用户登陆凭证
     */
    private String loginToken;
    private String loginTokenType;
    /**
     * 设备标识
     */
    private String deviceId;
    /**
     * 设备类型
     */
    private String deviceType;
    /**
     * 终端类型
     */
    private String terminal;
    /**
     * 系统语言
     */
    private String language;


    /**
     * The token fields and the device fields are each overwritten only when their info object is
     * non-null, so values from an earlier call on the same instance otherwise stay in place. The
     * boolean given to mapToUrl is true only when the URL has no '?' yet, which tells the helper
     * whether a query string already exists.
     */
    public String getWebUrl(String url) {
        BaseBody baseBody = new BaseBody();
        LoginAuthInfo loginAuthInfo = baseBody.getLoginAuthInfo();
        TerminalInfo terminalInfo = baseBody.getTerminalInfo();
        if (loginAuthInfo != null) {
            setLoginToken(loginAuthInfo.getLoginToken());
            setLoginTokenType(loginAuthInfo.getLoginTokenType());
        }
        if (terminalInfo != null) {
            setDeviceId(terminalInfo.getDeviceId());
            setDeviceType(terminalInfo.getDeviceType());
        }
        setLanguage(baseBody.getLanguage());
        Map map = JsonUtil.toMap(this);
        return url + MapUtils.mapToUrl(!url.contains("?"), map);
    }


    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setLoginTokenType(String loginTokenType) {
        this.loginTokenType = loginTokenType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        return "WebBaseBody{" +
                "loginToken='" + loginToken + '\'' +
                ", loginTokenType='" + loginTokenType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", terminal='" + terminal + '\'' +
                ", language='" + language + '\'' +
                '}';
    }
}
