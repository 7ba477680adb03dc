package com.zs.recycle.mian.order.invoice.data;

import com.zs.recycle.mian.order.data.SelectDataService;

/**
 * A choice of which invoice list to show (id = OrderConstant.Invoice.invoice_default or
 * invoice_group).
 */
public class SelectInvoiceType implements SelectDataService {
    private String id;
    private String name;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
