// Stand-in for the Baidu map SDK (not served): options for a map made in code.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    private boolean zoomControlsEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }
}
