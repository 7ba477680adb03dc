/*
 * Shows a Baidu map with the device's location, draws route polylines and start and end markers,
 * and starts turn-by-turn route planning for an order. A subclass calls setMapView once its
 * MapView exists. That enables the location layer, registers the map-loaded callback and starts
 * the permission flow, which on grant starts the LocationClient built in onCreate. Each fix goes
 * through MyLocationListener, which calls the onReceiveLocation hook, keeps mBDLocation and moves
 * the location dot. Route planning runs from startRoutePlanToNavi into the navigation SDK, whose
 * messages reach the main-thread handler; it tracks routePlanSuccess and opens NavigationActivity.
 */
package com.zs.recycle.mian.map;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.AreaUtil;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.struct.BNTruckInfo;
import com.recycle.zz.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zs.paypay.modulebase.base.BaseNetWorkActivity;
import com.zs.paypay.modulebase.net.mvp.BasePresenter;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.paypay.modulebase.utils.ApplicationMarketUtils;
import com.zs.paypay.modulebase.utils.FinanceUtil;
import com.zs.paypay.modulebase.view.LoadingDialog;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;
import com.zs.recycle.mian.map.navigation.BNInitHelper;
import com.zs.recycle.mian.map.navigation.ControlBoardWindow;
import com.zs.recycle.mian.map.navigation.NavigationActivity;
import com.zs.recycle.mian.map.overlayutil.DrivingRouteOverlay;
import com.zs.recycle.mian.map.point.PolyUtils;
import com.zs.recycle.mian.order.data.OrderDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：百度的定位与展示地图
 */
public abstract class BaiduMapActivity<P extends BasePresenter> extends BaseNetWorkActivity<P> implements IBaseView, BaiduMap.OnMapLoadedCallback {
    /**
     * Null until setMapView runs and again after onDestroy, so each drawing method checks it
     * before adding an overlay.
     */
    protected BaiduMap mBaiduMap;
    private MapView mMapView;
    public LocationClient mLocationClient = null;
    /**
     * Latest non-null fix stored by MyLocationListener; it stays null until the first fix and can
     * be passed as the current position to startRoutePlanToNavi.
     */
    protected BDLocation mBDLocation;

    private MyLocationListener myListener = new MyLocationListener();

    //是否第一次更新定位
    private boolean isFirstUpdate = true;
    private String[] mPermissionList;
    private boolean stopCurrentLocation = false;
    /**
     * Both icons are loaded once per activity instance, shared by every marker that
     * showStartMarker and showEndMarker add, and recycled in onDestroy.
     */
    private BitmapDescriptor mStartBitmapDescWaterDrop = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_start);
    private BitmapDescriptor mEndBitmapDescWaterDrop = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_end);

    /**
     * Only the driving callback does any work. It draws the first returned route line, so when
     * alternatives come back only index 0 is shown, and a null or empty list draws nothing.
     */
    public OnGetRoutePlanResultListener mOnGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetBikingRouteResult(BikingRouteResult arg0) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            Log.d(TAG, " onGetDrivingRouteResult: ");
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            List<DrivingRouteLine> lines = result.getRouteLines();

            if (lines != null && !lines.isEmpty()) {
                Log.d(TAG, " onGetDrivingRouteResult: " + lines.size());
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult arg0) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult arg0) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult arg0) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

        }
    };

    /**
     * Holds the converted Baidu points from the last drawBeiDouLine call; each call clears and
     * refills it, so two tracks are never mixed.
     */
    protected ArrayList<LatLng> mBaiDuLatLngList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "BaiduMapActivity";
        // The client is built before any view exists, so the permission flow later only has to
        // start it.
        if (mLocationClient == null) {
            createLocation();
        }
    }

    private void createLocation() {
        // Privacy consent is set before the LocationClient constructor runs. An exception thrown
        // before construction leaves mLocationClient null, and startRequestLocation then tries to
        // create it again.
        try {//必须同意隐私
            LocationClient.setAgreePrivacy(true);
            mLocationClient = new LocationClient(getApplicationContext()); //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);    //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            // Fixes are requested as BD09LL, which the comment below describes as Baidu
            // coordinates, unlike the GPS points that drawBeiDouLine has to convert.
            String coorType = CoordType.BD09LL.toString();
            Log.d(TAG, "coorType: " + coorType);
            option.setCoorType(coorType);//表示把获取到的坐标专为成百度坐标
            // 15000 ms asks for a new fix about every 15 seconds while the client runs; each fix
            // arrives at MyLocationListener.
            option.setScanSpan(15000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Becomes true the first time startRequestLocation runs. From then on each onResume repeats
     * the permission request, so a grant made in system settings starts location on return.
     */
    private boolean hasLocationPermission;

    /**
     * Reached only from a granted RxPermissions request. If fine or coarse location is still
     * denied, nothing happens. On Android Q and later, background location must also be granted,
     * otherwise the settings dialog is shown instead of starting the client.
     */
    private void startRequestLocation() {
        Log.d(TAG, "startRequestLocation: ");
        hasLocationPermission = true;
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            boolean hasPermission = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//适配Android Q
                hasPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            }
            Log.d(TAG, "hasPermission: " + hasPermission);
            if (hasPermission) {
                // Recreates the client if the onCreate attempt failed; start is then called on
                // every successful check, including each one repeated from onResume.
                if (mLocationClient == null) {
                    createLocation();
                }
                if (mLocationClient != null) {
                    mLocationClient.start();
                }
            } else {
                Log.d(TAG, "hasPermission: " + hasPermission);
                showLocationDialog();
            }
        }
    }

    /**
     * Must be called by the subclass with its inflated MapView before any drawing, because every
     * overlay method reads the mBaiduMap set here. The map-loaded callback is registered on this
     * map, and the permission request starts straight away.
     */
    public void setMapView(MapView mapView) {
        mMapView = mapView;
        mBaiduMap = mMapView.getMap();
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setOnMapLoadedCallback(this);
        requestLocationPermission();
    }


    /**
     * RxPermissions emits one combined Boolean for coarse and fine location, true only if both are
     * granted. On Q and later a second request asks for background location. Any denial shows the
     * settings dialog.
     */
    protected void requestLocationPermission() {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        mPermissionList = permissions.toArray(new String[0]);
        Log.d(TAG, "mPermissionList: " + mPermissionList.length);
        RxPermissions rxPermissions = new RxPermissions(this);
        List<String> permissionList = new ArrayList<>();
        rxPermissions.request(mPermissionList)
                .subscribe((granted) -> {
                    if (granted)
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//适配Android Q
                            rxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION).subscribe(backgroundGranted -> {
                                if (backgroundGranted) {
                                    startRequestLocation();
                                } else {
                                    //提醒用户手动打开权限
                                    showLocationDialog();
                                }
                            });
                        } else {
                            startRequestLocation();
                        }
                    } else {
                        //提醒用户手动打开权限
                        showLocationDialog();
                    }
                });

    }

    /**
     * The positive button opens the app's settings page. Coming back retries location from
     * onResume only if startRequestLocation has already run once.
     */
    private void showLocationDialog() {
        SmartDialog.solo(this).setMessage("请打开定位权限")
                .setNegative(R.string.cancel, dialog -> {
                    dialog.dismiss();

                })
                .setPositive("打开定位权限", dialog -> {
                    ApplicationMarketUtils.openAppSetting(this);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onResume() {
        // The MapView must receive each activity lifecycle call; it is null until setMapView,
        // hence the checks here and in onPause.
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Repeats the whole permission flow, so a background grant given in settings is picked up
        // on return.
        if (hasLocationPermission) {
            requestLocationPermission();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and its listener unregistered first, so MyLocationListener stops
        // receiving fixes. mMapView is nulled afterwards, and the listener checks for that.
        if (mLocationClient != null) {
            mLocationClient.stop();
            if (myListener != null) {
                mLocationClient.unRegisterLocationListener(myListener);
            }
            mLocationClient = null;
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mBaiduMap = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mStartBitmapDescWaterDrop != null) {
            mStartBitmapDescWaterDrop.recycle();
        }
        if (mEndBitmapDescWaterDrop != null) {
            mEndBitmapDescWaterDrop.recycle();
        }
        super.onDestroy();
    }


    /**
     * Every fix moves the blue location dot; only the first one moves the camera.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Calls the subclass hook first, so an override sees each new fix while mBDLocation still
         * holds the previous one. The many address locals are read only for the debug log.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }
            BaiduMapActivity.this.onReceiveLocation(bdLocation);
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度
            String coorType = bdLocation.getCoorType();
//获取经纬度坐标类型
            int errorCode = bdLocation.getLocType();
//获取定位类型、定位错误返回码
            String addr = bdLocation.getAddrStr();    //获取详细地址信息
            String country = bdLocation.getCountry();    //获取国家
            String province = bdLocation.getProvince();    //获取省份
            String city = bdLocation.getCity();    //获取城市
            String district = bdLocation.getDistrict();    //获取区县
            String street = bdLocation.getStreet();    //获取街道信息
            String adcode = bdLocation.getAdCode();    //获取adcode

            String town = bdLocation.getTown();    //获取乡镇信息
            String describe = bdLocation.getLocationDescribe();//位置语义化描述
            String typeDescription = bdLocation.getLocTypeDescription();
            String road = bdLocation.getRoadLocString();
            bdLocation.getPoiList();//POI 信息
            Log.d(TAG, " " + bdLocation.toString() + " 乡镇：" + town
                    + " city：" + city + " district："
                    + district + " street：" + street + " province："
                    + province + " locationDescribe" + describe + " addr" + addr + " locTypeDescription "
                    + typeDescription + " RoadLocString " + road);
            mBDLocation = bdLocation;
            // Accuracy and direction come from the same fix, so the dot shows its error radius and
            // heading together.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 方向信息
                    .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            if (mMapView != null) {
                BaiduMap baiduMap = mMapView.getMap();
                if (baiduMap != null) {
                    // 设置定位数据
                    baiduMap.setMyLocationData(locData);
                }
                // The camera moves to zoom 14 only for the first fix. drawLine and drawBeiDouLine
                // also clear isFirstUpdate, so a drawn route keeps its view instead of jumping to
                // the user.
                if (baiduMap != null && isFirstUpdate) {
                    isFirstUpdate = false;
                    //缩放时滑动
                    LatLng ll = new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude());

                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(14.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

                }
            }
        }
    }

    /**
     * 接收到定位信息
     *
     * @param bdLocation
     */
    public void onReceiveLocation(BDLocation bdLocation) {

    }

    /**
     * Set by onMapLoaded; until then setMapStatusLimits ignores its calls.
     */
    protected boolean isMapLoaded;
    /**
     * Kept by drawLine even when it is too short to draw, so onMapLoaded can pass it on later.
     */
    protected List<LatLng> mPoints;//划线的所有点

    @Override
    public void onMapLoaded() {
        isMapLoaded = true;

        // Repeats the limits call with the points drawLine stored before the map had finished
        // loading.
        setMapStatusLimits(mPoints);
    }

    /**
     * Decodes an encoded polyline string with PolyUtils. Null or empty input draws nothing and
     * leaves mPoints unchanged.
     */
    protected void drawLine(String latlng) {
        if (TextUtils.isEmpty(latlng)) {
            return;
        }
        List<LatLng> points = PolyUtils.decode(latlng);
        drawLine(points);
    }

    /**
     * Needs at least three points: a list of 2 is stored in mPoints but not drawn. isFirstUpdate
     * is cleared once drawing is reached, even when mBaiduMap is null and no overlay is added.
     */
    protected void drawLine(List<LatLng> points) {
        mPoints = points;
        if (points == null || points.size() <= 2) {
            return;
        }
        int color = ContextCompat.getColor(this, R.color.colorAccent);
        PolylineOptions ooPolyline = new PolylineOptions()
                .width(9)
                .color(color)
                .visible(true)
                .points(points);
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(ooPolyline);
        }
        isFirstUpdate = false;
    }


    /**
     * Same decoding as drawLine, but the points are treated as GPS coordinates and converted
     * before drawing.
     */
    protected void drawBeiDouLine(String latlng) {
        if (TextUtils.isEmpty(latlng)) {
            return;
        }
        List<LatLng> gpsPoints = PolyUtils.decode(latlng);
        drawBeiDouLine(gpsPoints);
    }


    /**
     * Each point is converted from GPS to Baidu coordinates one by one into mBaiDuLatLngList.
     * Three or more points are drawn in green, and the area of the polygon they outline is logged.
     * A list of 1 or 2 points leaves the previous list and map untouched.
     */
    protected void drawBeiDouLine(List<LatLng> gpsPoints) {
        if (gpsPoints != null && !gpsPoints.isEmpty()) {
            if (gpsPoints != null && gpsPoints.size() > 2) {
                mBaiDuLatLngList.clear();
                CoordinateConverter converter = new CoordinateConverter();
                for (int i = 0; i < gpsPoints.size(); i++) {
                    LatLng gpsLatLng = gpsPoints.get(i);
                    LatLng selfSourceLatLng = converter.from(CoordinateConverter.CoordType.GPS).coord(gpsLatLng).convert();
                    mBaiDuLatLngList.add(selfSourceLatLng);
                }
                if (mBaiDuLatLngList.size() > 2) {
                    PolylineOptions options = new PolylineOptions()
                            .width(9)
                            .color(Color.GREEN)
                            .visible(true)
                            .points(mBaiDuLatLngList);
                    if (mBaiduMap != null) {
                        mBaiduMap.addOverlay(options);
                    }
                    double area = AreaUtil.calculateArea(mBaiDuLatLngList);
                    Log.d(TAG, "北斗点 " + FinanceUtil.formatWithScale(area));
                }

                // This track stops the first fix from moving the camera only when no road line of
                // at least 2 points is stored. For example, if mPoints holds 5 points the flag is
                // left as drawLine set it.
                if ((mPoints == null || mPoints.isEmpty() || mPoints.size() < 2) && mBaiDuLatLngList.size() > 2) {
                    isFirstUpdate = false;
                }
            }
        }
    }


    /**
     * @param points 所有点
     */
    protected void setMapStatusLimits(List<LatLng> points) {
        // Calls made before onMapLoaded return early; onMapLoaded repeats the call with mPoints.
        if (!isMapLoaded) {
            //地图还没有加载
            return;
        }
        if (points != null && !points.isEmpty()) {

        }
    }

    /**
     * 显示起第点的标志
     */
    public void showStartMarker(LatLng latLng) {
        // A null position is ignored. Each call adds another marker, and none are removed here.
        if (latLng == null) return;
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(mStartBitmapDescWaterDrop);
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(option);
        }
    }

    /**
     * 显示终点的标志
     */
    public void showEndMarker(LatLng latLng) {
        // Works like showStartMarker with the end icon; repeated calls stack markers.
        if (latLng == null) return;
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(mEndBitmapDescWaterDrop);
        if (mBaiduMap != null) {
            mBaiduMap.addOverlay(option);
        }
    }

    /**
     * 调整地图视野以包含起点和终点
     */
    public void setMapLimits(LatLng startLatLng, LatLng endLatLng) {
        // Both ends must be non-null. The view is fitted to the two-point bounds with a padding of
        // 115 on each of the four sides.
        if (startLatLng == null || endLatLng == null) return;

        List<LatLng> latLngList = new ArrayList<>();
        latLngList.add(startLatLng);
        latLngList.add(endLatLng);
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(latLngList)
                .build();
        if (mBaiduMap != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(bounds, 115, 115, 115, 115);
            mBaiduMap.animateMapStatus(update);
        }
    }


    /**
     * REORDER_TO_FRONT brings an existing NavigationActivity in the task forward instead of
     * stacking a second one. The bundle copied by routePlanToNavi is forwarded, and
     * routePlanSuccess is reset for the next plan.
     */
    private void openNavigationPage() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
        routePlanSuccess = false;
    }

    /**
     * 是否算路成功
     */
    protected boolean routePlanSuccess;

    /**
     * 算路开始页
     */
    private Bundle mBundle;

    /**
     * The bundle is copied into mBundle first, so openNavigationPage can forward it later. If the
     * navigation SDK is not initialized, initialization starts and the method returns without
     * planning, so the caller must ask again. Otherwise a loading dialog opens and any cruise is
     * stopped. The truck profile is then set, and the route is requested with results posted to
     * handler.
     */
    private void routePlanToNavi(Bundle bundle, BNRoutePlanNode startNode, BNRoutePlanNode endNode, boolean isSimulateNavi) {
        if (bundle != null) {
            mBundle = new Bundle(bundle);
        } else {
            mBundle = null;
        }
        List<BNRoutePlanNode> list = new ArrayList<>();
        if (!BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
            BNInitHelper initHelper = new BNInitHelper(this);
            initHelper.initNavi();
            return;
        }
        list.add(startNode);
        list.add(endNode);
        LoadingDialog.show(this);
        // A cruise in progress is stopped first, as the comment below notes, before a new route
        // is asked for.
        if (BaiduNaviManagerFactory.getCruiserManager().isCruiserStarted()) {
            //在巡航过程出现发起算路，先退出巡航，然后再发起路线规划
            BaiduNaviManagerFactory.getCruiserManager().stopCruise();
        }
        // A fixed truck profile is applied before every plan; the same values go out for every
        // order.
        BNTruckInfo truckInfo =
                new BNTruckInfo.Builder().plate("京A88888").axlesNumber(2).axlesWeight(1).emissionLimit(3)
                        .length(18).weight(50).loadWeight(50).oilCost("40000").plateType(2).powerType(1).truckType(
                                4).height(2.7f).width(2.5f).build();
        BaiduNaviManagerFactory.getCommonSettingManager().setTruckInfo(truckInfo);
        // isSimulateNavi chooses routePlan instead of routePlanToNavi; both calls pass the
        // original bundle and report to handler.
        if (isSimulateNavi) {
            BaiduNaviManagerFactory.getRoutePlanManager().routePlan(list, 1, bundle, handler);
        } else {
            BaiduNaviManagerFactory.getRoutePlanManager().routePlanToNavi(
                    list,
                    1,
                    bundle,
                    handler);
        }

    }

    /**
     * 以订单发货地为起点，发货地缺失时使用当前位置
     *
     * @param orderInfo
     * @param currentLocation
     */
    protected void startRoutePlanToNavi(OrderDetail orderInfo, BDLocation currentLocation) {
        // Delegates with startSelf false, so the fix is used only when the order's start latitude
        // is 0.
        startRoutePlanToNavi(orderInfo, currentLocation, false);
    }

    /**
     * 是否使用自己位置作为起点
     *
     * @param orderInfo  订单信息
     * @param myLocation 我的位置
     * @param startSelf  是不是使用自己位置为起点
     */
    protected void startRoutePlanToNavi(OrderDetail orderInfo, BDLocation myLocation, boolean startSelf) {
        Bundle bundle = new Bundle();
        // The vehicle type 3 and an empty assign_route are passed to the planner through the
        // bundle unchanged.
        bundle.putInt("calc_route_vehicle_type", 3);
        bundle.putString("assign_route", "");
        double startLat = orderInfo.getDeliveryFromLat();
        double startLon = orderInfo.getDeliveryFromLon();
        // The fix replaces the order's start when startSelf is set or the start latitude is
        // exactly 0. For example, startLat 0 with a fix uses the fix, but with myLocation null the
        // start stays at 0,0. Only the latitude is checked.
        if (myLocation != null && (startSelf || startLat == 0)) {
            startLat = myLocation.getLatitude();
            startLon = myLocation.getLongitude();
        }
        BNRoutePlanNode startNode = new BNRoutePlanNode.Builder()
                .latitude(startLat)
                .longitude(startLon)
                .name("起点")
                .description(orderInfo.getDeliveryFrom())
                .build();
        BNRoutePlanNode endNode = new BNRoutePlanNode.Builder()
                .latitude(orderInfo.getReceiverAddressLat())
                .longitude(orderInfo.getReceiverAddressLon())
                .name("终点")
                .description(orderInfo.getReceiverAddress())
                .build();
        // startSelf is also passed as isSimulateNavi, so choosing the user's own position as start
        // also selects routePlan.
        routePlanToNavi(bundle, startNode, endNode, startSelf);
    }

    /**
     * Bound to the main looper, so dialog and control-window updates triggered by planner messages
     * run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // 1002 closes the loading dialog and marks success. 8000 also opens the navigation
            // page, which resets the flag. 1003 closes the dialog without touching
            // routePlanSuccess, and any other code is ignored.
            switch (msg.what) {
                case 1000:
                    ControlBoardWindow.getInstance().showControl("算路开始");
                    break;
                case 1002:
                    ControlBoardWindow.getInstance().showControl("算路成功");
                    Bundle bundle = (Bundle) msg.obj;
                    if (bundle != null) {
                        Log.e("OnSdkDemo", "info = " + bundle.getString("traffic_limit_info"));
                    }
                    LoadingDialog.close();
                    routePlanSuccess = true;
                    break;
                case 8000:
                    routePlanSuccess = true;
                    ControlBoardWindow.getInstance().showControl("算路成功准备进入导航");
                    openNavigationPage();
                    LoadingDialog.close();


                    break;
                case 1003:// 算路失败
                    ControlBoardWindow.getInstance().showControl("算路失败");
                    LoadingDialog.close();
                    break;
            }
        }
    };

}
