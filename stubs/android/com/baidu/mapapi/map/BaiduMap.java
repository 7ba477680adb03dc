// Stand-in for the Baidu map SDK (not served): the map's state, kept in memory (nothing is rendered).
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlays and location data are only stored here, not drawn as the SDK does. The loaded callback
 * runs at most once, when loaded() is called.
 */
public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final List<OverlayOptions> mOverlays = new ArrayList<>();
    private boolean mMyLocationEnabled;
    private MyLocationData mMyLocationData;
    private MapStatus mMapStatus = new MapStatus.Builder().build();
    private OnMapLoadedCallback mLoadedCallback;
    private boolean mLoaded;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        mMyLocationData = data;
    }

    public MyLocationData getLocationData() {
        return mMyLocationData;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mMapStatus = update.applyTo(mMapStatus);
    }

    public void addOverlay(OverlayOptions options) {
        mOverlays.add(options);
    }

    void loaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mLoadedCallback.onMapLoaded();
            }
        }
    }
}
