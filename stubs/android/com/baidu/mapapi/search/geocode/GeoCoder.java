// Stand-in for the Baidu map SDK (not served): reverse geocoding answered from its input, on the main
// thread like the SDK's callbacks. There is no map data here, so the places near a point are the point
// itself and the points at the search radius to its north, east, south and west, each named by its
// direction and distance and addressed by its coordinates.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private static final double METRES_PER_DEGREE = 111320.0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng centre = option.getLocation();
        int radius = option.getRadius();
        double dLat = radius / METRES_PER_DEGREE;
        double dLon = radius / (METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude)));
        List<PoiInfo> pois = new ArrayList<>();
        pois.add(poi("当前位置", centre.latitude, centre.longitude));
        pois.add(poi("北" + radius + "米", centre.latitude + dLat, centre.longitude));
        pois.add(poi("东" + radius + "米", centre.latitude, centre.longitude + dLon));
        pois.add(poi("南" + radius + "米", centre.latitude - dLat, centre.longitude));
        pois.add(poi("西" + radius + "米", centre.latitude, centre.longitude - dLon));
        ReverseGeoCodeResult result = new ReverseGeoCodeResult(pois);
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }

    private static PoiInfo poi(String name, double latitude, double longitude) {
        PoiInfo poi = new PoiInfo();
        poi.name = name;
        poi.address = String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
        poi.location = new LatLng(latitude, longitude);
        return poi;
    }
}
