/*
 * Fixed permission table for the driver member type: only acceptOrder, rejectOrder, startTrip and
 * endTrip return true. Order creation, every goods-receipt, forwarding and return step, and
 * payment confirmation all return false. Each answer is the exact inverse of
 * PersonalMerchantBehavior's, and OrderBehaviorFactory picks this class when the member type is
 * "4".
 */
package com.zs.recycle.mian.order.behavior;

/**
 *  description: 司机
 */
public class DriverBehavior implements OrderBehavior {
    @Override
    public boolean createOrder() {
        return false;
    }

    @Override
    public boolean acceptOrder() {
        return true;
    }

    @Override
    public boolean rejectOrder() {
        return true;
    }

    @Override
    public boolean startTrip() {
        return true;
    }

    @Override
    public boolean endTrip() {
        return true;
    }

    @Override
    public boolean receiveGoods() {
        return false;
    }

    @Override
    public boolean receivePartGoods() {
        return false;
    }

    @Override
    public boolean forwarding() {
        return false;
    }

    @Override
    public boolean noForwarding() {
        return false;
    }

    @Override
    public boolean returnedGoods() {
        return false;
    }

    @Override
    public boolean confirmPayment() {
        return false;
    }
}
