package com.zs.recycle.mian.mine.data.location;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One entry of the province/city/area data read from assets; the picker shows its name.
 */
public class City implements Address, IPickerViewData {
    private int id;
    private String name;
    private List<Area> childList;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public List<Area> getChildList() {
        return childList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
