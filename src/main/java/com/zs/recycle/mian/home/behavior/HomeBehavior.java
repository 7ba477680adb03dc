/*
 * Base set of home screen switches, one boolean method per entry, plus an account type name copied
 * from the logged-in user. The defaults turn on every entry except show_resell and
 * show_My_freight. Each account type subclass overrides just the entries that differ, and
 * HomeBehaviorFactory picks which subclass to build.
 */
package com.zs.recycle.mian.home.behavior;

public class HomeBehavior {
    /**
     * Set by HomeBehaviorFactory.getHomeBehavior from User.getAccountName; it stays null until
     * then.
     */
    private String accountTypeName;

    public String getAccountTypeName() {
        return accountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        this.accountTypeName = accountTypeName;
    }

    /**
     * Off by default; among the subclasses here, only RecyclingEnterpriseHomeBehavior turns it on.
     */
    public boolean show_resell(){
        return false;
    }


    public boolean show_I_want_to_ship(){
        return true;
    }

    //我的堆场
    public boolean show_My_yard(){
        return true;
    }

    //我的运费
    public boolean show_My_freight(){
        return false;
    }


    public boolean show_Receipt_of_invoice(){
        return true;
    }


    //资质管理
    public boolean show_certificate_management(){
        return true;
    }

    //未付税款
    public boolean show_Unpaid_tax(){
        return true;
    }

    //待确认提款
    public boolean show_Collection_to_be_confirmed(){
        return true;
    }

    //待确认收据
    public boolean show_receipt_to_be_confirmed(){
        return true;
    }

    //未开票
    public boolean show_not_invoiced(){
        return true;
    }


    //税证管理
    public boolean show_Tax_certificate_management(){
        return true;
    }


    //发票管理
    public boolean show_control_over_invoices(){
        return true;
    }


    //我的司机
    public boolean show_my_driver(){
        return true;
    }


    //我的客户
    public boolean show_my_client(){
        return true;
    }


    //接单管理
    public boolean show_my_receiving_order(){
        return true;
    }

    //我的订单
    public boolean show_my_ship_order(){
        return true;
    }


    //合同管理
    public boolean show_contract_management(){
        return true;
    }
}
