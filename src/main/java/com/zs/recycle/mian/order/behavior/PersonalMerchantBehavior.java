/*
 * Fixed permission table for the individual member type ("1"). It may create orders, receive all
 * or part of the goods, forward or not forward, return goods and confirm payment. It takes none of
 * the trip steps (accept, reject, start, end), so every answer is the inverse of DriverBehavior's.
 */
package com.zs.recycle.mian.order.behavior;

/**
 *  description: 个体
 */
public class PersonalMerchantBehavior implements OrderBehavior {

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
        return true;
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
