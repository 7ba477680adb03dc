package com.zs.recycle.mian.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;
import com.zs.recycle.mian.order.data.Order;

/**
 * Asks whether to delete (invalidate) an order; confirming hands the order to the listener, which
 * closes the dialog.
 */
public class DeleteOrderDialog extends SmartDialog.CustomViewController {

    private final Activity mActivity;
    private final Order mOrder;
    private final OnDeleteOrderListener mOnDeleteOrderListener;

    public DeleteOrderDialog(Activity activity, Order order, OnDeleteOrderListener onDeleteOrderListener) {
        mActivity = activity;
        mOrder = order;
        mOnDeleteOrderListener = onDeleteOrderListener;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_delete_order, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        view.findViewById(R.id.deleteOrderCancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.deleteOrderConfirm).setOnClickListener(v -> {
            if (mOnDeleteOrderListener != null) {
                mOnDeleteOrderListener.onDeleteOrder(mOrder);
            }
        });
    }

    public interface OnDeleteOrderListener {
        void onDeleteOrder(Order order);
    }
}
