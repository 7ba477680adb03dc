// Stand-in for the Baidu navigation SDK (not served): the planned route's overview on the navigation map.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public interface IBNRouteResultManager {

    void onCreate(Activity activity);

    void onResume();

    void onPause();
}
