package com.zs.paypay.modulebase.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每个条目右侧和底部留出 dividerPx 的空隙并画成 color 色。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mDivider;
    private final Paint mPaint = new Paint();

    public DividerGridItemDecoration(int dividerPx, int color) {
        mDivider = dividerPx;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mDivider, mDivider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // 右侧竖线
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDivider, child.getBottom() + mDivider, mPaint);
            // 底部横线
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDivider, mPaint);
        }
    }
}
