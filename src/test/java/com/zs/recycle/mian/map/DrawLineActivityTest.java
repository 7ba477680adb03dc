/*
 * Checks that a driver's recorded trip is drawn on the map in converted coordinates. A seller, a
 * receiver and a driver are set up, and an order is shipped between them. The driver starts the
 * trip, then ends it with a three-point track encoded by PolyUtils. DrawLineActivity is opened
 * with the seller's order detail, and the test checks the decoded points it holds.
 */
package com.zs.recycle.mian.map;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.map.point.PolyUtils;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DrawLineActivityTest {

    @Test
    public void anOrdersRecordedTrackIsDrawnInMapCoordinates() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, party(server, "13800000002", "3", "利废二厂"), driver, null, null);
            event(driver, orderId, OrderConstant.Event.startTrip);
            List<LatLng> track = Arrays.asList(new LatLng(31.2304, 121.4737), new LatLng(31.2400, 121.4800), new LatLng(31.2500, 121.4900));
            Process_order_request endTrip = new Process_order_request();
            endTrip.setOrderId(orderId);
            endTrip.setEventType(OrderConstant.Event.endTrip);
            // The end-trip event carries the track as one encoded string rather than a list of
            // points.
            endTrip.setTrackPoints(PolyUtils.encode(track));
            // The end-trip event must go through; event answers null here.
            assertNull(event(driver, endTrip));
            // The detail the screen reads is fetched as the seller sees the order.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawLineActivity.class).putExtra("OrderDetail", detail(seller, orderId));

            DrawLineActivity activity = Robolectric.buildActivity(DrawLineActivity.class, intent).setup().get();

            // Every recorded point must come back, three in, three out.
            assertEquals(3, activity.mBaiDuLatLngList.size());
            // A first latitude equal to the raw value would mean no conversion was applied to the
            // map's coordinate system.
            assertNotEquals(track.get(0).latitude, activity.mBaiDuLatLngList.get(0).latitude, 1e-6);
            // The conversion shifts points only a little, so the last longitude stays within 0.02
            // degrees of what was recorded.
            assertEquals(track.get(2).longitude, activity.mBaiDuLatLngList.get(2).longitude, 0.02);
        } finally {
            server.stop();
        }
    }
}
