package com.zs.recycle.mian.order.pay.data;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A kind of goods an order can carry (query_goods_category_list), shown by name in the picker.
 */
public class GoodsCategory implements IPickerViewData {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
