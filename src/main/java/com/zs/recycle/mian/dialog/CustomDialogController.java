package com.zs.recycle.mian.dialog;

import android.app.Activity;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.view.dialog.SmartDialog;

/**
 * Dialog content with a title, a long (scrollable, possibly clickable) message and two buttons.
 * The setters are called before the dialog shows, so their values are applied in onInitView.
 */
public class CustomDialogController extends SmartDialog.CustomViewController {

    private final Activity mActivity;
    private CharSequence mTitleText;
    private CharSequence mMessageText;
    private CharSequence mNegativeChars;
    private CharSequence mPositiveChars;
    private MovementMethod mTvMessageMovementMethod;
    private OnDialogClickListener<?, ?> mOnDialogClickListener;
    private TextView mMessage;

    public CustomDialogController(Activity activity) {
        mActivity = activity;
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.dialog_custom, null);
    }

    @Override
    protected void onInitView(View view, SmartDialog dialog) {
        TextView title = view.findViewById(R.id.title);
        mMessage = view.findViewById(R.id.message);
        TextView negative = view.findViewById(R.id.negative);
        TextView positive = view.findViewById(R.id.positive);
        title.setText(mTitleText);
        mMessage.setText(mMessageText);
        if (mTvMessageMovementMethod != null) {
            mMessage.setMovementMethod(mTvMessageMovementMethod);
        }
        negative.setText(mNegativeChars);
        positive.setText(mPositiveChars);
        negative.setOnClickListener(v -> mOnDialogClickListener.onNegative(null, dialog));
        positive.setOnClickListener(v -> mOnDialogClickListener.onPositive(null, dialog));
    }

    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
    }

    public void setMessageText(CharSequence messageText) {
        mMessageText = messageText;
    }

    public void setNegativeChars(CharSequence negativeChars) {
        mNegativeChars = negativeChars;
    }

    public void setPositiveChars(CharSequence positiveChars) {
        mPositiveChars = positiveChars;
    }

    public void setTvMessageMovementMethod(MovementMethod movementMethod) {
        mTvMessageMovementMethod = movementMethod;
    }

    /**
     * The message view, or null before the dialog has shown.
     */
    public TextView getMessage() {
        return mMessage;
    }

    public void setOnDialogClickListener(OnDialogClickListener<?, ?> onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }
}
