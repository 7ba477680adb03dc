/*
 * Loads the iconfont.ttf asset through the application context and applies it to a TextView. Each
 * call creates a new Typeface from the asset.
 */
package com.zs.paypay.modulebase.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zs.paypay.modulebase.base.App;

public class TypefaceUtil {

    public static Typeface getHelveticaTypeface() {
        return Typeface.createFromAsset(App.getAppContext().getAssets(), "iconfont.ttf");
    }

    public static void setHelveticaLTCompressedFont(TextView tv) {
        tv.setTypeface(getHelveticaTypeface());
    }
}
