// Stand-in for the Baidu location SDK (not served): one fix. The platform's WGS84 fix is given in the
// coordinate system the client asked for (bd09ll is converted). There is no map data here, so the address
// is the fix's coordinates and the city is the area around it, named by its coordinates to two decimals
// (about a kilometre); the search stand-ins read such a name back as a place. The other address parts
// are not known (null).
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import java.util.List;
import java.util.Locale;

public class BDLocation {

    /** The SDK's location types: a satellite fix and a network fix. */
    private static final int TYPE_GPS_LOCATION = 61;
    private static final int TYPE_NETWORK_LOCATION = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String coorType;
    private final int locType;
    private final String addrStr;
    private final String city;

    BDLocation(Location fix, LocationClientOption option) {
        LatLng point = new LatLng(fix.getLatitude(), fix.getLongitude());
        if ("bd09ll".equalsIgnoreCase(option.getCoorType())) {
            point = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(point).convert();
        }
        latitude = point.latitude;
        longitude = point.longitude;
        radius = fix.getAccuracy();
        direction = fix.getBearing();
        coorType = option.getCoorType();
        locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TYPE_GPS_LOCATION : TYPE_NETWORK_LOCATION;
        addrStr = option.isNeedAddress() ? String.format(Locale.US, "%.6f,%.6f", latitude, longitude) : null;
        city = option.isNeedAddress() ? String.format(Locale.US, "%.2f,%.2f", latitude, longitude) : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    /**
     * Always null in this stub; with addresses asked for, the SDK fills these.
     */
    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }

    public String getAdCode() {
        return null;
    }

    public String getTown() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }

    public String getLocTypeDescription() {
        return null;
    }

    public String getRoadLocString() {
        return null;
    }

    public List<?> getPoiList() {
        return null;
    }
}
