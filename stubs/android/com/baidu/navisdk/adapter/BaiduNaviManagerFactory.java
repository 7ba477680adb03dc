// Stand-in for the Baidu navigation SDK (not served). No engine runs here: init checks its
// configuration, then reports start, authorisation and success to the listener on the main thread.
// A route is the straight line between its first and last points, its length computed from their
// coordinates; guidance shows that route as text. The navigation map draws nothing.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;
import com.baidu.navisdk.adapter.struct.BNTruckInfo;
import com.baidu.navisdk.adapter.struct.BNaviInitConfig;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class BaiduNaviManagerFactory {

    private static final NaviManager NAVI_MANAGER = new NaviManager();
    private static final TTSManager TTS_MANAGER = new TTSManager();
    private static final RoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();
    private static final CruiserManager CRUISER_MANAGER = new CruiserManager();
    private static final CommonSettingManager COMMON_SETTING_MANAGER = new CommonSettingManager();
    private static final RouteGuideManager ROUTE_GUIDE_MANAGER = new RouteGuideManager();
    private static final MapManager MAP_MANAGER = new MapManager();
    private static final RouteResultManager ROUTE_RESULT_MANAGER = new RouteResultManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }

    public static IBNRoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static IBNCruiserManager getCruiserManager() {
        return CRUISER_MANAGER;
    }

    public static IBNCommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING_MANAGER;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }

    public static IBNMapManager getMapManager() {
        return MAP_MANAGER;
    }

    public static IBNRouteResultManager getRouteResultManager() {
        return ROUTE_RESULT_MANAGER;
    }

    private static class NaviManager implements IBaiduNaviManager {
        private final String mCuid = UUID.randomUUID().toString();
        private boolean mInited;

        @Override
        public boolean isInited() {
            return mInited;
        }

        /**
         * The argument is ignored, so nothing changes here, while the SDK turns its own log output
         * on or off.
         */
        @Override
        public void enableOutLog(boolean enable) {
        }

        @Override
        public String getCUID() {
            return mCuid;
        }

        @Override
        public void init(Context context, BNaviInitConfig config) {
            INaviInitListener listener = config.getNaviInitListener();
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.initStart();
                if (config.getSdcardRootPath() == null || config.getAppFolderName() == null) {
                    listener.initFailed(-1);
                    return;
                }
                listener.onAuthResult(0, "");
                mInited = true;
                listener.initSuccess();
            });
        }
    }

    /**
     * Every call is ignored, so no voice guidance is set up or spoken, unlike the SDK, which
     * initialises its speech engine here.
     */
    private static class TTSManager implements IBNTTSManager {
        @Override
        public void initTTS(BNTTsInitConfig config) {
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
        }
    }

    private static class RoutePlanManager implements IBNRoutePlanManager {
        private static final int MSG_START = 1000;
        private static final int MSG_SUCCESS = 1002;
        private static final int MSG_FAILED = 1003;
        private static final int MSG_TO_NAVI = 8000;
        private static final double EARTH_RADIUS = 6378137.0;

        private BNRoutePlanNode mStart;
        private BNRoutePlanNode mEnd;
        private double mDistance;

        /**
         * The preference and bundle are ignored: the route is the same straight line whatever
         * preference the SDK would plan by.
         */
        @Override
        public void routePlan(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler) {
            plan(nodes, handler, false);
        }

        @Override
        public void routePlanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle bundle, Handler handler) {
            plan(nodes, handler, true);
        }

        /** A point at 0,0 has no position: no route reaches it. */
        private void plan(List<BNRoutePlanNode> nodes, Handler handler, boolean toNavi) {
            handler.sendEmptyMessage(MSG_START);
            if (nodes.size() < 2 || unplaced(nodes.get(0)) || unplaced(nodes.get(nodes.size() - 1))) {
                handler.sendEmptyMessage(MSG_FAILED);
                return;
            }
            mStart = nodes.get(0);
            mEnd = nodes.get(nodes.size() - 1);
            mDistance = distance(mStart, mEnd);
            handler.sendEmptyMessage(MSG_SUCCESS);
            if (toNavi) {
                handler.sendEmptyMessage(MSG_TO_NAVI);
            }
        }

        private static boolean unplaced(BNRoutePlanNode node) {
            return node.getLatitude() == 0 && node.getLongitude() == 0;
        }

        /** Great-circle distance in metres. */
        private static double distance(BNRoutePlanNode a, BNRoutePlanNode b) {
            double lat1 = Math.toRadians(a.getLatitude());
            double lat2 = Math.toRadians(b.getLatitude());
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
        }

        String describe() {
            if (mStart == null) {
                return "";
            }
            return String.format(Locale.CHINA, "%s %s\n%s %s\n全程%.1f公里", mStart.getName(), mStart.getDescription(),
                    mEnd.getName(), mEnd.getDescription(), mDistance / 1000);
        }
    }

    /**
     * Cruise mode never runs here: isCruiserStarted always answers false and stopCruise does
     * nothing.
     */
    private static class CruiserManager implements IBNCruiserManager {
        @Override
        public boolean isCruiserStarted() {
            return false;
        }

        @Override
        public void stopCruise() {
        }
    }

    private static class CommonSettingManager implements IBNCommonSettingManager {
        private BNTruckInfo mTruckInfo;

        @Override
        public void setTruckInfo(BNTruckInfo truckInfo) {
            mTruckInfo = truckInfo;
        }
    }

    private static class RouteGuideManager implements IBNRouteGuideManager {
        private OnNavigationListener mListener;

        @Override
        public View onCreate(Activity activity, OnNavigationListener listener) {
            mListener = listener;
            TextView view = new TextView(activity);
            view.setText(ROUTE_PLAN_MANAGER.describe());
            return view;
        }

        /** Leaving the guidance screen ends the guidance. */
        @Override
        public void onBackPressed() {
            if (mListener != null) {
                mListener.onNaviGuideEnd();
            }
        }

        @Override
        public void onDestroy() {
            mListener = null;
        }
    }

    private static class MapManager implements IBNMapManager {
        @Override
        public void attach(ViewGroup container) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }

    private static class RouteResultManager implements IBNRouteResultManager {
        @Override
        public void onCreate(Activity activity) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }
    }
}
