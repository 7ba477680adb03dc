package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.utils.TypefaceUtil;

/**
 * 字体
 */
public class FontTextView extends AppCompatTextView {

    private CharSequence mText;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The fontText attribute, when given, replaces the XML text and is applied before the
     * typeface, so the text shows in the custom font from the first layout pass.
     */
    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        mText = t.getText(R.styleable.FontTextView_fontText);
        // The TypedArray is recycled right after reading, so it must not be used after this line.
        t.recycle();

        if (mText != null) {
            setText(mText);
        }
        TypefaceUtil.setHelveticaLTCompressedFont(this);
    }

    /**
     * 设置字体文件
     */
    public void setFontText(CharSequence text) {
        // The typeface is set again after each text change so the custom font is always applied,
        // whichever setter is used.
        setText(text);
        TypefaceUtil.setHelveticaLTCompressedFont(this);
    }

    /**
     * 设置字体文件
     */
    public void setFontText(int text) {
        setText(text);
        TypefaceUtil.setHelveticaLTCompressedFont(this);
    }
}
