/*
 * Maps order, audit and certificate status codes to display labels, and builds the entries for an
 * order-status picker. Each lookup compares the code against known constants one by one, and
 * returns the input code itself when nothing matches. getOrderStatusData names a picker entry
 * through getStatusDes and uses the raw code as its id. orderStatusDataList puts eight such
 * entries in a fixed order. The object keeps no state, and each call builds new values.
 */
package com.zs.recycle.mian.order.util

import android.text.TextUtils
import com.zs.recycle.mian.order.OrderConstant
import com.zs.recycle.mian.order.data.SelectDataService
import com.zs.recycle.mian.order.data.SelectOrderStatusData

object OrderStatusUtils {
    /**
     * Matching uses == and is case-sensitive. For relateContract, relateInvoice and selfPick, the
     * constant is lowercased before the comparison, so only a lowercase incoming status matches
     * those three. reselled and refuse_to_resell share one label.
     */
    fun getStatusDes(status: String): String {
        val des = if (status == OrderConstant.Status.init) {
            "待运输"
        } else if (status == OrderConstant.Status.rejected) {
            "已拒绝"
        } else if (status == OrderConstant.Status.loading) {
            "待发货"
        } else if (status == OrderConstant.Status.transport) {
            "运输中"
        } else if (status == OrderConstant.Status.arrived) {
            "已到达"
        } else if (status == OrderConstant.Status.invalid) {
            "已作废"
        } else if (status == OrderConstant.Status.returned) {
            "已退货"
        } else if (status == OrderConstant.Status.received) {
            "已收货"
        } else if (status == OrderConstant.Status.settled) {
            "已上传结算单"
        } else if (status == OrderConstant.Status.paid) {
            "已支付"
        } else if (status == OrderConstant.Status.reselled || status == OrderConstant.Status.refuse_to_resell) {
            "已转卖"
        } else if (status == OrderConstant.Status.relateContract.toLowerCase()) {
            "关联合同"
        } else if (status == OrderConstant.Status.relateInvoice.toLowerCase()) {
            "关联发票"
        } else if (status == OrderConstant.Status.selfPick.toLowerCase()) {
            "自提"
        } else {
            ""
        }
        // An unknown code comes back unchanged, so the caller shows the raw code instead of a
        // blank. An empty status returns empty.
        return if (!TextUtils.isEmpty(des)) {
            des
        } else status
    }

    /**
     * Uses the same fallback scheme for the three audit states: a known code gets its label, and
     * any other code returns as given.
     */
    fun getOrderAuditStatusDes(status: String): String {
        val des = if (status == OrderConstant.OrderAuditStatus.WAIT) {
            "待审核"
        } else if (status == OrderConstant.OrderAuditStatus.SUCCESS) {
            "审核通过"
        } else if (status == OrderConstant.OrderAuditStatus.REFUSE) {
            "审核拒绝"
        } else {
            ""
        }
        return if (!TextUtils.isEmpty(des)) {
            des
        } else status
    }

    /**
     * Checks against the CertificateStatus constants, not Status. A code that matches an order
     * status here gets the certificate label.
     */
    fun getCertificateStatusDes(status: String): String {
        val des = if (status == OrderConstant.CertificateStatus.loading) {
            "发货存证"
        } else if (status == OrderConstant.CertificateStatus.arrived) {
            "轨迹存证"
        } else if (status == OrderConstant.CertificateStatus.received) {
            "卸货存证"
        } else if (status == OrderConstant.CertificateStatus.paid) {
            "支付存证"
        } else if (status == OrderConstant.CertificateStatus.relateInvoice) {
            "发票存证"
        } else if (status == OrderConstant.CertificateStatus.relateContract) {
            "合同存证"
        } else if (status == OrderConstant.CertificateStatus.taxPaymentProve) {
            "完税证明"
        } else {
            ""
        }
        return if (!TextUtils.isEmpty(des)) {
            des
        } else status
    }

    /**
     * The getter builds a new list on every access, so a caller may change it without affecting
     * later reads. The add order is the order shown. Statuses such as rejected, settled and
     * reselled are not offered.
     */
    val orderStatusDataList: ArrayList<SelectDataService>
        get() {
            val dataServices: ArrayList<SelectDataService> = ArrayList<SelectDataService>()
            val init = getOrderStatusData(OrderConstant.Status.init)
            val loading = getOrderStatusData(OrderConstant.Status.loading)
            val transport = getOrderStatusData(OrderConstant.Status.transport)
            val arrived = getOrderStatusData(OrderConstant.Status.arrived)
            val returned = getOrderStatusData(OrderConstant.Status.returned)
            val received = getOrderStatusData(OrderConstant.Status.received)
            val paid = getOrderStatusData(OrderConstant.Status.paid)
            val invalid = getOrderStatusData(OrderConstant.Status.invalid)
            dataServices.add(init)
            dataServices.add(loading)
            dataServices.add(transport)
            dataServices.add(arrived)
            dataServices.add(returned)
            dataServices.add(received)
            dataServices.add(paid)
            dataServices.add(invalid)
            return dataServices
        }

    /**
     * The entry's name is the label and its id is the raw code. For init, the name also gets the
     * self-pickup label, so "待运输" becomes "待运输/自提" and the one entry covers both cases.
     */
    fun getOrderStatusData(status: String): SelectOrderStatusData {
        var statusDes = getStatusDes(status)
        val selectOrderStatusData = SelectOrderStatusData()
        if (OrderConstant.Status.init == status) {
            statusDes = "$statusDes/自提"
        }
        selectOrderStatusData.setName(statusDes)
        selectOrderStatusData.setId(status)
        return selectOrderStatusData
    }
}
