package com.zs.recycle.mian.mine.data.location;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One entry of the province/city/area data read from assets; the picker shows its name.
 */
public class Area implements Address, IPickerViewData {
    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
