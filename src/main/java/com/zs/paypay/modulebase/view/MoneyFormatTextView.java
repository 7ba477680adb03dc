/*
 * An EditText whose cursor is held at the end of its text: every selection change is answered by
 * moving the selection to the last position.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MoneyFormatTextView extends AppCompatEditText {

    private static final String TAG = "MoneyFormatTextView";
    private static final String DEFAULT_TXT = "0,00";

    public MoneyFormatTextView(Context context) {
        super(context);
    }

    public MoneyFormatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyFormatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable str = getText();
        // 当前的位置
        if (null != str) {
            // 获取到所有的字符串
            int currentIndex = str.length();
            // The condition is false only for empty text with the cursor at 0; otherwise a tap at
            // index 2 of "12,50" moves the cursor to 5, and a range selection collapses to the
            // end.
            if (selStart != currentIndex || currentIndex != 0) {
                setSelection(currentIndex);
            }
        }
    }
}
