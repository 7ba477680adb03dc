// Stand-in for the Baidu map SDK (not served): the map view. Nothing is drawn: it is a plain View whose
// BaiduMap keeps the overlays, location data and camera status in memory. The map counts as loaded once
// the view is first laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap mMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mMap.loaded();
    }

    /**
     * These are empty here, while the SDK's map view needs them to pause, resume and free its
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
