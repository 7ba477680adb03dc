/*
 * Parcelable list-row model exposing client name, route endpoints, pay amount, an order id, a
 * self-pick flag and a selection state that callers can set.
 */
package com.zs.recycle.mian.order.data;

import android.os.Parcelable;

public interface ContractOrderInterface extends Parcelable {

    String getClientName();

    String getStartLocation();

    String getEndLocation();

    double getPayAmount();

    String getContractOrderId();

    boolean isSelect();

    boolean isSelfPick();
    void setSelect(boolean select);

}
