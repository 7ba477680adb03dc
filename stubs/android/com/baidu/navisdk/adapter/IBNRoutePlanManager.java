// Stand-in for the Baidu navigation SDK (not served): route planning. The answers go to the handler as the
// SDK's messages: 1000 planning started, 1002 planned, 1003 failed, 8000 ready to navigate.
package com.baidu.navisdk.adapter;

import android.os.Bundle;
import android.os.Handler;

import java.util.List;

public interface IBNRoutePlanManager {

    void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler);

    void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler);
}
