/*
 * Checks that MyDriverActivity, opened for driver search, lists a matching member from the
 * backend. The tapped row comes back as a MyDriver under the "Driver" extra, carrying the member's
 * name, mobile number and store id.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.recycle.mian.order.OrderConstant;
import com.zs.recycle.mian.order.data.MyDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyDriverActivityTest {

    @Test
    public void aDriverIsPickedFromTheDriverSearch() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            // There are two candidates of different member types, but the wait below expects a
            // single row, so only one of them is listed for this search.
            server.store().addMember("13800000022", "4", "张师傅");
            server.store().addMember("13800000023", "3", "绿源利废");
            MineTests.login(server, "13800000021", "2", "回收公司");
            Intent intent = new Intent().putExtra("Action", OrderConstant.action_driver);
            MyDriverActivity list = Robolectric.buildActivity(MyDriverActivity.class, intent).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycleView);
            // The adapter is read on each poll, so the check sees the list's current data.
            TestBackend.waitFor(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);

            MineTests.tapRow(list.getWindow().getDecorView(), R.id.recycleView, 0);
            MyDriver driver = shadowOf(list).getResultIntent().getParcelableExtra("Driver");
            assertEquals("张师傅", driver.getDriverName());
            assertEquals("13800000022", driver.getDriverMobile());
            // The expected id comes from the store's record for that phone number, because the
            // store assigns ids.
            assertEquals(server.store().member("13800000022").memberId, driver.getDriverId());
        } finally {
            server.stop();
        }
    }
}
