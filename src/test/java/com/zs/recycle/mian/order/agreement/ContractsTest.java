/*
 * Presenter-level tests of the contract services, each against a fresh BackendServer. start
 * creates the server and two parties before each test, and stop shuts the server down after it.
 * One test checks that an order links to one contract only, and the other that a system contract
 * number can be used for one contract only.
 */
package com.zs.recycle.mian.order.agreement;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static com.zs.recycle.mian.order.agreement.ContractScenario.contract;
import static com.zs.recycle.mian.order.agreement.ContractScenario.contracts;
import static com.zs.recycle.mian.order.agreement.ContractScenario.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.agreement.ContractScenario.Screen;
import com.zs.recycle.mian.order.agreement.data.Contract;
import com.zs.recycle.mian.order.agreement.data.ContractOrder;
import com.zs.recycle.mian.order.agreement.dataprovider.Add_contract_request;
import com.zs.recycle.mian.order.agreement.dataprovider.Query_contract_order_list_request;
import com.zs.recycle.mian.order.agreement.dataprovider.Relate_contract_request;
import com.zs.recycle.mian.order.agreement.presenter.AddNewPresenter;
import com.zs.recycle.mian.order.agreement.presenter.ContractLinkedOrderPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.BackendServer;

/** The contract services, asked through the presenters as the contract screens ask them. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    private BackendServer server;
    private Party me;
    private Party client;

    @Before
    public void start() throws Exception {
        server = TestBackend.start();
        me = party(server, "13800000001", "2", "回收一厂");
        client = party(server, "13800000002", "3", "利废二厂");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** As ContractLinkedOrderActivity first asks: the receiver is the contract's first party. */
    private Screen orders(Contract contract, String queryType) throws Exception {
        me.signIn();
        Screen screen = new Screen();
        Query_contract_order_list_request request = new Query_contract_order_list_request();
        request.setContractNo(contract.getContractNo());
        request.setReceiverId(String.valueOf(contract.getFirstPartyMemberId()));
        request.setQueryType(queryType);
        new ContractLinkedOrderPresenter(screen).query_contract_order_list(request);
        TestBackend.waitFor(() -> screen.orders != null || screen.error != null);
        return screen;
    }

    /**
     * Links a single order; answers null when linking succeeded, otherwise the refusal message.
     */
    private String relate(Contract contract, int orderId) throws Exception {
        me.signIn();
        Screen screen = new Screen();
        Relate_contract_request request = new Relate_contract_request();
        request.setContractNo(contract.getContractNo());
        request.setGoodsOrderIdList(Collections.singletonList(orderId));
        new ContractLinkedOrderPresenter(screen).relate_contract(request);
        TestBackend.waitFor(() -> screen.related || screen.error != null);
        return screen.error;
    }

    @Test
    public void anOrderIsLinkedToOneContractOnly() throws Exception {
        Party driver = party(server, "13800000003", "4", "张师傅");
        int orderId = ship(me, client, driver, null, null);
        Contract contract = contract(me, client, "HT-2024-001", photo());

        // Traced: one linkable order before linking; after linking, the order detail shows
        // HT-2024-001, no orders are linkable and one is linked.
        List<ContractOrder> linkable = orders(contract, OrderConstant.LinkOrderType.can_link).orders;
        assertEquals(1, linkable.size());
        assertEquals("利废二厂", linkable.get(0).getClientName());
        assertEquals(null, relate(contract, orderId));
        assertEquals("HT-2024-001", detail(me, orderId).getContractNo());
        assertEquals(0, orders(contract, OrderConstant.LinkOrderType.can_link).orders.size());
        assertEquals(1, orders(contract, OrderConstant.LinkOrderType.linked).orders.size());

        Contract other = contract(me, client, "HT-2024-002", photo());
        // A second contract for the same client is refused the already linked order, with a
        // message that ends in a fixed phrase.
        assertTrue(relate(other, orderId).endsWith("已关联合同"));
    }

    @Test
    public void aContractTakesASystemNumberOnlyOnce() throws Exception {
        Contract first = contract(me, client, "HT-2024-001", photo());
        // No signIn here: contract ends with contracts(me), so me is still the signed-in party.
        Screen screen = new Screen();
        Add_contract_request again = new Add_contract_request();
        again.setFirstPartyMemberId(String.valueOf(client.member.memberId));
        again.setFirstPartyMemberName("利废二厂");
        again.setSecondPartyMemberId(String.valueOf(me.member.memberId));
        again.setSecondPartyMemberName("回收一厂");
        again.setContractNo("HT-2024-002");
        // The first contract's system number is reused, and its picture path too, without any
        // upload or file hash.
        again.setSysContractNo(first.getSysContractNo());
        again.setContractPicturePath(first.getContractPicturePath());
        new AddNewPresenter(screen).add_contract(again);
        TestBackend.waitFor(() -> screen.added || screen.error != null);
        // The add is refused with the invalid-system-number message, and the count of 1 shows that
        // nothing was saved.
        assertEquals("系统合同编号无效", screen.error);
        assertEquals(1, contracts(me).size());
    }
}
