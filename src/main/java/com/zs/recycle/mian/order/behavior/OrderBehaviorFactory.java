/*
 * Reads the logged-in user from LocalUser on every call and derives each answer from that user's
 * member type or member id. getOrderBehavior maps member types "1" to "4" onto the four
 * OrderBehavior implementations and caches the result in a shared static field. getAccountType
 * maps the same codes to display labels. receiveGoods and isReceiver match the user against an
 * OrderDetail's seller or receiver.
 */
package com.zs.recycle.mian.order.behavior;

import android.text.TextUtils;

import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.order.data.OrderDetail;

/**
 * 工厂方法模式
 * 订单处理行为工厂类
 */
public class OrderBehaviorFactory {

    /**
     * Holds the last behavior picked by getOrderBehavior; because it is public and static, every
     * caller shares it and any caller can overwrite it.
     */
    public static OrderBehavior sOrderBehavior;

    public static OrderBehavior getOrderBehavior(){
        User user = LocalUser.getLocalUser().getUser();
        if (user != null) {
            // 个体
            if (String.valueOf(1).equalsIgnoreCase(user.getMemberType())) {
                sOrderBehavior = new PersonalMerchantBehavior();
                // 回收企业
            } else if (String.valueOf(2).equalsIgnoreCase(user.getMemberType())) {
                sOrderBehavior = new RecyclingEnterpriseBehavior();
                // 利废企业
            } else if (String.valueOf(3).equalsIgnoreCase(user.getMemberType())) {
                sOrderBehavior = new ReuseEnterpriseBehavior();
                // 司机
            } else if (String.valueOf(4).equalsIgnoreCase(user.getMemberType())) {
                sOrderBehavior = new DriverBehavior();
            }
        }
        // With no user, or a type outside "1" to "4", nothing is assigned, so the previously
        // cached behavior is returned, or null if none was ever set.
        return sOrderBehavior;
    }

    /**
     * 鉴别以下当前登入用户是否是货物接收者
     * @param orderDetail
     * @return
     */
    public static boolean receiveGoods(OrderDetail orderDetail) {
        if (orderDetail != null) {
            User user = LocalUser.getLocalUser().getUser();
            if (user != null) {
                String sellerId = orderDetail.getSellerId();
                // When a seller id is present, it is matched against the user's member id ignoring
                // case. Only an empty or null seller id falls back to comparing the user's member
                // identity with the seller phone.
                if (!TextUtils.isEmpty(sellerId)) {
                    return sellerId.equalsIgnoreCase(user.getMemberId());
                } else {
                    return user.getMemberIdentity().equalsIgnoreCase(orderDetail.getSellerPhone());
                }
            }
        }
        return false;
    }

    /**
     * 鉴别当前登入用户是否是货物收件人
     * @param orderDetail
     * @return
     */
    public static boolean isReceiver(OrderDetail orderDetail) {
        if (orderDetail != null) {
            User user = LocalUser.getLocalUser().getUser();
            if (user != null) {
                // The receiver id is turned into text with String.valueOf, so the comparison below
                // works on its string form; for example, receiverId 42 matches member id "42".
                String receiverId = String.valueOf(orderDetail.getReceiverId());
                if (!TextUtils.isEmpty(receiverId)) {
                    return receiverId.equalsIgnoreCase(user.getMemberId());
                } else {
                    return user.getMemberIdentity().equalsIgnoreCase(orderDetail.getReceiverPhone());
                }
            }
        }
        return false;
    }

    /**
     * 获取欲录入确认收货时间/签单时间的账户类型
     * @return
     */
    public static String getAccountType() {
        User user = LocalUser.getLocalUser().getUser();
        if (user != null) {
            // 个体
            if (String.valueOf(1).equalsIgnoreCase(user.getMemberType())) {
                return "个体";
                // 回收企业
            } else if (String.valueOf(2).equalsIgnoreCase(user.getMemberType())) {
                return "回收企业";
                // 利废企业
            } else if (String.valueOf(3).equalsIgnoreCase(user.getMemberType())) {
                return "利废企业";
                // 司机
            } else if (String.valueOf(4).equalsIgnoreCase(user.getMemberType())) {
                return "司机";
            }
        }
        // Empty string when no user is logged in or the member type is not one of the four codes.
        return "";
    }
}
