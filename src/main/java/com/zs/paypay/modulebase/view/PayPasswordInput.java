/*
 * A row of password cells mirrors the text of an EditText. A text watcher copies each typed
 * character into the TextView cell at the same position and tells the password listener about
 * every non-empty change. It also reports completion once the length is exactly 6. reset()
 * notifies its own listener and then blanks both the field and the cells. After the first layout
 * pass, the cells are resized to be square.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.utils.TextChangedWatcher;
import com.zs.paypay.modulebase.utils.keyboard.KeyBoardUtils;

public class PayPasswordInput extends LinearLayout {

    private View mView;
    LinearLayout mPayPasswordContainer;
    RelativeLayout mContainer;
    EditText mPayPasswordInput;

    private OnPayPasswordListener mOnPayPasswordListener;
    private OnInputClickListener mOnInputClickListener;

    private OnPayPasswordResetListener mOnPayPasswordResetListener;


    public void setOnPayPasswordResetListener(OnPayPasswordResetListener onPayPasswordResetListener) {
        mOnPayPasswordResetListener = onPayPasswordResetListener;
    }

    public void setOnPayPasswordListener(OnPayPasswordListener onPayPasswordListener) {
        mOnPayPasswordListener = onPayPasswordListener;
    }

    public PayPasswordInput(Context context) {
        this(context, null);
    }

    public PayPasswordInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // inflated children of this layout.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_pay_password, this, true);

        mPayPasswordContainer = mView.findViewById(R.id.payPasswordContainer);
        mContainer = mView.findViewById(R.id.container);

        mPayPasswordInput = mView.findViewById(R.id.payPasswordInput);
        mPayPasswordInput.clearFocus();

        setEnabled(true);
        KeyBoardUtils.hideSystemKeyBoard(mPayPasswordInput);

        mPayPasswordInput.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, such as after reset or deleting the last character, only blanks the
                // cells, and neither listener callback fires.
                if (!TextUtils.isEmpty(s)) {
                    updatePassword(s);
                    if (mOnPayPasswordListener != null) {
                        mOnPayPasswordListener.onPayPasswordTextChange(s);
                    }

                    // Typing "123456" first gives onPayPasswordTextChange and then
                    // onPayPasswordInputComplete, both with the same six characters.
                    if (s.length() == 6) {
                        if (mOnPayPasswordListener != null) {
                            mOnPayPasswordListener.onPayPasswordInputComplete(s);
                        }
                    }
                } else {
                    clearPasswordData();
                }
            }
        });

        // Make each password cell square once the layout has been measured
        mPayPasswordContainer.post(() -> {
            // The first cell's width is the reference: if it measures 120 wide and 80 high, every
            // cell is set to 120 high.
            View view = mPayPasswordContainer.getChildAt(0);
            int measuredWidth = view.getMeasuredWidth();
            if (view.getMeasuredHeight() != measuredWidth) {
                for (int i = 0; i < mPayPasswordContainer.getChildCount(); i++) {
                    // The cast requires every child of the container to be a TextView, as do the
                    // other loops over these children.
                    TextView textView = (TextView) mPayPasswordContainer.getChildAt(i);
                    textView.setHeight(measuredWidth);
                }
            }
        });
    }


    /**
     * 填充密码
     *
     * @param inputData
     */
    public void setInputData(CharSequence inputData) {
        // Setting the text runs the watcher, so the cells and listeners update as if the text had
        // been typed.
        mPayPasswordInput.setText(inputData);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Once detached, the view stops reporting text changes until a listener is set again.
        if (mOnPayPasswordListener != null) {
            mOnPayPasswordListener = null;
        }

        super.onDetachedFromWindow();
    }

    /**
     * The reset listener hears about it before clearing. setText("") already reaches the watcher's
     * empty branch, and the explicit clear repeats that step.
     */
    public void reset() {
        if (mOnPayPasswordResetListener != null) {
            mOnPayPasswordResetListener.onReset();
        }
        mPayPasswordInput.setText("");
        clearPasswordData();
    }

    /**
     * The same selected state goes to every cell, which lets state-based backgrounds show focus
     * for the whole row.
     */
    public void updatePasswordViewSelectStatus(boolean isFocus) {
        for (int i = 0, size = mPayPasswordContainer.getChildCount(); i < size; i++) {
            View view = mPayPasswordContainer.getChildAt(i);
            view.setSelected(isFocus);
        }
    }

    /**
     * All cells are blanked first so that deleted positions don't keep old characters. Going from
     * "123" to "12" leaves the third cell empty, and cell i then receives character i.
     */
    private void updatePassword(CharSequence inputData) {
        clearPasswordData();
        for (int i = 0, j = inputData.length(); i < j; i++) {
            TextView textView = (TextView) mPayPasswordContainer.getChildAt(i);
            textView.setText(String.valueOf(inputData.charAt(i)));
        }
    }

    public void clearPasswordData() {
        for (int i = 0, size = mPayPasswordContainer.getChildCount(); i < size; i++) {
            TextView textView = (TextView) mPayPasswordContainer.getChildAt(i);
            textView.setText("");
        }
    }

    /**
     * Reads the EditText, not the cells, so it gives the complete entered text.
     */
    public String getText() {
        return mPayPasswordInput.getText().toString();
    }

    public EditText getPayPasswordInput() {
        return mPayPasswordInput;
    }

    public void setPasswordBgRes(int resId) {
        for (int i = 0, size = mPayPasswordContainer.getChildCount(); i < size; i++) {
            TextView textView = (TextView) mPayPasswordContainer.getChildAt(i);
            textView.setBackgroundColor(resId);
        }
    }

    /**
     * Both callbacks receive the EditText's current text.
     */
    public interface OnPayPasswordListener {
        void onPayPasswordInputComplete(CharSequence inputData);

        void onPayPasswordTextChange(CharSequence s);
    }

    public interface OnPayPasswordResetListener {
        void onReset();
    }


    public interface OnInputClickListener {
        void onCLick();
    }

}
