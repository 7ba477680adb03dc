/*
 * Lists the service and privacy agreements and opens the tapped one in WebActivity. The agreement
 * URL comes from app properties cached as JSON in preferences. Both rows follow the same steps:
 * throttle to one tap per second, read the cached string, and open the page only if it parses.
 */
package com.zs.recycle.mian.mine

import android.text.TextUtils

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.utils.JsonUtil
import com.zs.paypay.modulebase.utils.Launcher
import com.zs.paypay.modulebase.utils.Preference
import com.zs.paypay.modulebase.view.IconTextRow
import com.zs.paypay.modulebase.web.WebActivity
import com.zs.recycle.mian.account.data.AppPropertiesData
import com.zs.recycle.mian.service.DownloadAppInfoService

import java.util.concurrent.TimeUnit

class ProtocolListActivity :BaseActivity(){
    override fun initListener() {
        super.initListener()

        findViewById<IconTextRow>(R.id.serviceProtocol).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Cached JSON stored under "AppPropertiesData"; an empty value means the config is not
            // stored yet.
            val s  = Preference.get().getString( "AppPropertiesData" )
            if(  !TextUtils.isEmpty(s)  ){
                val  data = JsonUtil.fromJson(  s , AppPropertiesData::class.java )
                // A parse that yields null opens nothing and requests nothing.
                if( data != null ){
                    Launcher.with(this , WebActivity::class.java).putExtra("url", data.getUserSerivceAgreement()  )
                        .execute()
                }
            }else{
                // Without cached config, this tap only starts the common-config download; a later
                // tap can open the page once the string is in preferences.
                DownloadAppInfoService.startDownloadService( this, "query_common_config" )
            }
        }

        findViewById<IconTextRow>(R.id.privacyProtocol).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val s  = Preference.get().getString( "AppPropertiesData" )
            if(  !TextUtils.isEmpty(s)  ){
                val  data = JsonUtil.fromJson(  s , AppPropertiesData::class.java )
                if( data != null  ){
                    Launcher.with(this , WebActivity::class.java).putExtra("url", data.getUserPrivateAgreement()  )
                        .execute()
                }
            }else{
                // Same fallback as the service row.
                DownloadAppInfoService.startDownloadService( this, "query_common_config" )
            }
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_protocol
    }
}
