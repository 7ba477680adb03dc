/*
 * Maps the logged-in user's memberType to a home screen. getHomeBehavior picks the HomeBehavior
 * subclass and getHomeFragment picks the fragment, and both read LocalUser on every call. The
 * chosen behavior is kept in the static sHomeBehavior, which both methods write, so it reflects
 * whichever of them last matched a type. receiveGoods checks whether the user is the seller of an
 * order.
 */
package com.zs.recycle.mian.home.behavior;

import androidx.fragment.app.Fragment;

import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.recycle.mian.home.RecyclingEnterpriseHomeFragment;
import com.zs.recycle.mian.home.ReuseEnterpriseHomeFragment;
import com.zs.recycle.mian.order.data.OrderDetail;

public class HomeBehaviorFactory {

    /**
     * Stays unchanged when there is no user or memberType is not 1 to 4, so getHomeBehavior then
     * returns the previous value, or null if none was ever set.
     */
    public static HomeBehavior sHomeBehavior;

    public static HomeBehavior getHomeBehavior(){
        User userinfo = LocalUser.getLocalUser().getUser();
        if(null != userinfo){
            //memberType 1-个人商户，2-回收型企业，3-回售型企业，4-司机
            String memberType = userinfo.getMemberType();

            // String.valueOf(1) is "1", and equalsIgnoreCase returns false for a null memberType,
            // so a null type falls through every branch.
            if(String.valueOf(1).equalsIgnoreCase(memberType)){
                sHomeBehavior = new PersonalMerchantHomeBehavior();
                sHomeBehavior.setAccountTypeName(userinfo.getAccountName());
            }
            else if(String.valueOf(2).equalsIgnoreCase(memberType)){
                sHomeBehavior = new RecyclingEnterpriseHomeBehavior();
                sHomeBehavior.setAccountTypeName(userinfo.getAccountName());
            }
            else if(String.valueOf(3).equalsIgnoreCase(memberType)){
                sHomeBehavior = new ReuseEnterpriseHomeBehavior();
                sHomeBehavior.setAccountTypeName(userinfo.getAccountName());
            }
            else if(String.valueOf(4).equalsIgnoreCase(memberType)){
                sHomeBehavior = new DriverHomeBehavior();
                sHomeBehavior.setAccountTypeName(userinfo.getAccountName());
            }
        }

        return sHomeBehavior;
    }


    public static boolean receiveGoods(OrderDetail orderDetail) {
        if (null != orderDetail) {
            User userinfo = LocalUser.getLocalUser().getUser();
            if (null != userinfo) {
                // True when the user's member identity matches the order's seller phone, ignoring
                // case.
                return userinfo.getMemberIdentity().equalsIgnoreCase(orderDetail.getSellerPhone());
            }
        }
        return false;
    }

    public static Fragment getHomeFragment(){

        User userinfo = LocalUser.getLocalUser().getUser();
        if(null != userinfo){
            //memberType 1-个人商户，2-回收型企业，3-回售型企业，4-司机
            String memberType = userinfo.getMemberType();

            if(String.valueOf(1).equalsIgnoreCase(memberType)){
                return RecyclingEnterpriseHomeFragment.Companion.newInstance(1);
            }
            else if(String.valueOf(2).equalsIgnoreCase(memberType)){
                // Only this branch also replaces sHomeBehavior, and it skips setAccountTypeName,
                // so getAccountTypeName returns null until getHomeBehavior runs again.
                sHomeBehavior = new RecyclingEnterpriseHomeBehavior();
                return RecyclingEnterpriseHomeFragment.Companion.newInstance();
            }
            else if(String.valueOf(3).equalsIgnoreCase(memberType)){
                return ReuseEnterpriseHomeFragment.Companion.newInstance();
            }
            else if(String.valueOf(4).equalsIgnoreCase(memberType)){
                return ReuseEnterpriseHomeFragment.Companion.newInstance(4);
            }
        }
        // No user or an unknown type gets the same fragment as type 4; for example, memberType "5"
        // returns ReuseEnterpriseHomeFragment.newInstance(4).
        return ReuseEnterpriseHomeFragment.Companion.newInstance(4);
    }

}
