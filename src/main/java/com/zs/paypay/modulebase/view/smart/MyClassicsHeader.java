/*
 * Pull-to-refresh header that uses this module's string resources for its status labels and hides
 * the last-update line.
 */
package com.zs.paypay.modulebase.view.smart;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zs.paypay.modulebase.R;

public class MyClassicsHeader extends ClassicsHeader {


    public MyClassicsHeader(Context context) {
        this(context, null);
    }


    public MyClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPulling = context.getString(R.string.text_Pulling);
        mTextRefreshing = context.getString(R.string.text_Refreshing);
        mTextRelease = context.getString(R.string.text_Release);
        mTextFinish = context.getString(R.string.text_Finish);
        // Turning the flag off and hiding the view, which super() has already created, keeps the
        // last-update time from being shown.
        mEnableLastTime = false;
        mLastUpdateText.setVisibility(GONE);
    }

}
