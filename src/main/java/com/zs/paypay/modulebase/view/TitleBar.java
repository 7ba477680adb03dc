/*
 * A title bar that inflates its own layout into itself and reads its title and right-hand text
 * from XML attributes. The right button shows only when that text is non-empty. The setters change
 * the title and the right button after inflation, while the back icon's click is fixed in the
 * constructor. The bar is white unless the XML gives it a background.
 */
package com.zs.paypay.modulebase.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zs.paypay.modulebase.R;

/**
 * 标题栏：左侧返回（关闭所在的 Activity）、中间标题、右侧文字按钮（默认隐藏）。
 * XML 属性 titleBarTitle、titleBarRightText；设置了右侧文字时右侧按钮显示。
 */
public class TitleBar extends RelativeLayout {

    private TextView mTitle;
    private TextView mRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true puts the layout's views directly under this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        mTitle = findViewById(R.id.titleBarTitle);
        mRight = findViewById(R.id.titleBarRight);
        // Sets white only when the XML or a style has not set a background, so a layout's own
        // background is kept.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        mTitle.setText(t.getText(R.styleable.TitleBar_titleBarTitle));
        CharSequence rightText = t.getText(R.styleable.TitleBar_titleBarRightText);
        // The right text is taken into a local first, because the TypedArray cannot be used after
        // recycle.
        t.recycle();
        mRight.setText(rightText);
        // A missing or empty attribute hides the button with GONE; a later setRightText does not
        // show it, so setRightVisible(true) is needed as well.
        setRightVisible(!TextUtils.isEmpty(rightText));

        // Nobody sets a back listener: the back icon closes the Activity that hosts the bar.
        findViewById(R.id.titleBarBack).setOnClickListener(v -> {
            Context c = getContext();
            // A view inflated in a wrapped context, such as a ContextThemeWrapper, does not hold
            // the Activity directly, so base contexts are unwrapped until an Activity or a
            // non-wrapper is reached; if no Activity is found, the click does nothing.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public View getRightView() {
        return mRight;
    }

    public void setRightText(CharSequence text) {
        mRight.setText(text);
    }

    public void setRightTextColor(ColorStateList color) {
        mRight.setTextColor(color);
    }

    /**
     * 字号，单位 sp
     */
    public void setRightTextSize(float size) {
        // For example, 14f means 14 sp, which the user's font scale setting then enlarges or
        // shrinks.
        mRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setRightVisible(boolean visible) {
        mRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightViewEnable(boolean enable) {
        mRight.setEnabled(enable);
    }
}
