/*
 * Gates actions behind login and real-name verification, and routes the user to the matching
 * upload screen. checkRealName returns true only for a logged-in user whose real-name flag is set
 * and whose auth status is "S". Every other case returns false, after opening login or showing a
 * dialog whose confirm button calls openRealNamePage.
 */
package com.zs.recycle.mian.mine

import androidx.fragment.app.FragmentActivity

import com.recycle.zz.R
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.account.LoginActivity
import com.zs.recycle.mian.home.data.CertInfo

object RealNameHelper {
    @JvmOverloads
    fun checkRealName( activity: FragmentActivity?, status : Int  = -1 ): Boolean {
        var needDisplayDialog = true
        val  localUser = LocalUser.getLocalUser()
        // Not logged in: the login screen opens with no dialog, and the result is false.
        if (!localUser.isLogin ) {
            Launcher.with(
                activity,
                LoginActivity::class.java
            ).execute()
            return false
        }else{
            // Defaults are kept when the real-name flag is unset, asking the user to verify.
            var title = "实名认证"
            var message = "用户您好,您还未完成实名认证,请先完成实名认证"
            if (LocalUser.getLocalUser().isRealName ) {
                val user = LocalUser.getLocalUser()!!.getUser()
                if (("S".equals(user.getAuthStatus()))) {
                    return true
                } else if(("F".equals(user.getAuthStatus()))){
                    // Without an activity, the title and message stay at the default texts.
                    if (activity != null) {
                        title = "温馨提示"
                        message = activity.getString(R.string.id_card_image_is_error)
                    }
                }else{
                    if (activity != null) {
                        title = "温馨提示"
                        message = "您的认证信息正在审核中，请审核通过后再操作"
                    }
                    // Passing Status_checking hides the under-review dialog; the result is still
                    // false.
                    if( status == Status_checking){
                        needDisplayDialog = false
                    }
                }
            }
            if( needDisplayDialog ){
                SmartDialog.solo( activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositive(R.string.confirm) { di ->
                        openRealNamePage(activity, null)
                        di?.dismiss()
                    }
                    .setNegative(R.string.cancel) { di -> di?.dismiss() }
                    .show()
            }

        }

        return  false
    }

     fun openRealNamePage(activity: FragmentActivity?, certInfo: CertInfo?) {
        // The screen is chosen by memberType: "2" or "3" opens enterprise info, "4" the ID upload,
        // "1" the business license; any other value, or a null user, opens nothing.
        when (LocalUser.getLocalUser().getUser()?.memberType) {
            "2", "3" -> Launcher.with( activity, UploadEnterpriseInfoActivity::class.java )
                .putExtra("certInfo", certInfo)
                .execute()
            "4" -> Launcher.with(
                activity,
                UploadIdActivity::class.java
            ).putExtra(
                "certInfo",
                certInfo
            ).execute()
            "1" -> Launcher.with(
                activity,
                UploadBusinessLicenseActivity::class.java
            ).putExtra(
                "certInfo",
                certInfo
            ).execute()
        }
    }
     /**
      * The value callers pass as status to skip the dialog while review is pending.
      */
     const val Status_checking = 1
}
