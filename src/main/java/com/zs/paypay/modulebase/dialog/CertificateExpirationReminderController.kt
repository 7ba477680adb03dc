/*
 * Supplies the custom body of a SmartDialog that shows a business licence validity date and offers
 * cancel, ignore and resubmit actions. The caller sets the date and both callbacks before the
 * dialog builds its view. onCreateView inflates the layout, then onInitView fills in the message
 * and wires the three buttons.
 */
package com.zs.paypay.modulebase.dialog

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.jakewharton.rxbinding3.view.clicks
import com.zs.paypay.modulebase.R
import com.zs.paypay.modulebase.view.dialog.SmartDialog

import java.util.concurrent.TimeUnit

class CertificateExpirationReminderController(private val mContext: FragmentActivity) : SmartDialog.CustomViewController() {
    /**
     * Stays null until setValidDate is called, so it must be set before onInitView runs for the
     * date to appear.
     */
    private var mValidDate: String? = null
    /**
     * This is lateinit, so setOnResetSubmit must be called before the user can tap resubmit;
     * otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var onResetSubmit: (SmartDialog?) -> Unit
    private lateinit var onIgnore: () -> Unit

    fun setValidDate(validDate: String) {
        this.mValidDate = validDate
    }

    override fun onCreateView(): View {
        return LayoutInflater.from(mContext).inflate(R.layout.dialog_certificate_expiration_reminder, null)
    }

    override fun onInitView(view: View?, dialog: SmartDialog?) {
        val message: TextView? = view?.findViewById(R.id.message)
        val cancel: TextView? = view?.findViewById(R.id.cancel)
        val ignore: TextView? = view?.findViewById(R.id.ignore)
        val resetSubmit: TextView? = view?.findViewById(R.id.resetSubmit)
        // A null or empty date leaves the message text that the layout already holds.
        if (!TextUtils.isEmpty(mValidDate) && message != null) {
            message.text = mContext.getString(R.string.营业执照有效期为_建议尽快重新提交, mValidDate)
        }
        if (cancel != null) {
            // throttleFirst lets only the first tap in each one-second window through, so a quick
            // double tap acts once.
            cancel.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        dialog?.dismiss()
                    })
        }
        if (ignore != null) {
            ignore.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // Ignore closes the dialog first and then runs the callback, which must
                        // have been set through setIgnore.
                        dialog?.dismiss()
                        onIgnore()
                    })
        }
        if (resetSubmit != null) {
            resetSubmit.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // Resubmit does not dismiss; the callback receives the dialog, which may
                        // be null, and decides whether to close it.
                        onResetSubmit(dialog)
                    })
        }
    }

    fun setOnResetSubmit(onResetSubmitCallback: (SmartDialog?) -> Unit) {
        this.onResetSubmit = onResetSubmitCallback
    }

    fun setIgnore(onIgnoreCallback: () -> Unit) {
        this.onIgnore = onIgnoreCallback
    }
}
