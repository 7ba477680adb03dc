/*
 * Plans a route between an order's two points from SelectLocationMapActivity, which carries
 * startRoutePlanToNavi, and follows it into NavigationActivity. Before each test, location
 * permissions are granted, the screen is built, and the navigation engine is initialised, with the
 * looper idled so its setup finishes. One test plans a real route and opens guidance. The other
 * gives a receiver at 0,0 and expects no navigation, only a failure toast.
 */
package com.zs.recycle.mian.map;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.zs.recycle.mian.map.navigation.BNInitHelper;
import com.zs.recycle.mian.map.navigation.NavigationActivity;
import com.zs.recycle.mian.order.data.OrderDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Route planning and navigation run from the order screens through BaiduMapActivity; the map area's
 * own BaiduMapActivity screen carries them here.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanToNaviTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SelectLocationMapActivity activity;

    @Before
    public void openAMapScreenWithTheNavigationEngineReady() {
        // Granting before the screen is built lets it locate without asking.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION);
        activity = Robolectric.buildActivity(SelectLocationMapActivity.class).setup().get();
        // The engine is started after the screen exists, and the idle that follows lets its
        // initialisation callbacks run before any route is asked for.
        new BNInitHelper(app).init();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The start point is fixed at 31.2, 121.4; each address joins a place name and a street with
     * "&&".
     */
    private OrderDetail order(double receiverLat, double receiverLon) {
        OrderDetail order = new OrderDetail();
        order.setDeliveryFrom("一号货场&&人民路1号");
        order.setDeliveryFromLat(31.2);
        order.setDeliveryFromLon(121.4);
        order.setReceiverAddress("回收站&&解放路2号");
        order.setReceiverAddressLat(receiverLat);
        order.setReceiverAddressLon(receiverLon);
        return order;
    }

    @Test
    public void aRouteBetweenTheOrdersTwoPointsIsPlannedAndNavigationOpens() {
        // The receiver is 0.1 degrees of latitude north of the start, on the same longitude.
        activity.startRoutePlanToNavi(order(31.3, 121.4), null);
        ShadowLooper.idleMainLooper();

        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // Route calculation must be asked for with vehicle type 3.
        assertEquals(3, navigation.getIntExtra("calc_route_vehicle_type", 0));
        NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class, navigation).setup().get();
        TextView route = (TextView) ((android.view.ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        // About 111 km per degree of latitude gives 0.1 × 111 = 11.1 km, the distance the guide's
        // first content view must end with.
        assertTrue(route.getText().toString().endsWith("全程11.1公里"));

        guide.onBackPressed();
        // Back from guidance must close the guidance screen.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void anOrderWhoseReceiverHasNoPositionOpensNoNavigation() {
        // A receiver at 0, 0 counts as having no position, so route planning fails.
        activity.startRoutePlanToNavi(order(0, 0), null);
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("算路失败", ShadowToast.getTextOfLatestToast());
    }
}
