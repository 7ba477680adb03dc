package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.OrderScenario.Screen;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.data.EditOrderData;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_update_record_detail_request;
import com.zs.recycle.mian.order.page.dataprovider.Query_order_update_record_list_request;
import com.zs.recycle.mian.order.page.dataprovider.Update_order_request;
import com.zs.recycle.mian.order.page.presenter.EditOrderListPresenter;
import com.zs.recycle.mian.order.page.presenter.ReceiveGoodsPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** Editing an order (EditOrderActivity's presenter) and reading its edit records (EditOrderListActivity's). */
@RunWith(RobolectricTestRunner.class)
public class EditOrderRecordsTest {

    @Test
    public void anEditWaitsForAuditAndShowsWhatChanged() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            int orderId = ship(seller, receiver, driver, null, "loading.jpg");

            // EditOrderActivity starts from the order's own files and sends the form as it stands.
            seller.signIn();
            Screen editor = new Screen();
            Update_order_request update = new Update_order_request();
            update.setOrderId(orderId);
            update.setLoadingPictureUrl("loading.jpg");
            update.setAmount("1880");
            new ReceiveGoodsPresenter(editor).update_order(update);
            TestBackend.waitFor(() -> editor.updated);

            Screen records = new Screen();
            EditOrderListPresenter presenter = new EditOrderListPresenter(records);
            Query_order_update_record_list_request request = new Query_order_update_record_list_request();
            request.setOrderId(orderId);
            request.setCurrentPage(1);
            request.setPageSize(10);
            presenter.query_order_update_record_list(request);
            TestBackend.waitFor(() -> records.records != null);
            assertEquals(1, records.records.size());
            EditOrderData record = records.records.get(0);
            assertEquals(OrderConstant.OrderAuditStatus.WAIT, record.getAuditStatus());
            assertEquals("利废二厂", record.getCustomerName());

            presenter.query_order_update_record_detail(new Query_order_update_record_detail_request(record.getUpdateRecordId()));
            TestBackend.waitFor(() -> records.detail != null);
            assertEquals("1880", records.detail.getAmount());
            assertEquals("1880", records.detail.getOrderUpdateInfo().getAmount());
            assertNull(records.detail.getOrderUpdateInfo().getLoadingPictureUrl());

            OrderDetail order = detail(seller, orderId);
            assertNull(order.getAmount());
        } finally {
            server.stop();
        }
    }
}
