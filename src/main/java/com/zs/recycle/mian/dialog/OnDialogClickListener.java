package com.zs.recycle.mian.dialog;

import com.zs.paypay.modulebase.view.dialog.SmartDialog;

/**
 * The two buttons of a custom dialog; the listener decides whether to dismiss the dialog it gets.
 */
public interface OnDialogClickListener<P, N> {

    void onPositive(P value, SmartDialog dialog);

    void onNegative(N value, SmartDialog dialog);
}
