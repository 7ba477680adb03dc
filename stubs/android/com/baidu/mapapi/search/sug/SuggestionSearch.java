// Stand-in for the Baidu map SDK (not served): place suggestions answered from the query, on the main
// thread like the SDK's callbacks. There is no map data here: the suggested place is the keyword itself,
// lying at the centre of the city it is searched in. The location stand-in names a city by its
// coordinates ("latitude,longitude"); a city given by any other name places nothing (RESULT_NOT_FOUND).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;

public class SuggestionSearch {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        SuggestionResult result = new SuggestionResult();
        LatLng centre = cityCentre(option.getCity());
        if (centre == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = option.getKeyword();
            info.city = option.getCity();
            info.address = option.getCity();
            info.pt = centre;
            result.setAllSuggestions(Collections.singletonList(info));
        }
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }

    private static LatLng cityCentre(String city) {
        String[] parts = city == null ? new String[0] : city.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
