package com.zs.recycle.mian.order.pay.contract;

import com.zs.recycle.mian.order.contract.GetFileContract;
import com.zs.recycle.mian.order.contract.Process_orderContract;

/**
 * 确认付款：提交付款确认事件
 */
public interface ConfirmContract {

    interface View extends Process_orderContract.View, GetFileContract.View {
    }

    interface Service extends Process_orderContract.Service {
    }
}
