package com.zs.paypay.modulebase.bean.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    private static TripRoute route(String messageId, String line) {
        TripRoute route = new TripRoute();
        route.setMessageId(messageId);
        route.setRoute(line);
        return route;
    }

    @Test
    public void aRouteIsStoredFoundAndUpdatedByItsMessageId() {
        assertNull(DBManager.queryTripRouteById("order-1"));

        DBManager.update(route("order-1", "a"));
        DBManager.update(route("order-2", "b"));
        DBManager.update(route("order-1", "a;c"));

        assertEquals("a;c", DBManager.queryTripRouteById("order-1").getRoute());
        assertEquals("b", DBManager.queryTripRouteById("order-2").getRoute());
    }
}
