package com.zs.recycle.mian.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.zs.recycle.mian.map.point.PolyUtils;
import com.zs.recycle.mian.order.data.OrderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawLineActivityTest {

    @Test
    public void anOrdersRecordedTrackIsDrawnInMapCoordinates() {
        List<LatLng> track = Arrays.asList(new LatLng(31.2304, 121.4737), new LatLng(31.2400, 121.4800), new LatLng(31.2500, 121.4900));
        OrderDetail detail = new OrderDetail();
        detail.setBeidouTrackPoints(PolyUtils.encode(track));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawLineActivity.class).putExtra("OrderDetail", detail);

        DrawLineActivity activity = Robolectric.buildActivity(DrawLineActivity.class, intent).setup().get();

        assertEquals(3, activity.mBaiDuLatLngList.size());
        assertNotEquals(track.get(0).latitude, activity.mBaiDuLatLngList.get(0).latitude, 1e-6);
        assertEquals(track.get(2).longitude, activity.mBaiDuLatLngList.get(2).longitude, 0.02);
    }
}
