package com.zs.recycle.mian.order.data;

/**
 * A choice in the order filter: an order status (id = status code) or a client (id = member id).
 */
public class SelectOrderStatusData implements SelectDataService {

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
