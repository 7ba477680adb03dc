/*
 * Runs work for a named action on the IntentService worker thread. startDownloadService sends an
 * Intent whose action is one of the constants below, and onHandleIntent dispatches on that action
 * through a switch. Intents queue up and are handled one at a time. An Intent with no action is
 * ignored.
 */
package com.zs.paypay.modulebase.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

@SuppressLint("Registered")
public class DownloadService extends IntentService {

    public static final String ACTION_QUERY_APP_PROPERTIES      = "action_query_app_properties";//查询app参数
    public static final String ACTION_International_Crown_Code  = "international_crown_code";
    public static final String ACTION_SUPPORT_BANK              = "support_bank";
    public static final String ACTION_APP_INIT                  = "app_init";
    public static final String ACTION_ALL                       = "all";

    public static void startDownloadService(Context context, String action) {

        // Any exception from starting the service is caught and dropped, so the caller gets no
        // sign of failure.
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.setAction(action);
            context.startService(intent);
        } catch (Exception e) {

        }
    }

    /**
     * An IntentService must have a constructor.
     */
    public DownloadService() {
        // IntentService uses this name for its worker thread.
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // This guard is needed because a switch on a null String throws NullPointerException.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();

        switch (action) {

            case ACTION_SUPPORT_BANK:

                break;

            case ACTION_International_Crown_Code:
                break;

            case ACTION_QUERY_APP_PROPERTIES:
                break;

            case ACTION_APP_INIT:
                break;

            case ACTION_ALL:
                break;
        }
    }
}
