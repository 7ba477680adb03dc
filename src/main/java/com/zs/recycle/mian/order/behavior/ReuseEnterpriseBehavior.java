/*
 * Fixed permission table for the waste-reuse enterprise member type ("3"). Every operation returns
 * false, so any check made against this behavior denies each order operation, from creating the
 * order through confirming payment.
 */
package com.zs.recycle.mian.order.behavior;

/**
 *  description: 利废企业
 */
public class ReuseEnterpriseBehavior implements OrderBehavior {

    @Override
    public boolean createOrder() {
        return false;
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
