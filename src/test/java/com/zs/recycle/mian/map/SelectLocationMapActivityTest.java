package com.zs.recycle.mian.map;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.recycle.zz.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SelectLocationMapActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the picker in search mode, the "Action" extra the screen reads.
     */
    private SelectLocationMapActivity open() {
        Intent intent = new Intent(app, SelectLocationMapActivity.class).putExtra("Action", OrderConstant.action_search);
        return Robolectric.buildActivity(SelectLocationMapActivity.class, intent).setup().get();
    }

    /**
     * Feeds one GPS fix through Robolectric's location manager shadow, stamped with the current
     * wall-clock and elapsed-realtime values.
     */
    private void fixAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    @Test
    public void nearbyPlacesComeUpASearchSuggestsOneAndTheChosenPlaceGoesBack() throws Exception {
        // With every location permission held before opening, locating starts without a permission
        // request.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION);
        SelectLocationMapActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycleView);
        SelectLocationAdapter adapter = (SelectLocationAdapter) list.getAdapter();

        fixAt(31.2304, 121.4737);
        // A fix leads to a nearby-place lookup, which fills the list with five places.
        TestBackend.waitFor(() -> adapter.getItemCount() == 5);
        // The first place is preselected and sits at the fix.
        assertTrue(adapter.getItem(0).isSelect());
        assertEquals(31.2304, adapter.getItem(0).getLatitude(), 0.01);
        // A later fix, one scan span on, moves the location dot.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        fixAt(31.3304, 121.4737);
        // The dot follows the second fix, 0.1 degrees further north.
        TestBackend.waitFor(() -> Math.abs(((MapView) activity.findViewById(R.id.mapView)).getMap().getLocationData().latitude - 31.3304) < 0.01);

        activity.findViewById(R.id.clickSearch).performClick();
        ((EditText) activity.findViewById(R.id.et_address)).setText("废品回收站");
        // Typing in the search box replaces the nearby list with a single suggestion of that name.
        TestBackend.waitFor(() -> adapter.getItemCount() == 1 && "废品回收站".equals(adapter.getItem(0).getName()));
        // The list is measured and laid out by hand so view holders exist; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming hands back the chosen place and closes the screen.
        activity.findViewById(R.id.useCurrentAddress).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SelectLocation place = shadowOf(activity).getResultIntent().getParcelableExtra("selectLocation");
        assertEquals("废品回收站", place.getName());
        // The chosen place lies near the first fix, within 0.01 degrees of 31.2304.
        assertEquals(31.2304, place.getLatitude(), 0.01);
        assertEquals(121.4737, place.getLongitude(), 0.02);
        // The description is the name, the order address separator, then the street address.
        assertEquals("废品回收站" + OrderConstant.order_address_splicing + place.getAddress(), place.getAddressDes());

        // A second visit starts from the fix the platform already has.
        RecyclerView again = open().findViewById(R.id.recycleView);
        // No fresh fix is fed here, so the five places can only come from the fix already known.
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 5);
    }

    @Test
    public void locatingStartsOnceThePermissionsAreGrantedOnRequest() throws Exception {
        // Opened without permissions, so the screen has to ask for them through RxPermissions.
        SelectLocationMapActivity activity = open();
        RxPermissions.PermissionsFragment asker = (RxPermissions.PermissionsFragment)
                activity.getSupportFragmentManager().findFragmentByTag("RxPermissions");

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // Foreground location is granted first, with the shadow's grant set before the callback so
        // the follow-up check sees it.
        asker.onRequestPermissionsResult(1, new String[]{ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION}, new int[]{0, 0});
        shadowOf(app).grantPermissions(ACCESS_BACKGROUND_LOCATION);
        // Background location comes in a second request with its own code.
        asker.onRequestPermissionsResult(2, new String[]{ACCESS_BACKGROUND_LOCATION}, new int[]{0});

        fixAt(30.5728, 104.0668);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // The list filling after this fix shows locating began once both rounds of grants were in.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 5);
    }
}
