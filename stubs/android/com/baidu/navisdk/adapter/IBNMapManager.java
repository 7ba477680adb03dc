// Stand-in for the Baidu navigation SDK (not served): the navigation map shown in a screen's container.
package com.baidu.navisdk.adapter;

import android.view.ViewGroup;

public interface IBNMapManager {

    void attach(ViewGroup container);

    void onResume();

    void onPause();
}
