// Stand-in for the Baidu navigation SDK (not served): turn-by-turn guidance along the planned route.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;

public interface IBNRouteGuideManager {

    View onCreate(Activity activity, OnNavigationListener listener);

    void onBackPressed();

    void onDestroy();

    interface OnNavigationListener {
        void onNaviGuideEnd();
    }
}
