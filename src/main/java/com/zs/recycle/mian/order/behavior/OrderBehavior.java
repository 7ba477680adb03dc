/*
 * Capability check for each order operation: every method answers whether the current member type
 * may perform it, and OrderBehaviorFactory.getOrderBehavior chooses the implementation.
 */
package com.zs.recycle.mian.order.behavior;

public interface OrderBehavior {

    boolean createOrder();

    boolean acceptOrder();

    boolean rejectOrder();

    boolean startTrip();

    boolean endTrip();

    boolean receiveGoods();

    boolean receivePartGoods();

    boolean forwarding();

    boolean noForwarding();

    boolean returnedGoods();

    boolean confirmPayment();
}
