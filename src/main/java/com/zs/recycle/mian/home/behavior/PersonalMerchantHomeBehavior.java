/*
 * Personal merchant flags: HomeBehavior's defaults with the invoice receipt and receiving order
 * entries turned off.
 */
package com.zs.recycle.mian.home.behavior;

public class PersonalMerchantHomeBehavior extends HomeBehavior {

    @Override
    public boolean show_Receipt_of_invoice() {
        return false;
    }

    @Override
    public boolean show_my_receiving_order() {
        return false;
    }


}
