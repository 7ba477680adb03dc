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
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While scrolling is disabled the pager neither takes a drag from its children nor
        // starts one.
        return scrollEnable && super.onInterceptTouchEvent(event);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is disabled the parent never sees the event, so it cannot drag.
        return scrollEnable && super.onTouchEvent(ev);
    }

}
