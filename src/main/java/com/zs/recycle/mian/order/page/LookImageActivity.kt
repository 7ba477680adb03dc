/*
 * Full-screen viewer for one image. The path from the intent is fetched as bytes through the
 * presenter, and getFileCallback hands those bytes to Glide for display. lookBigImage starts the
 * screen with that path, and the close button finishes it.
 */
package com.zs.recycle.mian.order.page

import android.app.Activity
import android.widget.ImageView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseNetWorkActivity
import com.zs.paypay.modulebase.glide.GlideApp
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.view.FontTextView
import com.zs.recycle.mian.order.contract.GetFileContract
import com.zs.recycle.mian.order.page.dataprovider.GetFileRequest
import com.zs.recycle.mian.order.page.presenter.LookImagePresenter

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class LookImageActivity : BaseNetWorkActivity<LookImagePresenter>(), GetFileContract.View {


    companion object {
        /**
         * Stores the path under the "imagePath" key that initView reads. A null or empty path
         * opens the page without requesting any file.
         */
        fun lookBigImage(imagePath: String?, activity: Activity?) {
            Launcher.with(activity, LookImageActivity::class.java)
                .putExtra("imagePath", imagePath)
                .execute()
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_look_image
    }

    override fun createPresenter(): LookImagePresenter {
        return LookImagePresenter(this)
    }

    override fun initView() {
        super.initView()

        var imagePath = intent.getStringExtra("imagePath")

        if (!imagePath.isNullOrEmpty()) {
            val request = GetFileRequest(imagePath)
            getPresenter().getFile(request)
        }
    }

    override fun initListener() {
        super.initListener()
        // Clicks less than a second apart are dropped, so finish runs once per burst of taps.
        findViewById<FontTextView>(R.id.closePage).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(object : Consumer<Unit> {
                override fun accept(o: Unit) {
                    finish()
                }
            })
    }

    override fun getFileCallback(response: ByteArray?, getFileRequest: GetFileRequest?) {

        // Glide loads the byte array directly and shows ic_default until it is decoded. Any
        // exception thrown while starting the load is caught and ignored.
        try {
            GlideApp.with(this)
                .load(response)
                .placeholder(R.drawable.ic_default)
                .into(findViewById<ImageView>(R.id.image))
        } catch (ex: Exception) {

        }

    }

}
