// Stand-in for the Baidu location SDK (not served): what the client is asked for.
package com.baidu.location;

/**
 * Holds the settings a client reads. setLocationMode ignores its mode here, while the SDK uses it
 * to choose location sources.
 */
public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean isNeedAddress;
    private boolean openGps;
    private String coorType;
    private int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    boolean isNeedAddress() {
        return isNeedAddress;
    }

    boolean isOpenGps() {
        return openGps;
    }

    String getCoorType() {
        return coorType;
    }

    int getScanSpan() {
        return scanSpan;
    }
}
