/*
 * Shows the app name and version, and checks the server for an update. initView fills in the
 * version label and asks the presenter for the update strategy right away. Tapping the
 * check-version row sends the same request again, throttled. The answer arrives in
 * onGet_update_strategyCallback, which opens an update dialog when the update is forced or a newer
 * version exists. The push-token callback from the shared MainContract.view has nothing to do
 * here.
 */
package com.zs.recycle.mian.set

import android.content.DialogInterface
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.AppVersion
import com.zs.paypay.modulebase.request.AppVersionReq
import com.zs.paypay.modulebase.utils.AppInfo
import com.zs.paypay.modulebase.utils.ApplicationMarketUtils
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.home.contract.MainContract
import com.zs.recycle.mian.home.dataprovider.Update_user_push_token_request
import com.zs.recycle.mian.home.presenter.MainPresenter
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AboutActivity : BaseNetWorkActivity<MainPresenter>(), MainContract.view {
    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun initView() {
        super<BaseNetWorkActivity>.initView()

        // For a version name "2.0", the label reads "<app name> v2.0".
        var version = AppInfo.getVersionName(this)
        var appInfo = getString(R.string.app_name)
        appInfo = "$appInfo v$version"
        findViewById<TextView>(R.id.appInfo).text = appInfo


        val mAppVersionReq = AppVersionReq()
        // Runs the check as soon as the screen opens, without waiting for a tap.
        presenter.get_update_strategy(mAppVersionReq)


        // The push registration id is only written to the log.
        val id = JPushInterface.getRegistrationID(this)
        Log.d(TAG, "极光id: $id")
    }

    override fun initListener() {
        super<BaseNetWorkActivity>.initListener()
        // throttleFirst drops taps that come within one second of the last accepted tap, so rapid
        // taps do not send duplicate requests.
        findViewById<LinearLayout>(R.id.checkVersionContainer).clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(unit: Unit) {
                    val mAppVersionReq = AppVersionReq()
                    presenter.get_update_strategy(mAppVersionReq)
                }

            })
    }

    /**
     * Required by MainContract.view and left empty, because this screen does not update the push
     * token.
     */
    override fun on_update_user_push_token_callback(
        result: Boolean,
        update_user_push_token_request: Update_user_push_token_request?
    ) {

    }

    override fun onGet_update_strategyCallback(appVersion: AppVersion?) {
        // A null result shows nothing. A forced update opens the dialog even when hasNewVersion()
        // is false.
        if (appVersion != null) {
            if (appVersion.isForceUpdate) {
                showUpdateDialog(appVersion)
            } else if (appVersion.hasNewVersion()) {
                showUpdateDialog(appVersion)
            }
        }
    }

    private fun showUpdateDialog(appVersion: AppVersion) {
        // Puts the new version into the result text and highlights it with the accent color and
        // the selected state.
        findViewById<TextView>(R.id.checkUpdateResult).text = getString(R.string.has_new_version_, appVersion.getVersion())
        val color: Int = ContextCompat.getColor(this, R.color.colorAccent)
        findViewById<TextView>(R.id.checkUpdateResult).setTextColor(color)
        findViewById<TextView>(R.id.checkUpdateResult).isSelected = true
        val mSmartdialog: SmartDialog = SmartDialog.`with`(this)
            .setTitle(appVersion.getSubject())
            .setMessage(appVersion.content)
            .setCancelableOnTouchOutside(false)
        // The cancel button is added only when hasNewVersion() is true. A forced update that
        // reports no new version gets only the update button.
        if (appVersion.hasNewVersion()) {
            mSmartdialog.setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            })
        }
        mSmartdialog.setPositive(R.string.Update_now, object : SmartDialog.OnClickListener {
            override fun onClick(di: DialogInterface) {
                // A non-empty download URL opens in the system browser. Without one, the app
                // market is opened.
                if (!TextUtils.isEmpty(appVersion.downloadUrl)) {
                    ApplicationMarketUtils.openSystemBrowser(this@AboutActivity, appVersion.downloadUrl)
                } else {
                    ApplicationMarketUtils.open(this@AboutActivity)
                }
                // The dialog closes only when hasNewVersion() is true. Otherwise it stays open
                // after the update button is tapped.
                if (appVersion.hasNewVersion()) {
                    di.dismiss()
                }
            }
        })
        mSmartdialog.show()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_about
    }
}
