// Adapter standing in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served: it hands on
// to the served 3.0.0-alpha library (io.github.scwang90 refresh-layout-kernel, package com.scwang.smart.refresh).
// A real class under the old name, so layouts can inflate it; setEnableLoadMore, setOnRefreshListener,
// setOnRefreshLoadMoreListener, finishRefresh and finishLoadMore are the inherited 3.0.0-alpha ones.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
