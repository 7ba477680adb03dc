/*
 * Walks the seller through creating an invoice on AddInvoiceActivity and then editing it. Each
 * outside step the screen depends on is played by the test itself: the client picker's result, the
 * open-time dialog, and a camera app that writes a JPEG into the shared capture file. The saved
 * invoice is then read back through InvoiceScenario.list. It is passed into a second
 * AddInvoiceActivity with the edit action, and only its amount is changed. The edit is checked
 * both in the result intent and in the backend's stored copy.
 */
package com.zs.recycle.mian.order.invoice;

import static com.zs.recycle.mian.order.OrderScenario.party;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.utils.MultimediaIntent;
import com.zs.recycle.mian.mine.MyClientActivity;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.OrderScenario.Party;
import com.zs.recycle.mian.order.data.Invoice;
import com.zs.recycle.mian.order.data.MyClient;
import com.zs.recycle.mian.order.invoice.dataprovider.Query_invoice_list_request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import stubserver.BackendServer;

/** The seller adds an invoice with a photo of its voucher, then edits its amount. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceActivityTest {

    @Test
    public void addAnInvoiceWithItsVoucherThenEditIt() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            Party seller = party(server, "13800000001", "2", "回收一厂");
            Party customer = party(server, "13800000002", "3", "利废二厂");
            seller.signIn();
            AddInvoiceActivity activity = Robolectric.buildActivity(AddInvoiceActivity.class).setup().get();

            // The client field starts MyClientActivity, and the test answers that start itself
            // instead of running the picker.
            activity.findViewById(R.id.myClient).performClick();
            Intent toClients = shadowOf(activity).getNextStartedActivity();
            assertEquals(MyClientActivity.class.getName(), toClients.getComponent().getClassName());
            MyClient client = new MyClient();
            client.setMemberId(customer.member.memberId);
            client.setMemberName(customer.member.memberName);
            // Only the member id and name are set on the MyClient; these are what the saved
            // invoice is later checked against.
            shadowOf(activity).receiveResult(toClients, Activity.RESULT_OK, new Intent().putExtra("MyClient", client));
            ((EditText) activity.findViewById(R.id.et_invoice_no)).setText("FP0201");
            ((EditText) activity.findViewById(R.id.et_invoice_amount)).setText("66.6");
            activity.findViewById(R.id.tv_select_invoice_open_time).performClick();
            // Confirms the open-time dialog as it opens, keeping whatever value it starts with.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // The camera: the app's chooser, a camera app that writes the photo, the result.
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "Camera";
            // Without a resolver registered for ACTION_IMAGE_CAPTURE, the package manager has no
            // activity for the capture intent the camera option sends.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            activity.findViewById(R.id.tv_upload_invoice).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
            Intent capture = shadowOf(activity).getNextStartedActivity();
            // Writes an 8x8 JPEG into MultimediaIntent.sCaptureFile before the result is
            // delivered. The result carries a null intent, so the photo can reach the screen only
            // through that file.
            try (FileOutputStream out = new FileOutputStream(MultimediaIntent.sCaptureFile)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
            View preview = activity.findViewById(R.id.iv_invoice);
            // The preview turns visible asynchronously, after the photo has been handled, so the
            // test waits for it before saving.
            TestBackend.waitFor(() -> preview.getVisibility() == View.VISIBLE);

            // Saving finishes the activity asynchronously, once the backend has answered.
            activity.findViewById(R.id.AddNew).performClick();
            TestBackend.waitFor(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // Reads the seller's invoice list back with a default request. Only one invoice exists
            // at this point, so index 0 is the one just saved.
            Invoice saved = InvoiceScenario.list(seller, new Query_invoice_list_request()).get(0);
            assertEquals("FP0201", saved.getInvoiceNo());
            assertEquals("利废二厂", saved.getCustomerName());
            // A newly added invoice is expected to be in the uploaded status, as the customer
            // would receive it.
            assertEquals(OrderConstant.Invoice.status_uploaded, saved.getStatus());

            // The edit screen gets the saved invoice under "invoice" together with the edit
            // action.
            Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddInvoiceActivity.class)
                    .putExtra("invoice", saved).putExtra("Action", OrderConstant.Invoice.action_edit_invoice);
            AddInvoiceActivity editor = Robolectric.buildActivity(AddInvoiceActivity.class, edit).setup().get();
            // The client name must be filled in from the passed invoice, since this time no client
            // is picked.
            assertEquals("利废二厂", ((TextView) editor.findViewById(R.id.et_Client_name)).getText().toString());
            ((EditText) editor.findViewById(R.id.et_invoice_amount)).setText("77.7");
            editor.findViewById(R.id.AddNew).performClick();
            TestBackend.waitFor(editor::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
            // The result carries the edited invoice. Its customer id and name must still be the
            // customer's, although only the amount was typed.
            Invoice edited = shadowOf(editor).getResultIntent().getParcelableExtra("invoice");
            assertEquals("利废二厂", edited.getCustomerName());
            assertEquals(customer.member.memberId, edited.getCustomerId());
            // Re-reading from the backend shows the new amount was stored, not just returned. The
            // 0.001 tolerance absorbs double rounding of 77.7.
            assertEquals(77.7, InvoiceScenario.list(seller, new Query_invoice_list_request()).get(0).getAmount(), 0.001);
        } finally {
            server.stop();
        }
    }
}
