/*
 * Turns a province list into the three nested lists that a three-column picker from the pickerview
 * library needs, then shows the picker and maps the chosen indices back to province, city and area
 * objects. The constructor flattens the tree once. show builds a new picker on each call, and its
 * select handler hands the result to the listener set by setOnSelectAddressListener. dismiss
 * closes the last picker built and does nothing before show. Province, City and Area objects all
 * go into Address-typed lists, so the listener receives them as Address.
 */
package com.zs.recycle.mian.mine.picker;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zs.recycle.mian.mine.data.location.Address;
import com.zs.recycle.mian.mine.data.location.Area;
import com.zs.recycle.mian.mine.data.location.City;
import com.zs.recycle.mian.mine.data.location.Province;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private List<Province> mProvinceList;
    /**
     * Second column: for province i, the cities of that province, in the same order as in the
     * source list.
     */
    private ArrayList<ArrayList<Address>> mProvinceCityList = new ArrayList<>();
    /**
     * Third column: for province i and city j, the areas of that city.
     */
    private ArrayList<ArrayList<ArrayList<Address>>> options3Items = new ArrayList<>();
    private OptionsPickerView mOptionsPickerView;
    private OnSelectAddressListener mOnSelectAddressListener;
    public AddressPicker(List<Province> provinceList) {
        mProvinceList = provinceList;
        // With a null or empty province list, both derived lists stay empty.
        if(mProvinceList != null && !mProvinceList.isEmpty()) {
            for(int i = 0; i < mProvinceList.size(); i++) {
                Province province = mProvinceList.get(i);
                ArrayList<Address> addressArrayList = new ArrayList<Address>();
                ArrayList<ArrayList<Address>> cityAreaList = new ArrayList<>();
                List<City> cityList = province.getChildList();
                // A province with no city list still adds an empty entry below, so index i stays
                // aligned across all three lists.
                if(cityList != null) {
                    for(int j = 0; j < cityList.size(); j++) {
                        City city = cityList.get(j);
                        addressArrayList.add(city);
                        ArrayList<Address> areaList = new ArrayList<>();
                        List<Area> areas = city.getChildList();
                        // A city with no area list gets an empty area list, so city index j still
                        // lines up with its area list.
                        if(areas != null) {
                            areaList.addAll(areas);
                        }
                        cityAreaList.add(areaList);
                    }
                }
                mProvinceCityList.add(addressArrayList);
                options3Items.add(cityAreaList);
            }
        }
    }

    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        mOnSelectAddressListener = onSelectAddressListener;
    }

    public void show(Activity activity) {
        // Each call builds a new picker and replaces the reference held for dismiss.
        mOptionsPickerView = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Its result is not used.
                if(mProvinceList != null && mProvinceList.size() > 0) {
                    mProvinceList.get(options1).getPickerViewText();
                }
                Address onSelectProvince = null;
                // Every lookup is bounds-checked, so an index with no matching entry gives null
                // for that level instead of an exception.
                if(mProvinceList != null && !mProvinceList.isEmpty() && options1 < mProvinceList.size()) {
                    onSelectProvince = mProvinceList.get(options1);
                }
                Address onSelectCity = null;
                if(mProvinceCityList != null && !mProvinceCityList.isEmpty() && options1 < mProvinceCityList.size()) {
                    ArrayList<Address> cityList = mProvinceCityList.get(options1);
                    if(cityList != null && !cityList.isEmpty() && options2 < cityList.size()) {
                        onSelectCity = cityList.get(options2);
                    }
                }

                Address onSelectArea = null;
                // Example: options1=2, options2=0, options3=5, with city 0 of province 2 having 3
                // areas, gives a null area while the province and city are still found.
                if(options3Items != null && !options3Items.isEmpty() && options1  < options3Items.size()) {
                    ArrayList<ArrayList<Address>> areas = options3Items.get(options1);
                    if(areas != null  && !areas.isEmpty() && options2 < areas.size()) {
                        ArrayList<Address> areaList = areas.get(options2);
                        if(areaList != null && !areaList.isEmpty() && options3 < areaList.size()) {
                            onSelectArea = areaList.get(options3);
                        }
                    }
                }
                // Without a listener the selection is computed and then dropped.
                if(mOnSelectAddressListener != null) {
                    mOnSelectAddressListener.onSelectAddress(onSelectProvince, onSelectCity, onSelectArea);
                }
            }
        }).build();
        // The three lists are passed in parallel, so their index alignment from the constructor is
        // what makes the columns match.
        mOptionsPickerView.setPicker(mProvinceList, mProvinceCityList, options3Items);
        mOptionsPickerView.show();
    }

    public void dismiss() {
        // The null check covers a dismiss before any show.
        if(mOptionsPickerView != null) {
            mOptionsPickerView.dismiss();
        }
    }
    public interface OnSelectAddressListener {
        public void onSelectAddress(Address province, Address city, Address area);
    }
}
