/*
 * Application entry that runs the consent-gated SDK setup right after the base App's onCreate.
 */
package com.zs.recycle.mian;

import com.zs.paypay.modulebase.base.App;

public class MainApp extends App {

    private static final String TAG = "MainApp";

    @Override
    public void onCreate() {
        super.onCreate();
        new InitManager().init(this);
    }
}
