/*
 * Checks RealNameHelper.checkRealName for two members in turn on one host activity. With the real
 * and auth statuses set to certified values, it returns true and shows no dialog. For a newly
 * logged-in member of another type it returns false and shows a dialog whose positive button opens
 * UploadEnterpriseInfoActivity.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameHelperTest {

    @Test
    public void aCertifiedMemberPassesAndAnUncertifiedOneIsSentToItsForm() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MineTests.login(server, "13800000061", "4", "张师傅");
            // The statuses are set on the stored user directly, overriding the values login copied
            // from the store.
            LocalUser.getLocalUser().getUser().setRealStatus("1");
            LocalUser.getLocalUser().getUser().setAuthStatus("S");
            assertTrue(RealNameHelper.INSTANCE.checkRealName(host));
            assertNull(ShadowDialog.getLatestDialog());

            // Logging in again replaces the user in LocalUser, so the helper now sees this member
            // with the statuses the store gave it.
            MineTests.login(server, "13800000062", "2", "回收公司");
            assertFalse(RealNameHelper.INSTANCE.checkRealName(host));
            ShadowDialog.getLatestDialog().findViewById(R.id.dialogPositive).performClick();
            // For this member type, the dialog leads to the enterprise form.
            assertEquals(UploadEnterpriseInfoActivity.class.getName(),
                    shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
