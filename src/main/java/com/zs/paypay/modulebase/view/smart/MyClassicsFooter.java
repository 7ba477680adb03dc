/*
 * SmartRefresh load-more footer that replaces its loading and finished labels with this module's
 * string resources.
 */
package com.zs.paypay.modulebase.view.smart;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zs.paypay.modulebase.R;

public class MyClassicsFooter extends ClassicsFooter {
    public MyClassicsFooter(Context context) {
        this(context, null);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super() so they overwrite the base constructor's values.
        mTextLoading = context.getString(R.string.text_Loading);
        mTextFinish = context.getString(R.string.text_Finish_load);
    }
}
