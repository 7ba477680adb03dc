/*
 * Collects settings through chained setters and creates the real Dialog only in show. The content
 * is either the default title, message and two-button layout, or a view from a
 * CustomViewController. Solo dialogs are tracked per Activity in a static WeakHashMap of weak
 * references. A new solo call therefore closes the previous one, and the map keeps neither the
 * Activity nor the dialog alive. Dialogs made with with() never enter that map.
 */
package com.zs.paypay.modulebase.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zs.paypay.modulebase.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 通用对话框：标题、内容、取消/确定按钮，或由 CustomViewController 提供内容。
 * solo(activity) 每个 Activity 只保留一个（新的替换旧的），with(activity) 相互独立。
 * 按钮点击只回调监听，是否关闭由调用方决定（dialog.dismiss()）。
 */
public class SmartDialog {

    /**
     * Weak keys let a destroyed Activity's entry disappear once nothing else refers to it;
     * WeakReference values keep the map from holding the SmartDialog.
     */
    private static final Map<Activity, WeakReference<SmartDialog>> sSoloDialogs = new WeakHashMap<>();

    private final Activity mActivity;
    private final boolean mSolo;
    private Dialog mDialog;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private CharSequence mNegativeText;
    private CharSequence mPositiveText;
    private OnClickListener mNegativeListener;
    private OnClickListener mPositiveListener;
    private boolean mCancelableOnTouchOutside = true;
    private CustomViewController mCustomViewController;
    /**
     * The default width is 80% of the screen width; it is applied only in show.
     */
    private float mWidthScale = 0.8f;

    private SmartDialog(Activity activity, boolean solo) {
        mActivity = activity;
        mSolo = solo;
    }

    /**
     * 该 Activity 唯一的对话框，先关闭之前的
     */
    public static SmartDialog solo(Activity activity) {
        // Closing first keeps at most one tracked solo dialog per Activity.
        dismiss(activity);
        return new SmartDialog(activity, true);
    }

    /**
     * 独立的对话框
     */
    public static SmartDialog with(Activity activity) {
        return new SmartDialog(activity, false);
    }

    /**
     * 关闭该 Activity 的 solo 对话框
     */
    public static void dismiss(Activity activity) {
        // The entry is removed before dismissing, so the old dialog's dismiss listener finds no
        // matching entry and removes nothing.
        WeakReference<SmartDialog> ref = sSoloDialogs.remove(activity);
        if (ref != null && ref.get() != null) {
            ref.get().dismiss();
        }
    }

    public void dismiss() {
        // Does nothing before show, while mDialog is still null, or when the dialog is already
        // closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public SmartDialog setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public SmartDialog setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    public SmartDialog setNegative(int resId, OnClickListener listener) {
        // The resource string is resolved at once from the Activity's resources, not when the
        // dialog is shown.
        return setNegative(mActivity.getString(resId), listener);
    }

    public SmartDialog setNegative(CharSequence text, OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }

    public SmartDialog setPositive(int resId, OnClickListener listener) {
        return setPositive(mActivity.getString(resId), listener);
    }

    public SmartDialog setPositive(CharSequence text, OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public SmartDialog setCancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public SmartDialog setCustomViewController(CustomViewController customViewController) {
        mCustomViewController = customViewController;
        return this;
    }

    /**
     * 对话框宽度占屏幕宽度的比例，如 0.8f
     */
    public SmartDialog setWidthScale(float widthScale) {
        mWidthScale = widthScale;
        return this;
    }

    public void show() {
        // Nothing is created or recorded for an Activity that is already finishing.
        if (mActivity.isFinishing()) return;
        // A new Dialog is built on each show, and mDialog then refers to the newest one, which
        // dismiss() closes.
        mDialog = new Dialog(mActivity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view;
        if (mCustomViewController != null) {
            // The controller's view is created first and then passed, together with this
            // SmartDialog, to onInitView so its own buttons can call dismiss; the title, message
            // and button settings are not used in this branch.
            view = mCustomViewController.onCreateView();
            mCustomViewController.onInitView(view, this);
        } else {
            view = createDefaultView();
        }
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(mCancelableOnTouchOutside);
        if (mSolo) {
            // Recorded only at show time, so a solo dialog that is built but never shown is not
            // tracked.
            sSoloDialogs.put(mActivity, new WeakReference<>(this));
            mDialog.setOnDismissListener(dialog -> {
                WeakReference<SmartDialog> ref = sSoloDialogs.get(mActivity);
                // Removes the entry only while it still points to this dialog, so closing an older
                // solo dialog does not drop a newer one's entry.
                if (ref != null && ref.get() == this) {
                    sSoloDialogs.remove(mActivity);
                }
            });
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        // Background and size are set after show; the transparent background lets the layout's own
        // shape show at the edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is a fraction of the Activity's screen width: 1080 px at the default 0.8f gives
        // 864 px; the height wraps the content.
        window.setLayout((int) (mActivity.getResources().getDisplayMetrics().widthPixels * mWidthScale),
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private View createDefaultView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_smart, null);
        TextView title = view.findViewById(R.id.dialogTitle);
        TextView message = view.findViewById(R.id.dialogMessage);
        TextView negative = view.findViewById(R.id.dialogNegative);
        TextView positive = view.findViewById(R.id.dialogPositive);
        title.setText(mTitle);
        // A null or empty title or message is hidden with GONE, so it leaves no blank space.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        message.setText(mMessage);
        message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
        negative.setText(mNegativeText);
        // A button shows only when it has a listener, so text set without a listener never
        // appears; clicks pass mDialog, the currently shown Dialog.
        negative.setVisibility(mNegativeListener == null ? View.GONE : View.VISIBLE);
        negative.setOnClickListener(v -> mNegativeListener.onClick(mDialog));
        positive.setText(mPositiveText);
        positive.setVisibility(mPositiveListener == null ? View.GONE : View.VISIBLE);
        positive.setOnClickListener(v -> mPositiveListener.onClick(mDialog));
        // 两个按钮都在时才显示中间的竖线
        view.findViewById(R.id.dialogButtonDivider).setVisibility(
                mNegativeListener != null && mPositiveListener != null ? View.VISIBLE : View.GONE);
        return view;
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialog);
    }

    public interface OnCancelListener {
        void onCancel(DialogInterface dialog);
    }

    /**
     * 自定义内容：onCreateView 创建视图，onInitView 绑定视图与对话框
     */
    public static abstract class CustomViewController {

        /**
         * Called inside show before the content is set; it must return a view that has no parent,
         * or setContentView will reject it.
         */
        protected abstract View onCreateView();

        protected abstract void onInitView(View view, SmartDialog dialog);
    }
}
