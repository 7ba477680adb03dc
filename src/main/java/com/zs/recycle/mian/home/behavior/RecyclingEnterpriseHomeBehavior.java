/*
 * Recycling enterprise flags: HomeBehavior's defaults with resell turned on.
 */
package com.zs.recycle.mian.home.behavior;

public class RecyclingEnterpriseHomeBehavior extends HomeBehavior {

    @Override
    public boolean show_resell(){
        return true;
    }
}
