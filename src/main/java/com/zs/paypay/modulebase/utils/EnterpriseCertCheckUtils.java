/*
 * Opens the enterprise certification web pages in WebActivity, taking each page address from the
 * app properties held by AppPropertiesPacking. The edit page asks for storage and then camera
 * permission before opening, while the result page opens with no permission request. Both go
 * through openWebPage, which rewrites the address with WebBaseBody before launching.
 */
package com.zs.paypay.modulebase.utils;

import android.Manifest;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zs.paypay.modulebase.bean.AppPropertiesPacking;
import com.zs.paypay.modulebase.net.bean.WebBaseBody;
import com.zs.paypay.modulebase.service.DownloadService;
import com.zs.paypay.modulebase.web.WebActivity;

/**
 * 企业认证跳转页面功能
 */
public class EnterpriseCertCheckUtils {

    private boolean isOPenPage;

    public EnterpriseCertCheckUtils() {
    }

    public void openEnterpriseCertPage(final FragmentActivity context) {
    }

    /**
     * 编辑企业认证的H5的地址
     */
    public void openEnterpriseCertEditPage(final FragmentActivity context) {
        RxPermissions permissions = new RxPermissions(context);
        // When storage permission is denied, the camera permission is never requested and no page
        // opens.
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(storageGranted -> {
            if (storageGranted) {
                // The page opens whatever the camera result is, since the value of cameraGranted is
                // never checked.
                permissions.request(Manifest.permission.CAMERA)
                        .subscribe(cameraGranted ->
                                openWebPage(AppPropertiesPacking.getInstance().getEnterpriseCertCheckUrl(), context));
            }
        });

    }

    /**
     * 企业认证的H5的结果页地址
     */
    public void openEnterpriseCertResultPage(final FragmentActivity context) {
        openWebPage(AppPropertiesPacking.getInstance().getEnterpriseCertResultUrl(), context);
    }

    public void openWebPage(final String url, final FragmentActivity context) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
        // properties query.
        if (!TextUtils.isEmpty(url)) {
            String newurl = new WebBaseBody().getWebUrl(url);
            // WebActivity gets the rewritten address, not the raw one, under the extra key "url".
            Launcher.with(context, WebActivity.class).putExtra("url", newurl).execute();
        } else {
            // 地址为空时重新拉取应用配置
            DownloadService.startDownloadService(context, DownloadService.ACTION_QUERY_APP_PROPERTIES);
        }
    }
}
