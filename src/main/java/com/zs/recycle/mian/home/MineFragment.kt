/*
 * Drives the account ("mine") tab: it shows the user's masked account and login names, the
 * real-name certification status, and rows that open other screens or dial a support number. Each
 * onResume first paints the cached LocalUser, then asks the presenter for parseToken and
 * query_cert_info. The presenter answers through on_parseToken_callback and
 * on_query_cert_info_callback, which write the results back to LocalUser and update the header and
 * the RealNameCheck row. Two flags, isFirst and openEditPage, decide what the certification
 * callback does after it updates the status. Most rows first pass through checkLogin, which sends
 * logged-out users to LoginActivity.
 */
package com.zs.recycle.mian.home

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zs.paypay.modulebase.base.BaseNetWorkFragment
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.bean.User
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.utils.RegularExpUtils
import com.zs.paypay.modulebase.utils.StrUtil
import com.zs.paypay.modulebase.view.IconTextRow
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.account.LoginActivity
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.home.data.CertInfo
import com.zs.recycle.mian.mine.ProtocolListActivity
import com.zs.recycle.mian.mine.RealNameHelper
import com.zs.recycle.mian.mine.contract.MineContract
import com.zs.recycle.mian.mine.data.UserEvent
import com.zs.recycle.mian.mine.presenter.MinePresenter
import com.zs.recycle.mian.service.DownloadAppInfoService
import com.zs.recycle.mian.set.AboutActivity
import com.zs.recycle.mian.set.SafeCenterActivity
import com.zs.recycle.mian.set.SettingActivity
import com.zs.recycle.mian.set.operator.ManageOperatorActivity

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class MineFragment : BaseNetWorkFragment<MinePresenter>(), MineContract.View {

    companion object {

        /**
         * The arguments Bundle is empty, so the fragment reads nothing from it.
         */
        fun newInstance(): MineFragment {
            val args = Bundle()
            val fragment = MineFragment()
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Only the first certification callback of this instance runs
     * RealNameHelper.checkRealName(activity, 1). Later queries from resume, refresh or visibility
     * changes skip it.
     */
    private var isFirst = true

    /**
     * Only the RealNameCheck click sets this flag. The next certification callback clears it and
     * opens the real-name page with that result, so a query started elsewhere can also consume it.
     */
    private var openEditPage = false

    override fun getLayoutResID(): Int = R.layout.fragment_mine

    override fun immersionBarEnabled(): Boolean = false


    override fun initView() {
        super.initView()
        var localUser = LocalUser.getLocalUser()
        var user = localUser.getUser()
        // memberType is compared with the string "4". A matching user never sees the operator
        // management row, and a null user keeps it visible.
        if (user != null && (4).toString().equals(user.memberType)) {
            requireView().findViewById<IconTextRow>(R.id.manageOperator).visibility =
                View.GONE
        }
    }


    override fun onResume() {
        super.onResume()
        var localUser = LocalUser.getLocalUser()
        if (localUser.isLogin()) {
            // The header shows the cached user at once, and parseToken later replaces it with
            // server data.
            var user = localUser.getUser()
            if (user != null) {
                // If the fragment is detached and context is null, the second line falls back to
                // black.
                var color = context?.let { ContextCompat.getColor(it, R.color.text_999) } ?: Color.BLACK
                var str = StrUtil.mergeTextWithColor(replaceNameToStar(user.accountName), "\n" + replaceNameToStar(user.loginName), color)
                requireView().findViewById<TextView>(R.id.accountType).text = str
            }
            presenter.parseToken()
        }
        // The certification query runs even when no user is logged in, so the first-time real-name
        // check still fires.
        presenter.query_cert_info(false)
        // Load-more is switched off again on every resume, so the layout only offers
        // pull-to-refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
    }

    override fun initListener() {
        super.initListener()
        var smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        smartRefreshLayout?.setOnRefreshListener {
            refreshData()
            // stop the refresh animation shortly after reloading
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.postDelayed({
                view?.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
            }, 555L)
        }
        // throttleFirst lets through the first click in each one-second window and drops the rest,
        // which keeps double taps from opening two dialogs or screens.
        requireView().findViewById<IconTextRow>(R.id.logout).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                logout()
            }
        requireView().findViewById<IconTextRow>(R.id.aboutUs).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                Launcher.with(this@MineFragment, AboutActivity::class.java).execute()
            }
        requireView().findViewById<IconTextRow>(R.id.safeCenter).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // checkLogin returns true when it has just opened LoginActivity, so returning here
                // stops the navigation for logged-out users.
                if (checkLogin()) return@subscribe
                Launcher.with(this@MineFragment, SafeCenterActivity::class.java).execute()
            }
        requireView().findViewById<IconTextRow>(R.id.safe).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (checkLogin()) return@subscribe
                Launcher.with(this@MineFragment, ProtocolListActivity::class.java).execute()
            }
        requireView().findViewById<IconTextRow>(R.id.setting).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (checkLogin()) return@subscribe
                Launcher.with(this@MineFragment, SettingActivity::class.java).execute()
            }
        requireView().findViewById<IconTextRow>(R.id.manageOperator).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                if (checkLogin()) return@subscribe
                // The operator screen needs both a login and a passing
                // RealNameHelper.checkRealName. Otherwise the helper's own handling is all that
                // happens.
                if (RealNameHelper.checkRealName(activity)) {
                    Launcher.with(this@MineFragment, ManageOperatorActivity::class.java).execute()
                }
            }
        requireView().findViewById<IconTextRow>(R.id.RealNameCheck).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The flag is set before the query starts so that on_query_cert_info_callback sees
                // it when the result arrives.
                openEditPage = true
                presenter.query_cert_info(true)
            }
        requireView().findViewById<IconTextRow>(R.id.linkService).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The support number comes from AppPropertiesData cached as JSON. ACTION_DIAL only
                // opens the dialer with concatPhone filled in. If no app can handle it, the tap
                // does nothing.
                var appInfo = Preference.get().getString("AppPropertiesData");
                if (!TextUtils.isEmpty(appInfo)) {
                    var appPropertiesData = JsonUtil.fromJson(appInfo, AppPropertiesData::class.java)
                    if (appPropertiesData != null) {
                        val call = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse(
                            "tel:" + appPropertiesData.concatPhone
                        )
                        call.data = data
                        activity?.let {
                            if (call.resolveActivity(it.packageManager) != null) {
                                startActivity(call)
                            }
                        }
                    }
                } else {
                    //欠缺时，执行查询任务
                    DownloadAppInfoService.startDownloadService(
                        activity,
                        "query_common_config"
                    )
                }
            }
    }

    /**
     * @description： 刷新数据
     */
    internal fun refreshData() {
        // Passes true, as the RealNameCheck click does, while onResume and setUserVisibleHint pass
        // false.
        presenter.query_cert_info(true)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Re-queries only when the tab becomes visible, not when it is hidden.
        if (isVisibleToUser) {
            //查询最新状态
            presenter.query_cert_info(false)
        }
    }

    /**
     * The sense is inverted: true means "not logged in, login screen opened", and false means the
     * caller may continue.
     */
    private fun checkLogin(): Boolean {
        val localUser = LocalUser.getLocalUser()
        if (!localUser.isLogin()) {
            Launcher.with(this, LoginActivity::class.java).execute()
            return true
        }
        return false
    }

    private fun logout() {
        SmartDialog.solo(activity)
            .setTitle("是否退出")
            .setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface?) {
                    dialog?.dismiss()
                }
            })
            .setPositive(R.string.confirm, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface?) {
                    // Local login state is not touched here. It is cleared only when the presenter
                    // reports back in on_login_out_callback.
                    presenter.login_out()
                    dialog?.dismiss()
                }
            })
            .show()
    }

    override fun createPresenter(): MinePresenter? {
        return MinePresenter(this)
    }

    override fun on_login_out_callback() {
        // The local session is cleared before LoginActivity is launched, so the login screen
        // starts with no stored user.
        LocalUser.getLocalUser().loginOut()
        Launcher.with(this, LoginActivity::class.java).execute()
    }

    override fun on_query_cert_info_callback(result: CertInfo?) {
        // A null result or an empty auditStatus leaves LocalUser and the row unchanged, but the
        // isFirst and openEditPage handling below still runs, possibly with a null result.
        if (result != null && !TextUtils.isEmpty(result.auditStatus)) {
            var user = LocalUser.getLocalUser().getUser()
            user.authStatus = result.auditStatus
            LocalUser.getLocalUser().setUser(user)
            //赋值返回的认证状态，用于校验
            if (!"N".equals(result.auditStatus)
                && !LocalUser.getLocalUser().isRealName()
            ) {
                var user = LocalUser.getLocalUser().getUser()
                user.realStatus = "1"
                LocalUser.getLocalUser().setUser(user)
            }
            // An unrecognised status leaves the row's right-hand text as it was.
            when (result.auditStatus) {
                "N" /*  未认证 */ -> {
                    requireView().findViewById<IconTextRow>(R.id.RealNameCheck)
                        .setRightText("未认证")
                }
                "I" /*  上传完毕，待审核 */ -> requireView().findViewById<IconTextRow>(R.id.RealNameCheck)
                    .setRightText(R.string.check_id_upload_wait_check)
                "F" /*  认证失败，设置文字 */ -> requireView().findViewById<IconTextRow>(R.id.RealNameCheck)
                    .setRightText(R.string.id_card_image_is_error)
                "S" /*  认证成功，并设置文字 */ -> requireView().findViewById<IconTextRow>(R.id.RealNameCheck)
                    .setRightText(R.string.check_id_complete)
                else -> {
                }
            }
        }

        //首次查询后，检查实名
        if (isFirst) {
            // Cleared before the helper call, so even if the call fails, the check is never
            // repeated by this instance.
            isFirst = false
            RealNameHelper.checkRealName(activity, 1)
        }
        if (openEditPage) {
            openEditPage = false
            RealNameHelper.openRealNamePage(activity, result)
        }
    }

    override fun on_parseToken_callback(loginInfo: User?) {
        //================================
        //如果接口返回的状态为 null，使用旧的
        //================================
        var oldUser = LocalUser.getLocalUser().getUser()
        // When the server sends a blank realStatus, the cached one is kept. If there is no cached
        // user, it becomes null.
        if (loginInfo != null
            && TextUtils.isEmpty(loginInfo.realStatus)
        ) {
            loginInfo.realStatus = oldUser?.realStatus
        }
        if (loginInfo != null) {
            // The server user replaces the cached one before the header is redrawn and the event
            // is posted, so subscribers see the stored data.
            LocalUser.getLocalUser().setUser(loginInfo, loginInfo.loginName)
            var color = context?.let { ContextCompat.getColor(it, R.color.text_999) } ?: Color.BLACK
            var str = StrUtil.mergeTextWithColor(replaceNameToStar(loginInfo.accountName), "\n" + replaceNameToStar(loginInfo.loginName), color)
            requireView().findViewById<TextView>(R.id.accountType).text = str
            // The UserEvent is posted to the default EventBus on every successful token parse, not
            // only when something changed.
            EventBus.getDefault().post(UserEvent(loginInfo))
        }
    }

    /**
     * Masks only all-digit names longer than nine characters, and returns everything else
     * unchanged. For example, "12345678901" has length 11, so endIndex = (int)7.7 = 7. The result
     * is the first three digits, " **** " and substring(7), giving "123 **** 8901".
     */
    fun replaceNameToStar(loginName: String): String {
        if (!TextUtils.isEmpty(loginName) && RegularExpUtils.isOnlyNumber(loginName) && loginName.length > 9) {
            // For the shortest masked length, 10, endIndex is 7, so the last three digits remain
            // and the middle four are hidden.
            var endIndex = (loginName.length * 0.7).toInt()
            if (endIndex > 3) {
                var head = loginName.substring(0, 3)
                var endNum = loginName.substring(endIndex)
                return "$head **** $endNum"
            }
            return loginName
        }
        return loginName
    }

}
