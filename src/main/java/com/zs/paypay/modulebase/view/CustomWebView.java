/*
 * Builds a WebView whose context, below API level 23, is swapped for a configuration context made
 * from an empty Configuration; from level 23 up the given context is used as is. All three
 * constructors go through the static helper, which can run inside the super call because it is
 * static.
 */
package com.zs.paypay.modulebase.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Below API 23 the WebView is created with a fresh configuration context.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(getFixedContext(context));
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(getFixedContext(context), attrs, defStyle);
    }

    public static Context getFixedContext(Context context) {
        if (Build.VERSION.SDK_INT < 23) return context.createConfigurationContext(new Configuration());
        return context;
    }

}
