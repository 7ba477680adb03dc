package com.zs.paypay.modulebase.view.recycleview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线（华为机型用）：不改变条目大小，在每个条目的右边缘和下边缘内侧画 dividerPx 宽的 color 色线。
 */
public class DividerItemDecor extends RecyclerView.ItemDecoration {

    private final int mDivider;
    private final Paint mPaint = new Paint();

    public DividerItemDecor(int dividerPx, int color) {
        mDivider = dividerPx;
        mPaint.setColor(color);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // 右侧竖线
            c.drawRect(child.getRight() - mDivider, child.getTop(), child.getRight(), child.getBottom(), mPaint);
            // 底部横线
            c.drawRect(child.getLeft(), child.getBottom() - mDivider, child.getRight(), child.getBottom(), mPaint);
        }
    }
}
