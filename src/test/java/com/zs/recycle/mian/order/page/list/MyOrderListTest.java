/*
 * Checks the order-list queries that MyOrderActivity sends, using the scenario helper list to send
 * them as a signed-in party. Before each test a new backend is started with a seller, a receiver
 * and a driver, and the backend is stopped after each test, so no orders carry over. The tests
 * cover paging of the ship list, the receive and transport lists seen by the other two parties,
 * and the drawer's filters on status, client and day. The last test sends a query with no one
 * signed in and checks that the screen still hears back, with no orders.
 */
package com.zs.recycle.mian.order.page.list;

import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.utils.DateUtil;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Order;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_list_request;
import com.zs.recycle.mian.order.page.presenter.MyOrderPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.BackendServer;

/** The order lists of MyOrderActivity, asked through its presenter as the screen asks them. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderListTest {

    private BackendServer server;
    private Party seller;
    private Party receiver;
    private Party driver;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        // The last argument is the name that the other side's list later reports as the customer
        // name.
        seller = party(server, "13800000001", "2", "回收一厂");
        receiver = party(server, "13800000002", "3", "利废二厂");
        driver = party(server, "13800000003", "4", "张师傅");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void eachModeListsItsOwnOrdersPageByPage() throws Exception {
        // Eleven orders with a page size of ten give a full first page and a second page holding
        // one order.
        for (int i = 0; i < 11; i++)
            ship(seller, receiver, driver, null, null);

        Query_order_list_request request = new Query_order_list_request();
        request.setType(OrderConstant.order_action_ship_order);
        request.setService("query_order_list_send");
        request.setCurrentPage(1);
        request.setPageSize(10);
        assertEquals(10, list(seller, request).size());
        request.setCurrentPage(2);
        List<Order> last = list(seller, request);
        assertEquals(1, last.size());
        // On the seller's ship list, the customer is the receiver.
        assertEquals("利废二厂", last.get(0).getCustomerName());

        // The receiver gets ten of the eleven orders here, the size of one page, and on its list
        // the customer is the seller.
        List<Order> received = list(receiver, OrderConstant.order_action_receiving_order, "query_order_list_receive", null);
        assertEquals(10, received.size());
        assertEquals("回收一厂", received.get(0).getCustomerName());
        // The driver's transport list is asked for with no service name and still returns ten.
        assertEquals(10, list(driver, OrderConstant.order_action_transport, null, null).size());
        // Every order was shipped by the seller, so the receiver asking for the ship list gets
        // nothing.
        assertTrue(list(receiver, OrderConstant.order_action_ship_order, "query_order_list_send", null).isEmpty());
    }

    @Test
    public void theDrawerFiltersByStatusClientAndDates() throws Exception {
        Party other = party(server, "13800000004", "3", "利废四厂");
        // Three orders are created: two to the receiver and one to the other party. Only the first
        // is started, so status filters can tell them apart.
        int onTheRoad = ship(seller, receiver, driver, null, null);
        ship(seller, receiver, driver, null, null);
        ship(seller, other, driver, null, null);
        // startTrip is expected to go through with a null answer, which leaves only this order in
        // transport.
        assertNull(event(driver, onTheRoad, OrderConstant.Event.startTrip));

        List<Order> transported = filtered(OrderConstant.Status.transport, null, null, null);
        assertEquals(1, transported.size());
        assertEquals(onTheRoad, transported.get(0).getOrderId());
        // Filtering by the other party's member id finds the single order shipped to it.
        assertEquals(1, filtered(null, other.member.memberId, null, null).size());
        // Status init combined with the receiver's id leaves the one receiver order that was never
        // started.
        assertEquals(1, filtered(OrderConstant.Status.init, receiver.member.memberId, null, null).size());
        long now = System.currentTimeMillis();
        long yesterday = now - 24L * 3600 * 1000;
        // All three orders are created during the test, so today's start-to-end range holds all of
        // them and yesterday's range holds none.
        assertEquals(3, filtered(null, null, DateUtil.getTodayStartTime(now), DateUtil.getTodayEndTime(now)).size());
        assertTrue(filtered(null, null, DateUtil.getTodayStartTime(yesterday), DateUtil.getTodayEndTime(yesterday)).isEmpty());
    }

    /** The seller's ship list with the drawer's choices as setFilterData puts them in the request. */
    private List<Order> filtered(String status, Integer customerId, String startTime, String endTime) throws Exception {
        Query_order_list_request request = new Query_order_list_request();
        request.setType(OrderConstant.order_action_ship_order);
        request.setService("query_order_list_send");
        request.setStatus(status);
        request.setCustomerId(customerId);
        request.setStartTime(startTime);
        request.setEndTime(endTime);
        // Only the first page of ten is requested, which covers the three orders these tests
        // create.
        request.setCurrentPage(1);
        request.setPageSize(10);
        return list(seller, request);
    }

    @Test
    public void aRefusedListStillEndsTheListsWait() throws Exception {
        // Logging out first means the list request goes out without a signed-in user.
        LocalUser.getLocalUser().loginOut();
        OrderScenario.Screen screen = new OrderScenario.Screen();
        Query_order_list_request request = new Query_order_list_request();
        request.setCurrentPage(1);
        request.setPageSize(10);
        // The presenter is driven directly, with a Screen that records its callbacks. The request
        // sets no type and no service.
        new MyOrderPresenter(screen).query_order_list(request);

        // listAnswers counts list callbacks. Waiting on it shows that even a refused query reports
        // back, and orders staying null shows that no list was delivered.
        TestBackend.waitFor(() -> screen.listAnswers > 0);
        assertNull(screen.orders);
    }
}
