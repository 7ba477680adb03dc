// Stand-in for the app's backend: the invoice services (add and edit invoices and invoice groups,
// my invoices, invoices received, linking orders to an invoice, invoice status changes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An invoice is issued by a member (the seller) to a customer (the receiver of the seller's orders):
 * <pre>
 * add_invoice                     -> uploaded
 * customer accepts | refuses      uploaded                  -> accepted | rejected
 * issuer voids  (作废)             uploaded | accepted | closed -> rejected (its orders are free again)
 * issuer ends linking (结束关联)   uploaded | accepted       -> closed
 * </pre>
 * An invoice group (groupFlag "1") gathers the issuer's single invoices (their parentId is the
 * group's id) and links orders like an invoice. relate_invoice marks the orders invoiced, which the
 * order lists' unInvoiced filter reads.
 */
final class InvoiceServices {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String UPLOADED = "uploaded";
    private static final String ACCEPTED = "accepted";
    private static final String REJECTED = "rejected";
    private static final String CLOSED = "closed";

    /** One invoice or invoice group, with the fields of the app's Invoice. */
    static final class Invoice {
        int id;
        String groupFlag;
        String groupName;
        String invoiceNo;
        double amount;
        String billTime;
        int memberId;
        String memberName;
        int customerId;
        String customerName;
        String invoiceFilePath;
        String fileHash;
        int parentId;
        String status = UPLOADED;
        String gmtCreate;
        String gmtModified;
        final List<Integer> goodsOrderIdList = new ArrayList<>();
    }

    private final Store store;
    private final OrderServices orderServices;
    final List<Invoice> invoices = new ArrayList<>();
    private int nextInvoiceId = 1;

    private InvoiceServices(Store store, OrderServices orderServices) {
        this.store = store;
        this.orderServices = orderServices;
    }

    static InvoiceServices register(Services services, Store store, OrderServices orderServices) {
        InvoiceServices invoices = new InvoiceServices(store, orderServices);
        // Add_invoice_request; an id edits that invoice or group.
        services.add("add_invoice", true, (request, session) -> row(invoices.save(request, session.member())));
        // Query_invoice_list_request: the caller's own invoices.
        services.add("query_invoice_list", true, (request, session) -> page(request, invoices.list(request, session.member(), false)));
        // The same request: the invoices issued to the caller.
        services.add("query_invoice_list_receive", true, (request, session) -> page(request, invoices.list(request, session.member(), true)));
        // Modify_invoice_status_request {invoiceId, status}.
        services.add("modify_invoice_status", true, (request, session) -> row(invoices.modify(request, session.member())));
        // Query_invoice_order_list_request: the orders an invoice can link, or has linked.
        services.add("query_invoice_order_list", true, (request, session) -> page(request, invoices.orders(request, session.member())));
        // Relate_invoice_request {invoiceId, goodsOrderIdList, reason}.
        services.add("relate_invoice", true, (request, session) -> row(invoices.relate(request, session.member())));
        return invoices;
    }

    private Invoice save(JsonObject request, Store.Member me) throws Services.Failure {
        int id = Services.integer(request, "id", 0);
        Invoice invoice;
        if (id != 0) {
            invoice = own(id, me);
            if (REJECTED.equals(invoice.status))
                throw new Services.Failure("发票已作废");
        } else {
            invoice = new Invoice();
            invoice.id = nextInvoiceId;
            invoice.groupFlag = "1".equals(Services.string(request, "groupFlag")) ? "1" : "0";
            invoice.memberId = me.memberId;
            invoice.memberName = me.memberName;
        }
        if ("1".equals(invoice.groupFlag))
            saveGroup(invoice, request, me, id == 0);
        else
            saveInvoice(invoice, request);
        invoice.gmtModified = LocalDateTime.now().format(TIME);
        if (id == 0) {
            nextInvoiceId++;
            invoice.gmtCreate = invoice.gmtModified;
            invoices.add(invoice);
        }
        return invoice;
    }

    private void saveInvoice(Invoice invoice, JsonObject request) throws Services.Failure {
        Store.Member customer = store.member(Services.integer(request, "customerId", 0));
        if (customer == null)
            throw new Services.Failure("请选择客户");
        String invoiceNo = Services.string(request, "invoiceNo");
        if (invoiceNo == null || invoiceNo.isEmpty())
            throw new Services.Failure("请输入发票号码");
        double amount = amount(request);
        String filePath = Services.string(request, "invoiceFilePath");
        if (filePath == null || filePath.isEmpty())
            throw new Services.Failure("请上传发票凭证");
        invoice.customerId = customer.memberId;
        invoice.customerName = customer.memberName;
        invoice.invoiceNo = invoiceNo;
        invoice.amount = amount;
        invoice.billTime = Services.string(request, "billDate");
        invoice.invoiceFilePath = filePath;
        invoice.fileHash = Services.string(request, "fileHash");
    }

    /**
     * sonIds is the whole group: invoices left out leave it. An edit without sonIds (only the name
     * changed) keeps the members; a new group needs at least one.
     */
    private void saveGroup(Invoice group, JsonObject request, Store.Member me, boolean isNew) throws Services.Failure {
        String groupName = Services.string(request, "groupName");
        if (groupName == null || groupName.isEmpty())
            throw new Services.Failure("请输入发票组名称");
        List<String> sonIds = strings(request, "sonIds");
        if (sonIds.isEmpty() && isNew)
            throw new Services.Failure("请选择发票");
        List<Invoice> sons = new ArrayList<>();
        for (String sonId : sonIds) {
            Invoice son = own((int) Double.parseDouble(sonId), me);
            if (!"0".equals(son.groupFlag) || !isIn(son.status, UPLOADED, ACCEPTED)
                    || (son.parentId != 0 && son.parentId != group.id))
                throw new Services.Failure("发票" + son.invoiceNo + "不能加入发票组");
            sons.add(son);
        }
        group.groupName = groupName;
        if (sons.isEmpty())
            return;
        double amount = 0;
        for (Invoice invoice : invoices) {
            if (invoice.parentId == group.id && !sons.contains(invoice))
                invoice.parentId = 0;
        }
        for (Invoice son : sons) {
            son.parentId = group.id;
            amount += son.amount;
        }
        group.amount = Math.round(amount * 100) / 100.0;
    }

    /** Newest first; the filters a request leaves empty are not applied. */
    private List<Map<String, Object>> list(JsonObject request, Store.Member me, boolean received) {
        String groupFlag = Services.string(request, "groupFlag");
        List<String> statuses = strings(request, "status");
        String unmapped = Services.string(request, "loadUnmappedOrder");
        int parentId = Services.integer(request, "parentId", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = invoices.size() - 1; i >= 0; i--) {
            Invoice invoice = invoices.get(i);
            if (received ? invoice.customerId != me.memberId : invoice.memberId != me.memberId)
                continue;
            if (groupFlag != null && !groupFlag.isEmpty() && !groupFlag.equals(invoice.groupFlag))
                continue;
            if (!statuses.isEmpty() && !statuses.contains(invoice.status))
                continue;
            if ("true".equals(unmapped) && !invoice.goodsOrderIdList.isEmpty())
                continue;
            if (parentId != 0 && invoice.parentId != parentId)
                continue;
            rows.add(row(invoice));
        }
        return rows;
    }

    private Invoice modify(JsonObject request, Store.Member me) throws Services.Failure {
        Invoice invoice = invoice(Services.integer(request, "invoiceId", 0));
        String status = Services.string(request, "status");
        if (invoice.memberId == me.memberId) {
            if (REJECTED.equals(status)) {
                move(invoice, REJECTED, UPLOADED, ACCEPTED, CLOSED);
            } else if (CLOSED.equals(status)) {
                move(invoice, CLOSED, UPLOADED, ACCEPTED);
            } else {
                throw new Services.Failure("无权操作此发票");
            }
        } else if (invoice.customerId == me.memberId && isIn(status, ACCEPTED, REJECTED)) {
            move(invoice, status, UPLOADED);
        } else {
            throw new Services.Failure("无权操作此发票");
        }
        if (REJECTED.equals(invoice.status))
            release(invoice);
        invoice.gmtModified = LocalDateTime.now().format(TIME);
        return invoice;
    }

    /** A voided or refused invoice no longer holds its orders, nor a group its invoices. */
    private void release(Invoice invoice) {
        for (OrderServices.Order order : orderServices.orders) {
            if (invoice.goodsOrderIdList.contains(order.orderId))
                order.invoiced = false;
        }
        invoice.goodsOrderIdList.clear();
        for (Invoice son : invoices) {
            if (son.parentId == invoice.id)
                son.parentId = 0;
        }
    }

    /**
     * linked: the invoice's orders. can_link: my orders as the seller, to the invoice's customer,
     * not invoiced yet and not void; none once the invoice is closed or voided. The issuer and the
     * customer may read them; only the issuer links, so the customer has none to link. Without an
     * invoiceId (the screen's first load, before it has the invoice) the page is empty.
     */
    private List<Map<String, Object>> orders(JsonObject request, Store.Member me) throws Services.Failure {
        int invoiceId = Services.integer(request, "invoiceId", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (invoiceId == 0)
            return rows;
        Invoice invoice = invoice(invoiceId);
        if (invoice.memberId != me.memberId && invoice.customerId != me.memberId)
            throw new Services.Failure("无权操作此发票");
        boolean linked = "linked".equals(Services.string(request, "queryType"));
        int customerId = Services.integer(request, "customerId", 0);
        String startTime = Services.string(request, "startTime");
        String endTime = Services.string(request, "endTime");
        List<OrderServices.Order> all = orderServices.orders;
        for (int i = all.size() - 1; i >= 0; i--) {
            OrderServices.Order order = all.get(i);
            if (linked ? !invoice.goodsOrderIdList.contains(order.orderId) : !linkable(invoice, order, me))
                continue;
            if (customerId != 0 && order.receiverId != customerId)
                continue;
            if (startTime != null && !startTime.isEmpty() && order.gmtCreate.compareTo(startTime) < 0)
                continue;
            if (endTime != null && !endTime.isEmpty() && order.gmtCreate.compareTo(endTime) > 0)
                continue;
            rows.add(row(order));
        }
        return rows;
    }

    /** Only the issuer links, its own orders. */
    private static boolean linkable(Invoice invoice, OrderServices.Order order, Store.Member me) {
        return isIn(invoice.status, UPLOADED, ACCEPTED) && invoice.memberId == me.memberId && order.sellerId == me.memberId && !order.invoiced
                && !isIn(order.status, "invalid", "rejected", "returned")
                && (invoice.customerId == 0 || order.receiverId == invoice.customerId);
    }

    private Invoice relate(JsonObject request, Store.Member me) throws Services.Failure {
        Invoice invoice = own(Services.integer(request, "invoiceId", 0), me);
        if (!isIn(invoice.status, UPLOADED, ACCEPTED))
            throw new Services.Failure("发票已作废或已结束关联");
        List<String> ids = strings(request, "goodsOrderIdList");
        if (ids.isEmpty())
            throw new Services.Failure("请选中订单");
        List<OrderServices.Order> chosen = new ArrayList<>();
        for (String id : ids) {
            OrderServices.Order order = order((int) Double.parseDouble(id));
            if (!linkable(invoice, order, me))
                throw new Services.Failure("订单" + order.orderNo + "不能关联此发票");
            chosen.add(order);
        }
        for (OrderServices.Order order : chosen) {
            order.invoiced = true;
            invoice.goodsOrderIdList.add(order.orderId);
        }
        invoice.gmtModified = LocalDateTime.now().format(TIME);
        return invoice;
    }

    private Invoice invoice(int id) throws Services.Failure {
        for (Invoice invoice : invoices) {
            if (invoice.id == id)
                return invoice;
        }
        throw new Services.Failure("发票不存在");
    }

    /** The invoice, when the caller issued it. */
    private Invoice own(int id, Store.Member me) throws Services.Failure {
        Invoice invoice = invoice(id);
        if (invoice.memberId != me.memberId)
            throw new Services.Failure("无权操作此发票");
        return invoice;
    }

    private OrderServices.Order order(int orderId) throws Services.Failure {
        for (OrderServices.Order order : orderServices.orders) {
            if (order.orderId == orderId)
                return order;
        }
        throw new Services.Failure("订单不存在");
    }

    private static void move(Invoice invoice, String to, String... from) throws Services.Failure {
        if (!isIn(invoice.status, from))
            throw new Services.Failure("发票当前状态不能进行此操作");
        invoice.status = to;
    }

    private static boolean isIn(String status, String... statuses) {
        return Arrays.asList(statuses).contains(status);
    }

    private static double amount(JsonObject request) throws Services.Failure {
        try {
            double amount = Double.parseDouble(Services.string(request, "amount"));
            if (amount > 0)
                return amount;
        } catch (NullPointerException | NumberFormatException e) {
            // answered below
        }
        throw new Services.Failure("请输入正确的发票金额");
    }

    /** The members of a JSON array as strings; empty when absent. */
    private static List<String> strings(JsonObject request, String name) {
        JsonElement e = request.get(name);
        if (e == null || !e.isJsonArray())
            return Collections.emptyList();
        List<String> values = new ArrayList<>();
        for (JsonElement item : (JsonArray) e) {
            if (!item.isJsonNull())
                values.add(item.getAsString());
        }
        return values;
    }

    /** Services.page; the invoice lists that send no pageSize (0) get every row. */
    private static Map<String, Object> page(JsonObject request, List<?> rows) {
        if (Services.integer(request, "pageSize", 0) > 0)
            return Services.page(request, rows);
        JsonObject all = request.deepCopy();
        all.addProperty("currentPage", 1);
        all.addProperty("pageSize", Math.max(1, rows.size()));
        return Services.page(all, rows);
    }

    /** The app's Invoice; extension carries the voucher's hash as JSON text. */
    private static Map<String, Object> row(Invoice invoice) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", invoice.id);
        r.put("groupFlag", invoice.groupFlag);
        r.put("groupName", invoice.groupName);
        r.put("invoiceNo", invoice.invoiceNo);
        r.put("amount", invoice.amount);
        r.put("billTime", invoice.billTime);
        r.put("memberId", invoice.memberId);
        r.put("memberName", invoice.memberName);
        r.put("creator", invoice.memberName);
        r.put("customerId", invoice.customerId);
        // A group has no customer; the app's list reads the customer name of every row.
        r.put("customerName", invoice.customerName == null ? "" : invoice.customerName);
        r.put("invoiceFilePath", invoice.invoiceFilePath);
        JsonObject extension = new JsonObject();
        extension.addProperty("fileHash", invoice.fileHash);
        r.put("extension", extension.toString());
        r.put("parentId", invoice.parentId);
        r.put("status", invoice.status);
        r.put("goodsOrderIdList", new ArrayList<>(invoice.goodsOrderIdList));
        r.put("mappedOrder", !invoice.goodsOrderIdList.isEmpty());
        r.put("gmtCreate", invoice.gmtCreate);
        r.put("gmtModified", invoice.gmtModified);
        return r;
    }

    /**
     * The app's InvoiceOrder; amount is the order's amount as a number. No groupFlag: with "0" the
     * app would hide the order's id (InvoiceOrder.getContractOrderId).
     */
    private static Map<String, Object> row(OrderServices.Order order) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", order.orderId);
        r.put("orderNo", order.orderNo);
        r.put("customerName", order.receiverName);
        r.put("receiverName", order.receiverName);
        r.put("receiverAddress", order.receiverAddress);
        r.put("receiverAddressLat", String.valueOf(order.receiverAddressLat));
        r.put("receiverAddressLon", String.valueOf(order.receiverAddressLon));
        r.put("deliveryFrom", order.deliveryFrom);
        r.put("deliveryFromLat", String.valueOf(order.deliveryFromLat));
        r.put("deliveryFromLon", String.valueOf(order.deliveryFromLon));
        r.put("sellerName", order.sellerName);
        r.put("selfPick", order.selfPick);
        r.put("isResellOrder", order.isResellOrder);
        double amount = 0;
        try {
            amount = order.amount == null ? 0 : Double.parseDouble(order.amount);
        } catch (NumberFormatException e) {
            // an order not settled yet has no amount
        }
        r.put("amount", amount);
        r.put("status", order.status);
        r.put("gmtCreate", order.gmtCreate);
        return r;
    }
}
