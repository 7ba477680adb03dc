/*
 * Robolectric tests of IWantToShipActivity against a stub backend. The pick helper fills each
 * choice the form sends to another screen by handing back a result. Dialogs answer the others, and
 * the loading picture comes from the photograph helper or the gallery. After the form is
 * submitted, the created order is read back through the scenario helpers and compared with what
 * was entered. The second test reuses an earlier order's address, and the third covers a gallery
 * pick that fails before one that works.
 */
package com.zs.recycle.mian.order.page;

import static com.zs.recycle.mian.order.OrderScenario.detail;
import static com.zs.recycle.mian.order.OrderScenario.list;
import static com.zs.recycle.mian.order.OrderScenario.party;
import static com.zs.recycle.mian.order.OrderScenario.photograph;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.mine.MyClientActivity;
import com.zs.recycle.mian.mine.MyDriverActivity;
import com.zs.recycle.mian.mine.MyYardActivity;
import com.zs.recycle.mian.mine.data.MyYard;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.order.data.MyDriver;
import com.zs.recycle.mian.order.data.OrderDetail;
import com.zs.recycle.mian.order.page.list.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.BackendServer;

/** The seller ships goods: yard, client, driver, vehicle, goods category and loading picture, then the order. */
@RunWith(RobolectricTestRunner.class)
public class IWantToShipActivityTest {

    /** Taps the view and answers the screen it opens with the given result. */
    private static void pick(Activity screen, int view, Class<?> opens, Intent result) {
        // getNextStartedActivity takes the intent off the queue, so each pick checks only the
        // screen its own tap opened.
        screen.findViewById(view).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(opens.getName(), started.getComponent().getClassName());
        // The chosen object goes back through the form's result handling with RESULT_OK.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, result);
    }

    @Test
    public void aNormalTransportOrderIsCreatedFromTheForm() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            Party driver = party(server, "13800000003", "4", "张师傅");
            seller.signIn();
            IWantToShipActivity ship = Robolectric.buildActivity(IWantToShipActivity.class).setup().get();

            MyYard yard = new MyYard();
            // The yard address is a name and a street joined by the splicing constant; the order
            // must keep the whole joined string.
            yard.setAddress("一号堆场" + OrderConstant.order_address_splicing + "上海市宝山区一号路1号");
            yard.setAddressLat(31.3);
            yard.setAddressLon(121.4);
            pick(ship, R.id.my_yard, MyYardActivity.class, new Intent().putExtra("myYard", yard));
            MyClient client = new MyClient();
            // The client's member id comes from the registered receiver, so the order is addressed
            // to a real account.
            client.setMemberId(receiver.member.memberId);
            client.setMemberName("利废二厂");
            client.setMemberIdentity("13800000002");
            client.setAddress("再生厂" + OrderConstant.order_address_splicing + "上海市嘉定区二号路2号");
            client.setCustomerAddressLat("31.35");
            client.setCustomerAddressLon("121.25");
            pick(ship, R.id.myClient, MyClientActivity.class, new Intent().putExtra("MyClient", client));
            MyDriver myDriver = new MyDriver();
            myDriver.setDriverId(driver.member.memberId);
            myDriver.setDriverName("张师傅");
            myDriver.setDriverMobile("13800000003");
            pick(ship, R.id.myDriver, MyDriverActivity.class, new Intent().putExtra("Driver", myDriver));
            ((EditText) ship.findViewById(R.id.et_licensePlate)).setText("沪A12345");
            // The plate colour dialog is accepted with its preselected choice; idling the looper
            // lets the dialog's handler run.
            ship.findViewById(R.id.tv_licensePlate_color).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();

            // The loading picture is taken through the camera helper and must show its delete
            // button before the form is submitted.
            photograph(ship, R.id.upload_picture_title);
            TestBackend.waitFor(() -> ship.findViewById(R.id.deleteImage).getVisibility() == View.VISIBLE);

            // The goods categories came with the screen; the first is taken.
            ship.findViewById(R.id.edit_type).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();

            // Submitting finishes the form and opens the order list on the shipping tab.
            ship.findViewById(R.id.ok).performClick();
            TestBackend.waitFor(ship::isFinishing);
            Intent toList = shadowOf(ship).getNextStartedActivity();
            assertEquals(MyOrderActivity.class.getName(), toList.getComponent().getClassName());
            assertEquals(OrderConstant.order_action_ship_order, toList.getStringExtra("order_action"));

            // With no status filter the seller's list holds only this order.
            int orderId = list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", null).get(0).getOrderId();
            OrderDetail order = detail(seller, orderId);
            assertEquals(OrderConstant.Status.init, order.getStatus());
            assertEquals("利废二厂", order.getReceiverName());
            assertEquals("张师傅", order.getDriverName());
            assertEquals("废钢", order.getGoodsName());
            assertEquals("沪A12345", order.getPlateNumber());
            // Coordinates are compared with a small tolerance: 31.3 within 1e-6.
            assertEquals(31.3, order.getDeliveryFromLat(), 1e-6);
            assertEquals(yard.getAddress(), order.getDeliveryFrom());
            assertEquals(client.getAddress(), order.getReceiverAddress());
            // The hash stored with the order must match the hash of the file the server holds
            // under the order's picture URL.
            assertEquals(server.store().file(order.getLoadingPictureUrl(), null).fileHash, order.getLoadingPictureHash());
        } finally {
            server.stop();
        }
    }

    /** Shipping again from an order sends its stored addresses back as they were. */
    @Test
    public void anOrderShippedAgainKeepsItsAddress() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party receiver = party(server, "13800000002", "3", "利废二厂");
            seller.signIn();
            // Only the address, its coordinates and the receiver are set; the form must send the
            // address back unchanged.
            OrderDetail earlier = new OrderDetail();
            earlier.setDeliveryFrom("一号堆场" + OrderConstant.order_address_splicing + "上海市宝山区一号路1号");
            earlier.setDeliveryFromLat(31.3);
            earlier.setDeliveryFromLon(121.4);
            earlier.setReceiverName("利废二厂");
            earlier.setReceiverId(receiver.member.memberId);
            IWantToShipActivity ship = Robolectric.buildActivity(IWantToShipActivity.class,
                    new Intent().putExtra("OrderDetail", earlier)).setup().get();

            // The delivery-type dialog is a number picker; value 0 takes the first type.
            ship.findViewById(R.id.select_Buyer_self_delivery).performClick();
            AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
            ((NumberPicker) ((ViewGroup) shadowOf(types).getView()).getChildAt(0)).setValue(0);
            types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The goods categories arrive after the type is chosen, so the category picker must
            // exist before it is opened.
            TestBackend.waitFor(() -> ship.getGoodsCategoryPicker() != null);
            ship.findViewById(R.id.edit_type).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();

            ship.findViewById(R.id.ok).performClick();
            TestBackend.waitFor(ship::isFinishing);
            int orderId = list(seller, OrderConstant.order_action_ship_order, "query_order_list_send", null).get(0).getOrderId();
            // The new order's delivery address equals the earlier order's joined address string.
            assertEquals(earlier.getDeliveryFrom(), detail(seller, orderId).getDeliveryFrom());
        } finally {
            server.stop();
        }
    }

    /** A gallery pick that gives no file leaves the form as it was; the next pick is uploaded. */
    @Test
    public void aFailedGalleryPickLeavesTheFormForTheNextPick() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            party(server, "13800000001", "2", "回收一厂").signIn();
            IWantToShipActivity ship = Robolectric.buildActivity(IWantToShipActivity.class).setup().get();
            // A real 8 by 8 PNG is written to the app's files folder, while missing.png is never
            // created.
            File picture = new File(ship.getFilesDir(), "picked.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The missing file is picked first and the real one second, each through the chooser's
            // gallery option.
            for (File picked : new File[]{new File(ship.getFilesDir(), "missing.png"), picture}) {
                ship.findViewById(R.id.upload_picture_title).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
                Intent gallery = shadowOf(ship).getNextStartedActivityForResult().intent;
                // The gallery answers with a file URI as its data.
                shadowOf(ship).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
                // The chooser takes one tap a second; by then the missing file has failed.
                Thread.sleep(1100);
                ShadowLooper.idleMainLooper();
            }
            // The delete button appears only once a picture is in, which shows the second pick was
            // taken.
            TestBackend.waitFor(() -> ship.findViewById(R.id.deleteImage).getVisibility() == View.VISIBLE);
        } finally {
            server.stop();
        }
    }
}
