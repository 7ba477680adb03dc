package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose touch handling can be switched off. scrollEnable starts false, so paging by
 * touch stays off until setScrollEnable(true) is called.
 */
public class CustomViewPager extends ViewPager {

    private boolean scrollEnable;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Hover interception is reported only when the parent would intercept and scrolling is
        // enabled.
        return super.onInterceptHoverEvent(event) && scrollEnable;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent still processes the event; only the return value is forced to false while
        // scrolling is disabled.
        return super.onTouchEvent(ev) && scrollEnable;
    }

}
