package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.mvp.IBaseView;
import com.zs.recycle.mian.mine.contract.myyard.EditYardContract;
import com.zs.recycle.mian.mine.contract.myyard.MyYardContract;
import com.zs.recycle.mian.mine.data.MyYard;
import com.zs.recycle.mian.mine.dataprovider.yard.Add_my_depository_request;
import com.zs.recycle.mian.mine.dataprovider.yard.Del_my_depository_request;
import com.zs.recycle.mian.mine.dataprovider.yard.Query_my_depository_list_request;
import com.zs.recycle.mian.mine.dataprovider.yard.Update_my_depository_request;
import com.zs.recycle.mian.mine.presenter.EditYardPresenter;
import com.zs.recycle.mian.mine.presenter.MyYardPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.BackendServer;

/** The yard screens' presenters against the backend: add, list, change and delete a yard. */
@RunWith(RobolectricTestRunner.class)
public class YardPresentersTest {

    static class Views implements MyYardContract.View, EditYardContract.View {
        List<MyYard> yards;
        int done;
        String errMsg;

        @Override public void on_query_my_depository_list_callback(List<MyYard> list) { yards = list; }
        @Override public void on_add_my_depository_callback() { done++; }
        @Override public void on_update_my_depository_callback() { done++; }
        @Override public void on_del_my_depository_callback() { done++; }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onResultError(String errMsg, String errCode) { this.errMsg = errMsg; }
        @Override public void onServiceError(String errMsg, String errCode) { }
    }

    private static List<MyYard> list(MyYardPresenter presenter, Views views) throws InterruptedException {
        Query_my_depository_list_request query = new Query_my_depository_list_request();
        query.setCurrentPage(1);
        query.setPageSize(10);
        views.yards = null;
        presenter.query_my_depository_list(query);
        TestBackend.waitFor(() -> views.yards != null);
        return views.yards;
    }

    @Test
    public void aYardIsAddedChangedAndDeleted() throws Exception {
        BackendServer server = TestBackend.start();
        try {
            MineTests.login(server, "13800000071", "2", "回收公司");
            Views views = new Views();
            MyYardPresenter list = new MyYardPresenter(views);
            EditYardPresenter edit = new EditYardPresenter(views);

            Add_my_depository_request add = new Add_my_depository_request();
            add.setName("东城货场");
            add.setAddress("东直门&&北京市东城区东直门南大街1号");
            add.setAddressLat(39.941235);
            add.setAddressLon(116.43);
            edit.add_my_depository(add);
            TestBackend.waitFor(() -> views.done == 1);
            MyYard yard = list(list, views).get(0);
            assertEquals("东直门&&北京市东城区东直门南大街1号", yard.getAddress());
            assertEquals(39.941235, yard.getAddressLat(), 1e-9);

            Update_my_depository_request update = new Update_my_depository_request();
            update.setId(yard.getId());
            update.setName("东城一号货场");
            update.setAddress(yard.getAddress());
            edit.update_my_depository(update);
            TestBackend.waitFor(() -> views.done == 2);
            assertEquals("东城一号货场", list(list, views).get(0).getName());

            Del_my_depository_request delete = new Del_my_depository_request();
            delete.setId(yard.getId());
            edit.del_my_depository(delete);
            TestBackend.waitFor(() -> views.done == 3);
            assertTrue(list(list, views).isEmpty());

            // Deleting it again is refused with the backend's message.
            edit.del_my_depository(delete);
            TestBackend.waitFor(() -> views.errMsg != null);
            assertEquals("货场不存在", views.errMsg);
        } finally {
            server.stop();
        }
    }
}
