/*
 * Shows the launch screen and decides whether the user must first accept the service agreement and
 * privacy policy. A stored "agreeAgreement" flag skips straight to routing. Without the flag, a
 * dialog with two clickable links is shown: accepting stores the flag, runs InitManager and then
 * routes, while declining closes the screen. Routing waits briefly, then opens the home screen for
 * a logged-in user or the login screen otherwise, and starts a service that fetches common
 * configuration. The dialog links read their URLs from the cached app-properties JSON when a link
 * is tapped, falling back to built-in addresses.
 */
package com.zs.recycle.mian.account

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.paypay.modulebase.web.WebActivity
import com.zs.recycle.mian.InitManager
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.dialog.CustomDialogController
import com.zs.recycle.mian.dialog.OnDialogClickListener
import com.zs.recycle.mian.home.HomeActivity
import com.zs.recycle.mian.service.DownloadAppInfoService

class SplashActivity : BaseActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_splash
    }

    override fun applyFullScreen(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()

        // The flag is written only in the positive dialog callback, so once it is stored, later
        // launches never show the dialog again.
        if (Preference.get().getBoolean("agreeAgreement")) {
            jump()
        } else {
            showAgreementHintDialog()
        }
    }

    private fun jump() {
        // The container is used only for postDelayed, which runs the routing on the main thread
        // after the delay.
        val container = findViewById<LinearLayout>(R.id.container)
        // Waits 500 ms before routing, then finishes, so back does not return to the splash.
        container.postDelayed(object : Runnable {
            override fun run() {
                val localUser = LocalUser.getLocalUser()
                // Login state is read from the stored LocalUser when the delay ends, not when the
                // screen opened.
                if (localUser.isLogin()) {
                    Launcher.with(this@SplashActivity, HomeActivity::class.java).execute()
                } else {
                    Launcher.with(this@SplashActivity, LoginActivity::class.java).execute()
                }

                //获取初始化公共参数
                DownloadAppInfoService.startDownloadService(this@SplashActivity,"query_common_config")
                finish()
            }
        }, 500)
    }

    private fun showAgreementHintDialog() {
        val builder = createRegisterAgreement()

        val dialogController = CustomDialogController(this)
        dialogController.setTitleText("欢迎使用" + getString(R.string.app_name))
        dialogController.setNegativeChars("暂不使用")
        dialogController.setPositiveChars("同意")
        // LinkMovementMethod is what lets the ClickableSpan ranges in the message receive taps;
        // without it the links would be colored but do nothing.
        dialogController.setTvMessageMovementMethod(LinkMovementMethod.getInstance())
        dialogController.setMessageText(builder)

        dialogController.setOnDialogClickListener(object : OnDialogClickListener<Any,Any> {

            override fun onPositive(value : Any?, smartDialog: SmartDialog ) {
                smartDialog.dismiss()
                // The flag is stored and InitManager runs before jump, so initialisation happens
                // only after consent and is followed by the same routing a returning user gets.
                Preference.get().setBoolean("agreeAgreement", true)
                InitManager().init(applicationContext)

                jump()
            }

            override fun onNegative(value : Any?, dialog : SmartDialog) {
                dialog.dismiss()
                // Declining closes only this activity and leaves the flag unset, so the dialog
                // appears again on the next launch.
                finish()
            }
        })

        SmartDialog.solo(this).setCustomViewController(dialogController).show()
    }

    /**
     * Builds the dialog message as plain text with two linked ranges: the agreement title and the
     * privacy title, both from string resources. Each linked range carries its own ClickableSpan
     * and its own ForegroundColorSpan in the accent color.
     */
    private fun createRegisterAgreement() : SpannableStringBuilder{
        val spannableString = SpannableStringBuilder()

        spannableString.append("亲爱的用户，感谢您使用示例回收！在使用示例回收提供的产品和服务前,请您务必仔细阅读并充分理解")

        val accentColor = ContextCompat.getColor(this, R.color.colorAccent)
        val agreementColorSpan = ForegroundColorSpan(accentColor)

        var resourceText = getString(R.string.user_service_agreement)
        val agreement = SpannableString(resourceText)
        // The span covers the whole agreement title, from 0 to its length;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next to it, such as the joining word, from
        // being linked or colored.
        agreement.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is resolved at tap time from the cached "AppPropertiesData" JSON; if
                // that string is empty or parsing yields null, a built-in default address is used
                // instead.
                val appPropertiesDataString = Preference.get().getString("AppPropertiesData")
                var appPropertiesData: AppPropertiesData? = null
                if (!TextUtils.isEmpty(appPropertiesDataString)) {
                    appPropertiesData = JsonUtil.fromJson(appPropertiesDataString, AppPropertiesData::class.java)
                }
                val url = if (appPropertiesData != null) appPropertiesData.getUserSerivceAgreement() else "https://www.app-host.example/hfive/service"

                openSystemWebPage(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the underline that ClickableSpan draws by default, leaving the link
                // marked only by its color.
                ds.isUnderlineText = false
            }
        }, 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        agreement.setSpan(agreementColorSpan, 0, agreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.append(agreement)

        resourceText = getString(R.string.privacy_protocol)
        val privacy = SpannableString(resourceText)
        // The joining text is appended before the privacy title, so it sits between the two linked
        // ranges and stays unstyled.
        spannableString.append(" 和 ")

        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val appPropertiesDataString = Preference.get().getString("AppPropertiesData")
                var appPropertiesData: AppPropertiesData? = null
                if (!TextUtils.isEmpty(appPropertiesDataString)) {
                    appPropertiesData = JsonUtil.fromJson(appPropertiesDataString, AppPropertiesData::class.java)
                }
                val url = if (appPropertiesData != null) appPropertiesData!!.getUserPrivateAgreement() else "https://www.app-host.example/hfive/privacy"

                openSystemWebPage(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        // A separate color span instance is needed, because setting an already attached span
        // object again moves it instead of coloring a second range.
        val privacyColorSpan = ForegroundColorSpan(accentColor)
        privacy.setSpan(privacyClick, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy.setSpan(privacyColorSpan, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.append(privacy)

        spannableString.append(",当您同意接受后，我们将依法保护您的个人信息.")

        spannableString.append(("\n为了您能正常使用示例回收的产品和服务，我们会按需获取您设备的一定权限，" +
                "各权限调取目的的的说明如下:"))
        spannableString.append("1.设备权限，记录您的手机状态和身份状态")
        spannableString.append("\n2.存储权限，方便上传图片")
        spannableString.append("\n3.相机权限，方便使用相机拍摄照片")
        spannableString.append("\n4.位置权限，定位您当前的位置，方便您发货或者司机接取订单;")

        spannableString.append("\n在您同意隐私政策以后，我们将进行" +
                "\n 集成SDK的初始化工作，回收集您的Android-id、Mac地址、IMEL、传感器 和应用安装列表")
        spannableString.append(",以保障APP正常数据统计和安全风控")

        spannableString.append("\n《隐私政策》可以在'我的->隐私保护指引->隐私政策' 处查看")

        spannableString.append("\n若您对《隐私政策》不认可，可退出")

        return spannableString
    }

    /**
     * Launches WebActivity with the given URL in its "url" extra; both link spans call this, and
     * an empty string opens nothing.
     */
    fun openSystemWebPage(url: String) {
        if (!TextUtils.isEmpty(url)) {
            Launcher.with(this, WebActivity::class.java)
                .putExtra("url", url)
                .execute()
        }
    }
}
