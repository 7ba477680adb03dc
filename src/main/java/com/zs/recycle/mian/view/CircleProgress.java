/*
 * Draws a gray ring, a red arc for the share current/max, and the rounded percentage centred
 * inside. The arc starts at the bottom and runs clockwise. Size comes from the measured width
 * alone, so the drawing assumes a square view. SetCurrent redraws at once, while SetMax only
 * stores its value, which shows on the next draw.
 */
package com.zs.recycle.mian.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleProgress extends View {

    private static final String TAG ="MyCircleProgress" ;
    private double _current = 1;
    private double _max=100;
    /**
     * Stroke width in pixels, used both for the ring and to inset the arc's bounds.
     */
    private float mCircleWidth = 9;
    private Paint mPaint = new Paint();
    private RectF mRectF;
    private Rect mRect;
    private Paint mTextPaint;
    private float _width;

    public CircleProgress(Context context) {
        this(context,null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mRectF=new RectF();
        mRect=new Rect();
        mTextPaint=new Paint();
    }

    public void SetCurrent(double current){
        Log.i(TAG, "当前值："+current+"，最大值："+_max);
        this._current = current;
        invalidate();
    }

    public void SetMax(int max){
        this._max = max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //以测量宽度作为绘制尺寸
        this._width =getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画空心圆
        mPaint.setStyle(Paint.Style.STROKE); //设置画空心圆,去空心圆内不画
        mPaint.setStrokeWidth(mCircleWidth);//设置画空心圆圆的宽度
        mPaint.setColor(Color.GRAY); //颜色
        float xy = this._width/2;
        // The radius is half the width minus the stroke width; for example, a width of 200 gives
        // centre 100 and radius 91.
        canvas.drawCircle(xy, xy, xy-mCircleWidth, mPaint);

        //画弧
        mPaint.setColor(Color.RED);
        mRectF.set(mCircleWidth,mCircleWidth,this._width-mCircleWidth,this._width-mCircleWidth);

        // The sweep is current/max of a full turn, so 25 of 100 gives 90 degrees; a start angle of
        // 90 is the bottom of the circle.
        canvas.drawArc(mRectF, 90, (float) (this._current*360/this._max), false, mPaint);

        // The percentage is rounded to a whole number, so 1 of 3 prints as 33%.
        String text = Math.round(this._current*100/this._max) + "%";
        mTextPaint.setStrokeWidth(0);
        mTextPaint.setTextSize(40);
        mTextPaint.getTextBounds(text, 0, text.length(), mRect);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setStyle(Paint.Style.FILL);
        // getTextBounds measures the text so it can be shifted left by half its width and down by
        // half its height to sit centred on xy.
        canvas.drawText(text, xy-mRect.width()/2, xy+mRect.height()/2, mTextPaint);
    }
}
