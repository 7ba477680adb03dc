/*
 * Stacks two centered text views vertically, a FontTextView on top and a plain TextView below,
 * both filled from the HomeFontLayout XML attributes. All attributes are read first, then each
 * child is built and added in order. The typed array is recycled only after the last read value
 * has been used.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zs.paypay.modulebase.R;

/**
 * A FontTextView above a normal TextView, both centered.
 */
public class HomeFontLayout extends LinearLayout {

  public HomeFontLayout(Context context) {
    this(context, null);
  }

  public HomeFontLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HomeFontLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);

    // 属性文件
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeFontLayout);
    CharSequence fontText = a.getText(R.styleable.HomeFontLayout_homeFontText);
    int fontTextColor = a.getColor(R.styleable.HomeFontLayout_homeFontTextColor, Color.WHITE);
    // The fallback 14 is raw pixels, not sp: getDimensionPixelOffset returns the default
    // unchanged, and the size is applied with COMPLEX_UNIT_PX.
    int fontTextSize = a.getDimensionPixelOffset(R.styleable.HomeFontLayout_homeFontTextSize, 14);

    CharSequence normalText = a.getText(R.styleable.HomeFontLayout_normalText);
    int normalTextColor = a.getColor(R.styleable.HomeFontLayout_normalTextColor, Color.WHITE);
    int normalTextSize = a.getDimensionPixelOffset(R.styleable.HomeFontLayout_normalTextSize, 14);
    // The fallback top margin is 1 pixel.
    int normalTextTopMargin = a.getDimensionPixelOffset(R.styleable.HomeFontLayout_normalTextTopMargin, 1);

    // 设置字体
    FontTextView fontTextView = new FontTextView(context);
    // If homeFontText is absent, fontText is null and the top view shows no text.
    fontTextView.setFontText(fontText);
    fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontTextSize);
    fontTextView.setTextColor(fontTextColor);
    fontTextView.setGravity(Gravity.CENTER);
    addView(fontTextView);

    // 正常文字 top距离
    LinearLayout.LayoutParams normalTextViewParams =
        new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // This margin only separates the lower text from the upper one; the top view is added with
    // default wrap-content params.
    normalTextViewParams.topMargin = normalTextTopMargin;
    TextView normalTextView = new TextView(context);
    normalTextView.setText(normalText);
    normalTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
    normalTextView.setTextColor(normalTextColor);
    normalTextView.setGravity(Gravity.CENTER);
    addView(normalTextView, normalTextViewParams);
    a.recycle();
  }

}
