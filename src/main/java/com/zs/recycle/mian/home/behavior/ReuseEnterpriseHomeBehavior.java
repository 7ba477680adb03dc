/*
 * Reuse enterprise flags: resell, shipping, yard, driver, client, invoice receipt and ship order
 * entries are off, and the rest keep HomeBehavior's defaults.
 */
package com.zs.recycle.mian.home.behavior;

public class ReuseEnterpriseHomeBehavior extends HomeBehavior {

    @Override
    public boolean show_resell(){
        return false;
    }

    @Override
    public boolean show_I_want_to_ship() { return false;}

    @Override
    public boolean show_My_yard() { return false;}

    /**
     * Also an override, though it has no annotation; it returns true, as the base does.
     */
    public boolean show_control_over_invoices() {
        return true;
    }

    public boolean show_my_driver() { return false;}

    public boolean show_my_client() { return false;}

    @Override
    public boolean show_Receipt_of_invoice() {
        return false;
    }

    @Override
    public boolean show_my_ship_order() { return false;}


}
