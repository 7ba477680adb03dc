// Adapter standing in for SmartRefreshLayout 1.x's ClassicsHeader, which is not served: it hands on to the
// served 3.0.0-alpha library (io.github.scwang90 refresh-header-classics). The protected fields the app's
// subclass sets (mTextPulling, mTextRefreshing, mTextRelease, mTextFinish, mEnableLastTime, mLastUpdateText)
// are inherited from com.scwang.smart.refresh.header.ClassicsHeader.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
