/*
 * Home screen flags for the driver account type. Every flag it overrides is false except
 * show_My_freight, and it inherits show_resell as false, so freight is the only one of these
 * entries a driver sees.
 */
package com.zs.recycle.mian.home.behavior;

public class DriverHomeBehavior extends HomeBehavior {

    public boolean show_I_want_to_ship() { return false;}

    public boolean show_Receipt_of_invoice() {
        return false;
    }

    public boolean show_certificate_management() {
        return false;
    }

    public boolean show_Unpaid_tax() { return false;}

    public boolean show_Collection_to_be_confirmed() { return false;}

    public boolean show_receipt_to_be_confirmed() { return false;}

    public boolean show_not_invoiced() { return false;}

    public boolean show_Tax_certificate_management() {
        return false;
    }

    public boolean show_My_yard() { return false;}

    public boolean show_control_over_invoices() {
        return false;
    }

    /**
     * The only flag turned on here, the reverse of HomeBehavior, which returns false for it.
     */
    public boolean show_My_freight() { return true;}

    public boolean show_my_driver() { return false;}

    public boolean show_my_client() { return false;}

    public boolean show_my_receiving_order() { return false;}

    public boolean show_my_ship_order() { return false;}

    public boolean show_contract_management() {
        return false;
    }
}
