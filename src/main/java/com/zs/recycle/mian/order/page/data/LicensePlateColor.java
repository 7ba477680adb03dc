/*
 * Pairs a numeric id with a color label so one object can be both a selectable data item and a
 * picker row; the name and the picker text both return the label.
 */
package com.zs.recycle.mian.order.page.data;

import com.contrarywind.interfaces.IPickerViewData;
import com.zs.recycle.mian.order.data.SelectDataService;

public class LicensePlateColor implements SelectDataService, IPickerViewData {
    private int id;
    private String color;

    public LicensePlateColor() {
    }

    public LicensePlateColor(int id, String color) {
        this.id = id;
        this.color = color;
    }


    @Override
    public String getName() {
        return color;
    }

    @Override
    public String getId() {
        // Turns the int id into text, so id 3 is returned as "3".
        return String.valueOf(id);
    }

    @Override
    public String getPickerViewText() {
        return color;
    }
}
