/*
 * Checks the backend's invoice rules through the presenters the invoice screens use, with no
 * activity involved. Each test gets a new BackendServer and three parties: a seller, a receiver of
 * role "3" and a driver of role "4". Orders are shipped with OrderScenario.ship, and invoices are
 * issued and grouped with InvoiceScenario. The private helpers drive one presenter call each. Each
 * one signs in the acting party and then waits on a Screen until either the success flag is set or
 * an error arrives. They return the error message, so null means the backend accepted the request.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static com.zs.recycle.mian.order.invoice.InvoiceScenario.issue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.invoice.InvoiceScenario.Screen;
import com.zs.recycle.mian.order.invoice.dataprovider.Add_invoice_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Modify_invoice_status_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_order_list_request;
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request;
import com.zs.recycle.mian.order.invoice.presenter.AddInvoicePresenter;
import com.zs.recycle.mian.order.invoice.presenter.InvoiceConfirmationPresenter;
import com.zs.recycle.mian.order.invoice.presenter.OrderAssociatedInvoicePresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.BackendServer;

/** The invoice rules of the backend, as the invoice screens' presenters meet them. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRulesTest {

    /**
     * All four fields are set again before each test, so no test sees another test's orders or
     * invoices.
     */
    private BackendServer server;
    private Party seller;
    private Party receiver;
    private Party driver;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        seller = party(server, "13800000001", "2", "回收一厂");
        receiver = party(server, "13800000002", "3", "利废二厂");
        driver = party(server, "13800000003", "4", "张师傅");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aVoidedInvoiceFreesItsOrdersAndCannotBeAccepted() throws Exception {
        // A shipped order from the seller to the receiver, which starts out uninvoiced.
        int orderId = ship(seller, receiver, driver, null, null);
        Invoice invoice = issue(seller, receiver, "FP0003", "100");
        // Linking the order to the invoice must succeed and take the order off the seller's
        // uninvoiced list.
        assertNull(relate(invoice, orderId));
        assertTrue(list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).isEmpty());

        // The seller voids the invoice with the rejected status.
        assertNull(status(seller, invoice, OrderConstant.Invoice.status_rejected));

        // Voiding must put the linked order back on the uninvoiced list, so the count returns to
        // 1.
        assertEquals(1, list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).size());
        // A voided invoice must refuse the receiver's accept, so an error message is expected.
        assertNotNull(status(receiver, invoice, OrderConstant.Invoice.Status_accepted));
    }

    @Test
    public void anInvoiceLinksOnlyOrdersToItsCustomer() throws Exception {
        // A second customer with the same role, whose order must not be linkable to the receiver's
        // invoice.
        Party other = party(server, "13800000004", "3", "利废四厂");
        int toCustomer = ship(seller, receiver, driver, null, null);
        int toOther = ship(seller, other, driver, null, null);
        Invoice invoice = issue(seller, receiver, "FP0004", "100");

        seller.signIn();
        Screen screen = new Screen();
        Query_invoice_order_list_request request = new Query_invoice_order_list_request();
        request.setInvoiceId(String.valueOf(invoice.getId()));
        // The can-link query type asks which orders the invoice may still take. It reads the first
        // page of up to ten orders.
        request.setQueryType(OrderConstant.LinkOrderType.can_link);
        request.setCurrentPage(1);
        request.setPageSize(10);
        new OrderAssociatedInvoicePresenter(screen).query_invoice_order_list(request);
        TestBackend.waitFor(() -> screen.orders != null);
        // Only the order shipped to the invoice's customer is offered. Its contract order id is
        // its order id as a string.
        assertEquals(1, screen.orders.size());
        assertEquals(toCustomer, screen.orders.get(0).getOrderId());
        assertEquals(String.valueOf(toCustomer), screen.orders.get(0).getContractOrderId());

        // Linking the other customer's order directly is refused too, so both orders stay
        // uninvoiced.
        assertNotNull(relate(invoice, toOther));
        assertEquals(2, list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", OrderConstant.Status.unInvoiced).size());
    }

    @Test
    public void renamingAGroupKeepsItsInvoices() throws Exception {
        Invoice first = issue(seller, receiver, "FP0005", "100");
        Invoice second = issue(seller, receiver, "FP0006", "20.5");
        // The group is expected to total 100 + 20.5 = 120.5.
        assertNull(InvoiceScenario.group(seller, "五月", first, second));
        Invoice saved = groups().get(0);
        assertEquals(120.5, saved.getAmount(), 0.001);

        // AddInvoiceGroupActivity sends only the name when no invoice was touched.
        Add_invoice_request rename = new Add_invoice_request();
        rename.setId(saved.getId());
        rename.setGroupFlag("1");
        rename.setGroupName("五月发票");
        // An amount of "0.0" and an empty id list are sent alongside the new name. The checks
        // below show they overwrite neither the stored total nor the members.
        rename.setAmount("0.0");
        rename.setSonIds(Collections.emptyList());
        assertNull(add(rename));

        Invoice renamed = groups().get(0);
        assertEquals("五月发票", renamed.getGroupName());
        assertEquals(120.5, renamed.getAmount(), 0.001);
        // Members are listed as single invoices, groupFlag "0", whose parent id is the group's id.
        Query_invoice_list_request members = new Query_invoice_list_request();
        members.setGroupFlag("0");
        members.setParentId(String.valueOf(saved.getId()));
        assertEquals(2, InvoiceScenario.list(seller, members).size());
    }

    /**
     * Lists the seller's groups only, by setting groupFlag to "1".
     */
    private List<Invoice> groups() throws Exception {
        Query_invoice_list_request request = new Query_invoice_list_request();
        request.setGroupFlag("1");
        return InvoiceScenario.list(seller, request);
    }

    /**
     * Saves through AddInvoicePresenter as the seller and returns the error, or null once the save
     * is reported.
     */
    private String add(Add_invoice_request request) throws Exception {
        seller.signIn();
        Screen screen = new Screen();
        new AddInvoicePresenter(screen).add_invoice(request);
        TestBackend.waitFor(() -> screen.added || screen.error != null);
        return screen.error;
    }

    /** As OrderLinkedInvoiceActivity links the chosen orders; answers the refusal, or null. */
    private String relate(Invoice invoice, int orderId) throws Exception {
        seller.signIn();
        Screen screen = new Screen();
        Relate_invoice_request request = new Relate_invoice_request();
        request.setInvoiceId(String.valueOf(invoice.getId()));
        request.setGoodsOrderIdList(Collections.singletonList(orderId));
        new OrderAssociatedInvoicePresenter(screen).relate_invoice(request);
        // Waiting on either flag means a refusal ends the wait as surely as a success.
        TestBackend.waitFor(() -> screen.related || screen.error != null);
        return screen.error;
    }

    /** The issuer voids or closes on OrderLinkedInvoiceActivity, the customer accepts or refuses on InvoiceConfirmationActivity. */
    private String status(Party actor, Invoice invoice, String status) throws Exception {
        actor.signIn();
        Screen screen = new Screen();
        Modify_invoice_status_request request = new Modify_invoice_status_request();
        request.setInvoiceId(invoice.getId());
        request.setStatus(status);
        // The seller goes through the linked-invoice screen's presenter, and any other party
        // through the confirmation screen's presenter.
        if (actor == seller)
            new OrderAssociatedInvoicePresenter(screen).modify_invoice_status(request);
        else
            new InvoiceConfirmationPresenter(screen).modify_invoice_status(request);
        TestBackend.waitFor(() -> screen.modified || screen.error != null);
        return screen.error;
    }
}
