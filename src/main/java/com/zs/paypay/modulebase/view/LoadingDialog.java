/*
 * Keeps at most one loading dialog in a static field. Each show dismisses and drops any earlier
 * dialog, builds a new one from the dialog_loading layout and shows it, while close or release
 * dismiss it and clear the field. Because the field is shared, every caller acts on the same
 * dialog, and isShowing reflects only the latest one.
 */
package com.zs.paypay.modulebase.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zs.paypay.modulebase.R;

/**
 * 弹出加载中弹框
 */
public class LoadingDialog {

    private static Dialog loadingDialog;
    private static final String TAG = LoadingDialog.class.getSimpleName();


    public static void show(Context context) {
        show(context, R.string.loading, true);
    }

    /**
     * The flag passed on as isCanceledOnTouch controls only back-key cancelling; touches outside
     * never cancel.
     */
    public static void show(Context context, boolean canceled) {
        show(context, R.string.loading, canceled);
    }

    public static void show(Context context, int loadingMessage, boolean isCanceledOnTouch) {
        Log.d(TAG, "LoadingDialog : show");
        // 如果有loading再次显示则删除刚才的
        if (loadingDialog != null) {
            release();
        }
        createLoadingDialog(context, loadingMessage, isCanceledOnTouch);
        // For a finishing Activity the dialog is created but never shown, and not kept.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null && activity.isFinishing()) {
                // The dialog has already been built, so clearing the field here leaves it
                // unreferenced and never shown.
                loadingDialog = null;
                return;
            }
        }
        loadingDialog.show();
    }

    /**
     * 创建加载弹框
     */
    private static void createLoadingDialog(Context context, int loadingMessage, boolean isCanceledOnTouch) {
        loadingDialog = new Dialog(context, R.style.AppTheme_ConfirmDialog);
        View loadingMain = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        // 设置加载消息
        TextView loadingMessageTv = loadingMain.findViewById(R.id.loadingMessage);
        // loadingMessage is a string resource id, not text.
        loadingMessageTv.setText(loadingMessage);

        // 创建一个Dialog
        loadingDialog.setContentView(loadingMain);
        loadingDialog.setCancelable(isCanceledOnTouch);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Dismisses and drops the dialog, so no closed dialog keeps its Activity; isShowing then
     * reports false.
     */
    public static void close() {
        Log.d(TAG, "LoadingDialog : close");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Does the same as close, minus the log line.
     */
    public static void release() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Also returns false after a show call that met a finishing Activity, since the field is
     * cleared in that case.
     */
    public static boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        } else
            return false;
    }
}
