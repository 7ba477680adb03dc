/*
 * Fixed permission table for the recycling-enterprise member type ("2"). Its answers match
 * PersonalMerchantBehavior except noForwarding, which is false here. This type can create,
 * receive, forward, return and confirm payment, but cannot choose not to forward and takes no trip
 * steps.
 */
package com.zs.recycle.mian.order.behavior;

/**
 *  description: 回收企业
 */
public class RecyclingEnterpriseBehavior implements OrderBehavior {
    @Override
    public boolean createOrder() {
        return true;
    }

    @Override
    public boolean acceptOrder() {
        return false;
    }

    @Override
    public boolean rejectOrder() {
        return false;
    }

    @Override
    public boolean startTrip() {
        return false;
    }

    @Override
    public boolean endTrip() {
        return false;
    }

    @Override
    public boolean receiveGoods() {
        return true;
    }

    @Override
    public boolean receivePartGoods() {
        return true;
    }

    @Override
    public boolean forwarding() {
        return true;
    }

    @Override
    public boolean noForwarding() {
        return false;
    }

    @Override
    public boolean returnedGoods() {
        return true;
    }

    @Override
    public boolean confirmPayment() {
        return true;
    }

}
