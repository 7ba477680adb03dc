/*
 * Security center screen offering three actions: changing the password, going to the code-check
 * screen with the stored account, and deleting the account after a confirmation dialog. Deletion
 * calls the presenter's log_off. When the presenter calls on_log_off_callback, the local user is
 * logged out and the login screen is opened. All three entry taps are throttled to the first one
 * per second.
 */
package com.zs.recycle.mian.set

import android.content.DialogInterface
import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.bean.LocalUser
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.dialog.SmartDialog
import com.zs.recycle.mian.account.LoginActivity
import com.zs.recycle.mian.mine.contract.DeleteAccountContract
import com.zs.recycle.mian.mine.presenter.DeleteAccountPresenter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_safe_center.*
import java.util.concurrent.TimeUnit

class SafeCenterActivity : BaseNetWorkActivity<DeleteAccountPresenter>(), DeleteAccountContract.View {
    override fun getLayoutResID(): Int {
        return R.layout.activity_safe_center
    }

    override fun initListener() {
        super.initListener()
        modifyPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                Launcher.with(this@SafeCenterActivity, ModifyPasswordActivity::class.java).execute()
            }
        })
        forgetPass.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                // The account is read from LocalUser at tap time and passed under the extra key
                // "Account".
                var localUser = LocalUser.getLocalUser();
                var account = localUser.account
                Launcher.with(this@SafeCenterActivity, CheckCodeActivity::class.java).putExtra("Account", account).execute()
            }
        })

        deleteAccount.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(object : Consumer<Unit> {
            override fun accept(t: Unit) {
                showDeleteAccountDialog()
            }
        })
    }

    override fun createPresenter(): DeleteAccountPresenter {
        return DeleteAccountPresenter(this);
    }

    private fun showDeleteAccountDialog() {
        // The negative button only dismisses the dialog. The positive button starts the request
        // and dismisses the dialog without waiting, and the outcome arrives later through
        // on_log_off_callback.
        SmartDialog.solo(this)
            .setTitle("是否删除账号")
            .setMessage("删除账号后，账号信息将全部删除，请您谨慎选择。")
            .setNegative(R.string.cancel, object : SmartDialog.OnClickListener {
                override fun onClick(di: DialogInterface?) {
                    di?.dismiss()
                }
            })
            .setPositive(R.string.confirm, object : SmartDialog.OnClickListener {
                override fun onClick(dialog: DialogInterface?) {
                    // The safe-call operator skips the request when presenter is null.
                    presenter?.log_off()
                    dialog?.dismiss()
                }
            }).show()
    }

    override fun on_log_off_callback() {
        // The local user's login state is cleared first, and only then is the login screen
        // launched.
        var localUser = LocalUser.getLocalUser();
        localUser.loginOut()
        Launcher.with(this, LoginActivity::class.java).execute()
    }
}
