/*
 * Builds one horizontal row from an inflated layout holding four text views: a left FontTextView,
 * a left TextView, a right TextView and a right FontTextView. The constructor reads every
 * IconTextRow attribute, recycles the typed array, inflates the layout into this view, and then
 * applies text, color, size, margins and visibility to each child. An optional divider is drawn
 * across the bottom edge in onDraw, under a flag that both the constructor and a setter can turn
 * on. Public setters later change the text, color or background of single children.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zs.paypay.modulebase.R;

public class IconTextRow extends LinearLayout {

    /**
     * These four views are looked up by id from the inflated layout and stay null until the
     * inflate call in the constructor.
     */
    FontTextView mLeftFontText;
    TextView mLeftText;
    TextView mRightText;
    FontTextView mRightFontText;
    /**
     * row 底部是否有下划线
     */
    private boolean mRowHasBottomSplitLine = false;
    private Paint mPaint;
    private int mRowSplitLineColor;
    private int mRowSplitLineMarginLeft;
    private float mSplitLineHeight;

    public IconTextRow(Context context) {
        this(context, null);
    }

    public IconTextRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Text sizes fall back to 15sp converted to pixels for the current display, for example 45px
     * at a scaled density of 3, and are applied in pixel units.
     */
    public IconTextRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 默认长度
        int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                getResources().getDisplayMetrics());

        // 属性文件
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.IconTextRow);

        // 左侧字体
        CharSequence leftFontText = t.getText(R.styleable.IconTextRow_leftFontText);
        int leftFontTextColor = t.getColor(R.styleable.IconTextRow_leftFontTextColor, Color.BLACK);
        int leftFontTextSize = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftFontTextSize, defaultTextSize);
        int leftFontTextLeftMargin = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftFontTextLeftMargin, 0);
        int leftFontTextRightMargin = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftFontTextRightMargin, 0);
        Drawable leftFontBg = t.getDrawable(R.styleable.IconTextRow_leftFontBg);
        // Width and height default to 0, which the code below treats as unset.
        int leftFontTextWidth = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftFontTextWidth, 0);
        int leftFontTextHeight = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftFontTextHeight, 0);

        // 左侧字体
        CharSequence leftText = t.getText(R.styleable.IconTextRow_leftText);
        int leftTextSize = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftTextSize, defaultTextSize);
        int leftTextColor = t.getColor(R.styleable.IconTextRow_leftTextColor, Color.BLACK);
        // Here -1 marks the left text margin as unset, so an explicit 0 is applied, whereas for
        // the left font margins 0 itself means keep the layout's value.
        int leftTextLeftMargin = t.getDimensionPixelOffset(R.styleable.IconTextRow_leftTextLeftMargin, -1);

        // icon左侧字体
        CharSequence subText = t.getText(R.styleable.IconTextRow_subText);
        int subTextDefColor = ContextCompat.getColor(context, R.color.text_8e8e93);
        int subTextColor = t.getColor(R.styleable.IconTextRow_subTextColor, subTextDefColor);
        int subTextSize = t.getDimensionPixelOffset(R.styleable.IconTextRow_subTextSize, defaultTextSize);

        // 中间字体
        CharSequence rightFontText = t.getText(R.styleable.IconTextRow_rightFontText);
        int rightFontTextDefColor = ContextCompat.getColor(context, R.color.color_191946);
        int rightFontTextColor = t.getColor(R.styleable.IconTextRow_rightFontTextColor, rightFontTextDefColor);
        // 有没有底部线条
        mRowHasBottomSplitLine = t.getBoolean(R.styleable.IconTextRow_rowHasBottomSplitLine, mRowHasBottomSplitLine);
        // 颜色
        int splitLineDefColor = ContextCompat.getColor(context, R.color.common_diver);
        mRowSplitLineColor = t.getColor(R.styleable.IconTextRow_rowSplitLineColor, splitLineDefColor);
        // 距离左侧坐标
        mRowSplitLineMarginLeft = t.getDimensionPixelOffset(R.styleable.IconTextRow_rowSplitLineMarginLeft, 0);
        // One dip in pixels, for example 3px at a density of 3; it is both the divider's stroke
        // width and its offset from the bottom.
        mSplitLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        // 回收文件
        t.recycle();

        // With attachToRoot true the returned view is this row itself, so the lookups below search
        // the children just attached.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_icon_text_row, this, true);
        mLeftFontText = contentView.findViewById(R.id.leftFontText);
        mLeftText = contentView.findViewById(R.id.leftText);
        mRightText = contentView.findViewById(R.id.rightText);
        mRightFontText = contentView.findViewById(R.id.rightFontText);

        // 设置 center
        setGravity(Gravity.CENTER_VERTICAL);

        // 左侧文字
        if (!TextUtils.isEmpty(leftFontText))
            mLeftFontText.setFontText(leftFontText);
        else
            mLeftFontText.setVisibility(GONE);

        // 设置左侧背景
        if (leftFontBg != null) {
            // A background makes the left font view visible even when it has no text, undoing the
            // GONE set just above.
            mLeftFontText.setVisibility(View.VISIBLE);
            mLeftFontText.setBackgroundDrawable(leftFontBg);
        }

        // 设置左侧文字大小和颜色
        mLeftFontText.setTextColor(leftFontTextColor);
        mLeftFontText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftFontTextSize);

        // The cast holds because the child was attached to this LinearLayout, which gives its
        // children LinearLayout params.
        LinearLayout.LayoutParams lfp = (LinearLayout.LayoutParams) mLeftFontText.getLayoutParams();
        if (leftFontTextLeftMargin != 0) {
            lfp.leftMargin = leftFontTextLeftMargin;
        }
        if (leftFontTextRightMargin != 0) {
            lfp.rightMargin = leftFontTextRightMargin;
        }
        // One non-zero dimension alone is ignored; both are needed to override the layout size.
        if ((leftFontTextHeight != 0) && (leftFontTextWidth != 0)) {
            lfp.width = leftFontTextWidth;
            lfp.height = leftFontTextHeight;
        }
        mLeftFontText.setLayoutParams(lfp);

        // 设置左侧文字大小和颜色
        mLeftText.setText(leftText);
        mLeftText.setTextColor(leftTextColor);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);

        LinearLayout.LayoutParams ltp = (LinearLayout.LayoutParams) mLeftText.getLayoutParams();
        if (leftTextLeftMargin != -1) {
            ltp.leftMargin = leftTextLeftMargin;
        }
        mLeftText.setLayoutParams(ltp);

        // 右侧
        mRightText.setText(subText);
        // The right-hand TextView shows the subText attribute, whose color defaults to
        // text_8e8e93.
        mRightText.setTextColor(subTextColor);
        mRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextSize);

        // 自定义字体
        mRightFontText.setTextColor(rightFontTextColor);
        // The text is set even when empty and the view is then hidden, so a missing attribute
        // leaves the view GONE.
        mRightFontText.setFontText(rightFontText);
        if (TextUtils.isEmpty(rightFontText)) {
            mRightFontText.setVisibility(GONE);
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // LinearLayout skips onDraw by default, so drawing is enabled for the divider; the
        // setter does the same.
        if (mRowHasBottomSplitLine) {
            // Drawing is enabled only when a divider is wanted; once enabled, here or in the
            // setter, it is never switched back off.
            setWillNotDraw(false);
        }
    }

    /**
     * Changes the flag read in onDraw, enables drawing for a divider and redraws the row.
     */
    public IconTextRow setRowHasBottomSplitLine(boolean rowHasBottomSplitLine) {
        // Passing false removes the divider at the next draw but leaves drawing enabled.
        mRowHasBottomSplitLine = rowHasBottomSplitLine;
        if (mRowHasBottomSplitLine) {
            setWillNotDraw(false);
        }
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line runs from the left margin to the full width at y = height minus the stroke
        // width; with a 120px row and a 3px stroke it is centered on y = 117 and covers 115.5 to
        // 118.5.
        if (mRowHasBottomSplitLine) {
            mPaint.setColor(mRowSplitLineColor);
            mPaint.setStrokeWidth(mSplitLineHeight);
            canvas.drawLine(
                    mRowSplitLineMarginLeft, getHeight() - mSplitLineHeight, getWidth(), getHeight() - mSplitLineHeight,
                    mPaint);
        }
    }

    /**
     * 设置右侧大小和颜色
     */
    public void setRightText(CharSequence text) {
        // Both right-text setters change the right-hand TextView, the one filled from subText, not
        // the right font view.
        mRightText.setText(text);
    }

    /**
     * 设置右侧大小和颜色
     */
    public void setRightText(int textId) {
        mRightText.setText(textId);
    }

    public void setLeftText(CharSequence text) {
        mLeftText.setText(text);
    }

    public void setLeftText(int textId) {
        mLeftText.setText(textId);
    }

    /**
     * 设置文字内容
     */
    public void setRightFontText(CharSequence rightFontText) {
        // The right font view is made visible even for empty text, reversing the hiding done in
        // the constructor.
        mRightFontText.setFontText(rightFontText);
        mRightFontText.setVisibility(View.VISIBLE);
    }

    public void setLeftFontBg(Drawable leftFontBg) {
        mLeftFontText.setVisibility(View.VISIBLE);
        mLeftFontText.setBackgroundDrawable(leftFontBg);
    }

    /**
     * 设置文字内容
     */
    public void setRightFontText(int rightFontText) {
        mRightFontText.setFontText(rightFontText);
        mRightFontText.setVisibility(View.VISIBLE);
    }

    public CharSequence getRightText() {
        return mRightText.getText();
    }

    public CharSequence getLeftText() {
        return mLeftText.getText();
    }

    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }
}
