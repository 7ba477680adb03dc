/*
 * Wraps one system contract number string with a getter and setter; the field itself is
 * package-private.
 */
package com.zs.recycle.mian.order.agreement.data;

public class SysContractNo {

    String sysContractNo;

    public String getSysContractNo() {
        return sysContractNo;
    }

    public void setSysContractNo(String sysContractNo) {
        this.sysContractNo = sysContractNo;
    }
}
