// Adapter standing in for SmartRefreshLayout 1.x's ClassicsFooter, which is not served: it hands on to the
// served 3.0.0-alpha library (io.github.scwang90 refresh-footer-classics). The protected fields the app's
// subclass sets (mTextLoading, mTextFinish) are inherited from com.scwang.smart.refresh.footer.ClassicsFooter.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
