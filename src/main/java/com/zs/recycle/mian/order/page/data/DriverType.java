package com.zs.recycle.mian.order.page.data;

import com.zs.recycle.mian.order.data.SelectDataService;

/**
 * A way of shipping (OrderConstant.TypeOfShipping) offered by the shipping screen.
 */
public class DriverType implements SelectDataService {
    private String name;
    private int id;

    public DriverType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getId() {
        return String.valueOf(id);
    }
}
