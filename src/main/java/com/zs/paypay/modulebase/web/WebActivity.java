package com.zs.paypay.modulebase.web;

import android.annotation.SuppressLint;
import android.webkit.WebViewClient;

import com.zs.paypay.modulebase.R;
import com.zs.paypay.modulebase.base.BaseActivity;
import com.zs.paypay.modulebase.view.CustomWebView;

/**
 * Shows the page named by the "url" extra, with the app's JavaScript bridge.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView() {
        CustomWebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new AppJs(this), "app");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
