/*
 * Holds device details for requests: the Android ID, read from the application context when each
 * instance is created, and the fixed type "ANDROID". App's context must therefore exist before any
 * instance is built.
 */
package com.zs.paypay.modulebase.net.bean;

import android.provider.Settings;

import com.zs.paypay.modulebase.base.App;

import java.io.Serializable;

/**
 * Description: 终端设备信息，随每个请求发送
 */
public class TerminalInfo implements Serializable {

    /**
     * 设备标识
     */
    private String deviceId = Settings.Secure.getString(App.getAppContext().getContentResolver(),
            Settings.Secure.ANDROID_ID);
    /**
     * 设备类型
     */
    private String deviceType = "ANDROID";

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    @Override
    public String toString() {
        return "TerminalInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
