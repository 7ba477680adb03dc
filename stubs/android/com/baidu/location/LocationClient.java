// Stand-in for the Baidu location SDK (not served): the client reports the platform's LocationManager fix
// (GPS and network providers) to its registered listeners on the main looper once it is started, until it is stopped.
// Like the SDK, it cannot be made before the user's privacy consent is given.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static boolean sAgreePrivacy;

    private final LocationManager mLocationManager;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private final LocationListener mFixListener = this::report;
    private boolean mStarted;

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!sAgreePrivacy) {
            throw new Exception("privacy agreement not accepted");
        }
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** Asks the platform for fixes every scan span and posts the newest fix it already has; a started client stays as it is. */
    @SuppressLint("MissingPermission")
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        Location newest = null;
        for (String provider : mLocationManager.getProviders(true)) {
            boolean wanted = LocationManager.NETWORK_PROVIDER.equals(provider)
                    || (mOption.isOpenGps() && LocationManager.GPS_PROVIDER.equals(provider));
            if (!wanted) {
                continue;
            }
            mLocationManager.requestLocationUpdates(provider, mOption.getScanSpan(), 0, mFixListener, Looper.getMainLooper());
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        if (newest != null) {
            // Like the SDK, the fix comes later, on the main looper, not inside start().
            Location fix = newest;
            new Handler(Looper.getMainLooper()).post(() -> report(fix));
        }
    }

    public void stop() {
        mStarted = false;
        mLocationManager.removeUpdates(mFixListener);
    }

    private void report(Location fix) {
        BDLocation location = new BDLocation(fix, mOption);
        for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
