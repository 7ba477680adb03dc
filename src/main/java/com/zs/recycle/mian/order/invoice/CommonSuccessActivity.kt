/*
 * Shows a success screen whose title and message are chosen from the launching intent. The checks
 * run in order and each match overwrites the result text, so a later extra wins: first an invoice
 * request, then a contract request, then the "Action" string. The back view only closes the
 * screen.
 */
package com.zs.recycle.mian.order.invoice

import android.widget.TextView

import com.jakewharton.rxbinding3.view.clicks
import com.recycle.zz.R
import com.zs.paypay.modulebase.base.BaseActivity
import com.zs.paypay.modulebase.view.TitleBar
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.agreement.dataprovider.Relate_contract_request
import com.zs.recycle.mian.order.invoice.dataprovider.Relate_invoice_request

import java.util.concurrent.TimeUnit

class CommonSuccessActivity : BaseActivity() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_order_contract_invoice_success
    }

    override fun initView() {
        super.initView()
        // The count is the number of order ids in the request; for example, three ids report the
        // invoice flow finished for 3 orders.
        val relateInvoiceRequest = intent.getParcelableExtra<Relate_invoice_request>("data")
        if (null != relateInvoiceRequest) {
            findViewById<TextView>(R.id.result).text =
                "恭喜您,本次完成" + relateInvoiceRequest.goodsOrderIdList.size + "个订单的发票流程!"
        }
        //合同关联
        val relate_contract_request =
            intent.getParcelableExtra<Relate_contract_request>("Relate_contract_request")
        // Checked after the invoice request, so when both extras are present the contract message
        // is the one shown.
        if (null != relate_contract_request) {
            findViewById<TextView>(R.id.result).text =
                "恭喜您,您的合同与订单号关联成功\n本次关联成功订单" + relate_contract_request.goodsOrderIdList.size + "个"
        }
        val action: String? = intent.getStringExtra("Action")
        // With no Action, or one that matches none of the cases, the title and text keep whatever
        // the extras or the layout set.
        action?.let {
            if (OrderConstant.Event.forwarding == it) {
                findViewById<TextView>(R.id.result).text = "转卖完成"
                findViewById<TitleBar>(R.id.titleBar).setTitle("转卖完成")
            } else if ("real_name_edit" == it) {
                findViewById<TitleBar>(R.id.titleBar).setTitle("实名认证")
                findViewById<TextView>(R.id.result).text = "恭喜您,实名认证提交成功,等待平台审核！"
            } else if (OrderConstant.action_upload_settled_success == it) {
                findViewById<TitleBar>(R.id.titleBar).setTitle("上传结算单完成")
                findViewById<TextView>(R.id.result).text = "上传完成"
            }

        }
    }

    override fun initListener() {
        super.initListener()
        // Clicks arriving within one second of the last accepted one are dropped.
        findViewById<TextView>(R.id.back).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                finish()
            }
    }

}
