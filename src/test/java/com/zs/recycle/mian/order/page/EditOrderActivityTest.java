/*
 * A Robolectric test that takes one order through startTrip, endTrip, receiveGoods and settlement
 * via backend events, then edits it on screen. EditOrderActivity is built from the order's detail.
 * The test changes the received weight, adds a new settlement photo and submits, which leads to
 * EditOrderListActivity. There the edit record is opened again in EditOrderActivity, read-only,
 * and its changed fields are checked by their background.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.event;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.photograph;
import static com.zs.recycle.mian.order.OrderScenario.ship;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.dataprovider.Process_order_request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

/** The seller edits a settled order (EditOrderActivity) and reads the edit back from its records (EditOrderListActivity). */
@RunWith(RobolectricTestRunner.class)
public class EditOrderActivityTest {

    @Test
    public void anEditedWeightAndSheetWaitForAuditAndShowAsChanged() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            // The events follow the order's life: the driver starts and ends the trip, then the
            // seller receives and settles, and each event call must return null.
            int orderId = ship(seller, receiver, driver, null, null);
            event(driver, orderId, OrderConstant.Event.startTrip);
            event(driver, orderId, OrderConstant.Event.endTrip);
            Process_order_request receipt = new Process_order_request();
            receipt.setOrderId(orderId);
            receipt.setEventType(OrderConstant.Event.receiveGoods);
            // Receiving the goods is sent with both unloading pictures set.
            receipt.setBeforeUnloadingUrl("before.jpg");
            receipt.setAfterUnloadPictureUrl("after.jpg");
            assertNull(event(seller, receipt));
            Process_order_request settle = new Process_order_request();
            settle.setOrderId(orderId);
            settle.setEventType(OrderConstant.Event.settledOrder);
            settle.setReceiveWeight("1000");
            settle.setSettleWeight("980");
            // An amount sent as 2450.5 is shown with two decimals as 2450.50.
            settle.setAmount("2450.5");
            settle.setSettlemetFilePath("sheet.jpg");
            assertNull(event(seller, settle));

            // The row's 修改 button opens the editor with the order's detail.
            OrderDetail order = detail(seller, orderId);
            // The editor works on the detail passed under the "OrderDetail" extra.
            Intent toEditor = new Intent().putExtra("OrderDetail", order);
            EditOrderActivity editor = Robolectric.buildActivity(EditOrderActivity.class, toEditor).setup().get();
            assertEquals("1000", ((EditText) editor.findViewById(R.id.etReceivingWight)).getText().toString());
            EditText amount = editor.findViewById(R.id.et_pay_amount);
            assertEquals("2450.50", amount.getText().toString());
            ((EditText) editor.findViewById(R.id.etReceivingWight)).setText("1020");

            // A new settlement sheet from the camera.
            photograph(editor, R.id.tv_Settlement_sheet_unloading);
            View deleteSheet = editor.findViewById(R.id.deleteSettlement_sheet_unloadingImage);
            // The delete button appears only once the new picture has been taken in.
            TestBackend.waitFor(() -> deleteSheet.getVisibility() == View.VISIBLE);

            editor.findViewById(R.id.confirm_order).performClick();
            TestBackend.waitFor(editor::isFinishing);
            // Submitting finishes the editor and opens the edit records screen.
            Intent toRecords = shadowOf(editor).getNextStartedActivity();
            assertEquals(EditOrderListActivity.class.getName(), toRecords.getComponent().getClassName());
            // The order itself keeps its weight until the edit is audited.
            assertEquals("1000", detail(seller, orderId).getReceiveWeight());

            seller.signIn();
            EditOrderListActivity records = Robolectric.buildActivity(EditOrderListActivity.class, toRecords).setup().get();
            RecyclerView list = records.findViewById(R.id.recycleView);
            TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
            // The list is laid out so its first row has a view holder to click.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // A new edit record starts waiting for audit.
            assertEquals("待审核", ((TextView) records.findViewById(R.id.status)).getText().toString());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // Opening the record may be asynchronous, so the test waits until a started activity
            // is queued.
            TestBackend.waitFor(() -> shadowOf(records).peekNextStartedActivity() != null);

            // The record opens read-only, its changed fields framed in red; the amount, sent as 2450.50, is unchanged.
            EditOrderActivity record = Robolectric.buildActivity(EditOrderActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
            assertEquals(View.GONE, record.findViewById(R.id.confirm_order).getVisibility());
            EditText recordAmount = record.findViewById(R.id.et_pay_amount);
            assertEquals("2450.50", recordAmount.getText().toString());
            assertFalse(recordAmount.isEnabled());
            // The amount is compared as 2450.50 against 2450.50, so it keeps its normal
            // background, while the weight, 1000 against 1020, gets the red frame.
            assertNotEquals(R.drawable.bg_red_line_five_round, shadowOf(recordAmount.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.bg_red_line_five_round,
                    shadowOf(record.findViewById(R.id.etReceivingWight).getBackground()).getCreatedFromResId());
            ImageView sheet = record.findViewById(R.id.iv_Settlement_sheet_unloading);
            // The settlement image loads asynchronously, so the test waits until a bitmap is set.
            TestBackend.waitFor(() -> sheet.getDrawable() instanceof BitmapDrawable);
        } finally {
            server.stop();
        }
    }
}
