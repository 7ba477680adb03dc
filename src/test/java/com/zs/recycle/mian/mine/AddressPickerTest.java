/*
 * Loads the region data from assets through UploadBusinessLicensePresenter, with a bare view that
 * only keeps the province list. It checks that the data arrives after the call returns, not during
 * it. The list then feeds AddressPicker, whose confirm button, pressed without changing the
 * selection, reports the first province, city and area.
 */
package com.zs.recycle.mian.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.net.bean.UploadFileResult;
import com.zs.recycle.mian.mine.contract.UploadBusinessLicenseContract;
import com.zs.recycle.mian.mine.data.location.Address;
import com.zs.recycle.mian.mine.data.location.Province;
import com.zs.recycle.mian.mine.picker.AddressPicker;
import com.zs.recycle.mian.mine.presenter.UploadBusinessLicensePresenter;
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;

/** The province/city/area data shipped in assets, read by the certification presenters and shown by AddressPicker. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {

    /**
     * Keeps only the province list; every other callback of the contract is ignored.
     */
    static class RegionView implements UploadBusinessLicenseContract.View {
        List<Province> provinces;

        @Override public void onReadAssetsCityDataCallback(List<Province> provinceList) { provinces = provinceList; }
        @Override public void on_business_info_cert_apply_callback(Boolean result) { }
        @Override public void onUploadFile(UploadFileResult result, File file, String fileType) { }
        @Override public void getFileCallback(byte[] fileData, GetFileRequest request) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void onResultError(String errMsg, String errCode) { }
        @Override public void onServiceError(String errMsg, String errCode) { }
    }

    @Test
    public void theRegionDataArrivesAfterTheCallAndFeedsThePicker() throws Exception {
        RegionView view = new RegionView();
        new UploadBusinessLicensePresenter(view).readAssetsCityData();
        // The screens set their restore flag after asking, so the answer must not come synchronously.
        assertNull(view.provinces);
        // Polls until the background read hands the list back.
        TestBackend.waitFor(() -> view.provinces != null);

        // An empty host activity is enough for the picker's dialog.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // An array lets the listener lambda record the picked values, which a local variable could
        // not.
        Address[] picked = new Address[3];
        AddressPicker picker = new AddressPicker(view.provinces);
        picker.setOnSelectAddressListener((province, city, area) -> {
            picked[0] = province;
            picked[1] = city;
            picked[2] = area;
        });
        picker.show(screen);
        // The selection is never moved, so confirming takes the default first entry at each level.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("北京市 市辖区 东城区", picked[0].getName() + " " + picked[1].getName() + " " + picked[2].getName());
        // Each level's id extends its parent's: 11, then 1101, then 110101.
        assertEquals("11,1101,110101", picked[0].getId() + "," + picked[1].getId() + "," + picked[2].getId());
    }
}
