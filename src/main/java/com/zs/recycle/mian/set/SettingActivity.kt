/*
 * Settings screen for turning JPush notifications on and off. The pushStatus image shows the
 * current state, read from JPushInterface.isPushStopped. Tapping it stops or resumes push, shows a
 * loading dialog, and redraws the image after a delay. initView logs the registration ID and draws
 * the initial image.
 */
package com.zs.recycle.mian.set

import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.App
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.view.LoadingDialog
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_setting.*
import java.util.concurrent.TimeUnit

class SettingActivity : BaseActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_setting;
    }

    override fun initView() {
        super.initView()
        val rid = JPushInterface.getRegistrationID(this)
        Log.d(TAG, "极光id: " + rid)
        updatePushStatus();
    }

    override fun initListener() {
        super.initListener()
        pushStatus.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                // The action is chosen from the state JPush currently reports rather than from any
                // flag kept here, so the image and the toggle cannot drift apart.
                if (JPushInterface.isPushStopped(this@SettingActivity)) {
                    JPushInterface.resumePush(App.getAppContext());
                } else {
                    JPushInterface.stopPush(App.getAppContext());
                }
                LoadingDialog.show(this@SettingActivity)
                // wait briefly for the push state to change before refreshing the switch
                pushStatus.postDelayed(object : Runnable {
                    override fun run() {
                        // postDelayed runs this on the main thread after 555 ms. The dialog is
                        // closed before the state is read again.
                        LoadingDialog.close()
                        updatePushStatus()
                    }

                }, 555)
            }
        })
    }

    /**
     * Stopped maps to the default image, and anything else maps to the open image. This is called
     * both from initView and from the delayed refresh after a tap.
     */
    fun updatePushStatus() {
        val stopped = JPushInterface.isPushStopped(this)
        Log.d(TAG, "推送 " + stopped)
        if (stopped) {
            pushStatus.setImageResource(R.drawable.swtich_default)
        } else {
            pushStatus.setImageResource(R.drawable.swtich_open)
        }
    }

}
