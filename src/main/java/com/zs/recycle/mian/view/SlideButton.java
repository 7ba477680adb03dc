package com.zs.recycle.mian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.recycle.zz.R;

/**
 * Slide-to-verify: a thumb dragged along a track. Reaching the right end reports true once and
 * leaves the thumb there; letting go earlier springs it back and reports false.
 */
public class SlideButton extends View {

    public interface OnSlideListener {
        void onSlide(boolean status);
    }

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private CharSequence mText = "按住滑块拖到最右边";
    private OnSlideListener mOnSlideListener;
    /** Left edge of the thumb, from 0 to the width less the thumb. */
    private float mThumbLeft;
    private float mDownX;
    private boolean mDone;

    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(ContextCompat.getColor(context, R.color.bg_e5));
        mDonePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mThumbPaint.setColor(Color.WHITE);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.text_333));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        mOnSlideListener = onSlideListener;
    }

    public void setButtonText(CharSequence text) {
        mText = text;
        invalidate();
    }

    /** Puts the thumb back at the start with this hint. */
    public void resetButtonView(CharSequence hint) {
        mDone = false;
        mThumbLeft = 0;
        setButtonText(hint);
    }

    private float maxLeft() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDone || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() > mThumbLeft + getHeight()) {
                    return false;
                }
                mDownX = event.getX() - mThumbLeft;
                return true;
            case MotionEvent.ACTION_MOVE:
                mThumbLeft = Math.max(0, Math.min(maxLeft(), event.getX() - mDownX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDone = mThumbLeft >= maxLeft();
                if (!mDone) {
                    mThumbLeft = 0;
                    invalidate();
                }
                if (mOnSlideListener != null) {
                    mOnSlideListener.onSlide(mDone);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        mRect.set(0, 0, getWidth(), height);
        canvas.drawRect(mRect, mTrackPaint);
        mRect.set(0, 0, mThumbLeft + height, height);
        canvas.drawRect(mRect, mDonePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(mText.toString(), getWidth() / 2f, height / 2f - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        mRect.set(mThumbLeft, 0, mThumbLeft + height, height);
        canvas.drawRect(mRect, mThumbPaint);
    }
}
