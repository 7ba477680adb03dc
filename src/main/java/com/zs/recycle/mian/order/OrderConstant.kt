package com.zs.recycle.mian.order

/**
 * Codes shared by the order, invoice and contract screens and the backend: order statuses and
 * events, the "Action" extras that pick a screen's mode, and invoice and link types.
 */
object OrderConstant {
    val phone_length: Int = 11

    /** Between a place's name and its detailed address in one address string. */
    const val order_address_splicing = "&&"
    const val empty_chart_four = "\u3000\u3000\u3000\u3000"

    /** Order list modes, also sent as the list request's type. */
    const val order_action_receiving_order = "receive"
    const val order_action_ship_order = "send"
    const val order_action_transport = "transport"
    const val order_action_resell = "resell"

    const val action_my_ship_order = "action_my_ship_order"
    const val action_mine_client = "action_mine_client"
    const val action_customer = "client"
    const val action_allCustomer = "all"
    const val action_driver = "driver"
    const val action_search = "action_search"
    const val action_select_my_yard = "action_select_my_yard"
    const val action_select_contract = "action_select_contract"
    const val action_edit_order = "action_edit_order"
    const val action_look_edit_order = "action_look_edit_order"
    const val action_resell = "action_resell"
    const val action_upload_settled_success = "action_upload_settled_success"

    object Status {
        const val init = "init"
        const val loading = "loading"
        const val transport = "transport"
        const val arrived = "arrived"
        const val received = "received"
        const val settled = "settled"
        const val paid = "paid"
        const val invalid = "invalid"
        const val returned = "returned"
        const val rejected = "rejected"
        const val reselled = "reselled"
        const val refuse_to_resell = "refuse_to_resell"
        const val unForwarding = "unForwarding"
        const val unInvoiced = "unInvoiced"
        const val relateContract = "relateContract"
        const val relateInvoice = "relateInvoice"
        const val selfPick = "selfPick"
    }

    /** The eventType of process_order. */
    object Event {
        const val createOrder = "createOrder"
        const val rejectOrder = "rejectOrder"
        const val startTrip = "startTrip"
        const val endTrip = "endTrip"
        const val receiveGoods = "receiveGoods"
        const val receivePartGoods = "receivePartGoods"
        const val returnedGoods = "returnedGoods"
        const val settledOrder = "settledOrder"
        const val confirmPayment = "confirmPayment"
        const val forwarding = "forwarding"
        const val noForwarding = "noForwarding"
        const val invalidOrder = "invalidOrder"
    }

    object TypeOfShipping {
        val default: Int = 0
        val buyer_self_delivery: Int = 1
        val not_has_driver: Int = 2
    }

    object Invoice {
        const val status_uploaded = "uploaded"
        const val status_accepted = "accepted"
        const val status_rejected = "rejected"
        const val status_closed = "closed"
        const val Status_accepted = "accepted"
        const val Status_rejected = "rejected"
        const val action_order_lined_invoice = "action_order_lined_invoice"
        const val action_look_Invoice = "action_look_invoice"
        const val action_edit_invoice = "action_edit_invoice"
        const val invoice_default = "invoice_default"
        const val invoice_group = "invoice_group"
        const val action_add_Invoice_group = "action_add_invoice_group"
        const val action_edit_invoice_group = "action_edit_invoice_group"
        const val action_look_invoice_group = "action_look_invoice_group"
        const val action_confirm_invoice = "action_confirm_invoice"
        const val action_confirm_invoice_active = "action_confirm_invoice_active"
    }

    object LinkOrderType {
        const val can_link = "can_link"
        const val linked = "linked"
        const val not_can_link = "not_can_link"
    }

    object OrderAuditStatus {
        const val WAIT = "WAIT"
        const val SUCCESS = "SUCCESS"
        const val REFUSE = "REFUSE"
    }

    object CertificateStatus {
        const val loading = "loading"
        const val arrived = "arrived"
        const val received = "received"
        const val paid = "paid"
        const val relateInvoice = "relateInvoice"
        const val relateContract = "relateContract"
        const val taxPaymentProve = "taxPaymentProve"
    }
}
