/*
 * Sets up process-wide state when the application starts. It stores itself for static access,
 * tracks the Activity most recently resumed and installs the default pull-to-refresh header and
 * footer. It then initialises the preferences, the backend URL and the trip-route database, in
 * that order. The static getters return null until onCreate has run.
 */
package com.zs.paypay.modulebase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zs.paypay.modulebase.bean.database.DBManager;
import com.zs.paypay.modulebase.net.url.URLFactory;
import com.zs.paypay.modulebase.utils.Preference;
import com.zs.paypay.modulebase.view.smart.MyClassicsFooter;
import com.zs.paypay.modulebase.view.smart.MyClassicsHeader;

/**
 * Base Application: keeps the process-wide context and the resumed Activity, and sets up the
 * preferences, the backend URL and the trip-route database before any screen runs.
 */
public class App extends Application {

    /**
     * The entry of assets/runtime_url.json that the app talks to.
     */
    public static final String DEFAULT_URL_NAME = "local";

    private static App sInstance;
    private static Activity sCurrentActivity;

    public static Context getAppContext() {
        return sInstance == null ? null : sInstance.getApplicationContext();
    }

    public static App getInstance() {
        return sInstance;
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Pausing or stopping leaves this unchanged, so the value is the last Activity
                // resumed, which may no longer be in front.
                sCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The check keeps a newer Activity: if B resumed after A, destroying A must not
                // clear B.
                if (sCurrentActivity == activity) {
                    sCurrentActivity = null;
                }
            }
        });
        // These creators apply to every SmartRefreshLayout that sets no header or footer of its
        // own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MyClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new MyClassicsFooter(context));
        Preference.init(this);
        URLFactory.init(this, DEFAULT_URL_NAME);
        initDatabase();
    }

    /**
     * Opens the database under DBManager's default name; onCreate calls it as its last step.
     */
    public void initDatabase() {
        DBManager.init(this, DBManager.DEFAULT_DB_NAME);
    }
}
