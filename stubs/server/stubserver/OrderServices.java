// Stand-in for the app's backend: the order services (ship an order, order lists with their filters,
// order detail, the order events of process_order, order edits and the order evidence list).
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders move through their statuses only by the events of process_order:
 * <pre>
 * createOrder    [any member, who becomes the seller]   -> init
 *                self-pick or no-freight (selfPick 1, 2) -> arrived (no driver runs a trip)
 * startTrip      [driver]  init | loading               -> transport
 * rejectOrder    [driver]  init                         -> rejected
 * endTrip        [driver]  transport                    -> arrived   (keeps trackPoints)
 * receiveGoods, receivePartGoods [seller] arrived       -> received  (keeps the unloading pictures)
 * returnedGoods  [seller]  arrived                      -> returned
 * settledOrder   [seller]  received                     -> settled   (keeps weights, amount, settlement sheet)
 * confirmPayment [seller]  settled                      -> paid
 * forwarding     [receiver] received | settled | paid   -> reselled  (and a new order, sold on by the receiver)
 * noForwarding   [receiver] received | settled | paid   -> refuse_to_resell
 * invalidOrder   [seller]  init | loading | transport | arrived | received | settled -> invalid
 * </pre>
 * The app lets the seller of an order do the receipt, settlement and payment steps
 * (OrderBehaviorFactory.receiveGoods compares the seller), so the stand-in does too.
 */
final class OrderServices {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NO_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** One order, with the fields of the app's OrderDetail. */
    static final class Order {
        int orderId;
        String orderNo;
        String status;
        String gmtCreate;
        int sellerId;
        String sellerName;
        String sellerPhone;
        int receiverId;
        String receiverName;
        String receiverPhone;
        String receiverAddress;
        double receiverAddressLat;
        double receiverAddressLon;
        String deliveryFrom;
        double deliveryFromLat;
        double deliveryFromLon;
        int driverId;
        String driverName;
        String driverPhone;
        String plateNumber;
        String plateNumberType;
        int selfPick;
        String goodsName;
        int goodsCategoryId;
        String contractNo;
        String loadingPictureUrl;
        String loadingPictureHash;
        String beforeUnloadingUrl;
        String beforeUnloadingHash;
        String afterUnloadPictureUrl;
        String afterUnloadPictureHash;
        String receiveWeight;
        String settleWeight;
        String amount;
        String settlementFilePath;
        String settlementFilePathHash;
        String trackPoints;
        int isResellOrder;
        /** Set once an invoice is linked to the order. */
        boolean invoiced;
        /** The evidence steps saved so far (OrderConstant.CertificateStatus codes). */
        final Set<String> evidence = new LinkedHashSet<>();
    }

    /** An edit of an order, waiting for audit: the order as edited and the changed fields. */
    static final class UpdateRecord {
        int updateRecordId;
        Order order;
        String auditStatus = "WAIT";
        String gmtModified;
        Map<String, Object> detail;
    }

    /** The pictures, weights and amount update_order may change, as named in the request. */
    private static final String[] EDITABLE = {"loadingPictureUrl", "loadingPictureHash", "receiveWeight", "settleWeight",
            "amount", "settlementFilePath", "settlementFileHash", "beforeUnloadingUrl", "beforeUnloadingHash",
            "afterUnloadPictureUrl", "afterUnloadPictureHash"};

    private final Store store;
    final List<Order> orders = new ArrayList<>();
    private final List<UpdateRecord> updateRecords = new ArrayList<>();
    private final List<Map<String, Object>> goodsCategories = new ArrayList<>();
    private int nextOrderId = 1;
    private int nextUpdateRecordId = 1;

    private OrderServices(Store store) {
        this.store = store;
        String[] names = {"废钢", "废铁", "废铜", "废铝", "废纸", "废塑料"};
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("id", i + 1);
            category.put("name", names[i]);
            goodsCategories.add(category);
        }
    }

    static OrderServices register(Services services, Store store) {
        OrderServices orders = new OrderServices(store);
        // Order lists: the service picks whose orders (and a default status), the request filters them.
        for (String service : new String[]{"query_order_list", "query_order_list_receive", "query_order_list_send",
                "query_order_list_send_unReceive", "query_order_list_send_unPay", "query_order_list_receive_unForwarding"}) {
            services.add(service, true, (request, session) -> Services.page(request, orders.list(service, request, session.member())));
        }
        // Query_order_detail_request {orderId, queryAll}; answer: OrderDetail.
        services.add("query_order_detail", true, (request, session) -> detail(orders.order(request)));
        // Process_order_request; the eventType names the step.
        services.add("process_order", true, (request, session) -> orders.process(request, session.member()));
        // Update_order_request; the edit waits for audit, the order keeps its values.
        services.add("update_order", true, (request, session) -> orders.update(request, session.member()));
        // Query_order_update_record_list_request {orderId, currentPage, pageSize}; answer: EditOrderData page.
        services.add("query_order_update_record_list", true, (request, session) -> {
            int orderId = Services.integer(request, "orderId", 0);
            Store.Member me = session.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = orders.updateRecords.size() - 1; i >= 0; i--) {
                UpdateRecord record = orders.updateRecords.get(i);
                if (orderId != 0 ? record.order.orderId == orderId : record.order.sellerId == me.memberId)
                    rows.add(row(record));
            }
            return Services.page(request, rows);
        });
        // Query_order_update_record_detail_request {updateRecordId}; answer: OrderDetail as edited.
        services.add("query_order_update_record_detail", true, (request, session) -> {
            int id = Services.integer(request, "updateRecordId", 0);
            for (UpdateRecord record : orders.updateRecords) {
                if (record.updateRecordId == id)
                    return record.detail;
            }
            throw new Services.Failure("修改记录不存在");
        });
        // Query_goods_category_list_request {}; answer: list of GoodsCategory {id, name}.
        services.add("query_goods_category_list", true, (request, session) -> orders.goodsCategories);
        // Query_evidence_list_request {currentPage, pageSize}; answer: CertificateStatus page of my orders.
        services.add("query_evidence_list", true, (request, session) -> {
            Store.Member me = session.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = orders.orders.size() - 1; i >= 0; i--) {
                Order order = orders.orders.get(i);
                if (order.sellerId == me.memberId || order.receiverId == me.memberId)
                    rows.add(evidence(order));
            }
            return Services.page(request, rows);
        });
        return orders;
    }

    /** Newest first. */
    private List<Map<String, Object>> list(String service, JsonObject request, Store.Member me) {
        String status = Services.string(request, "status");
        if (status == null || status.isEmpty()) {
            if (service.equals("query_order_list_send_unReceive"))
                status = "arrived,received";
            else if (service.equals("query_order_list_send_unPay"))
                status = "settled";
            else if (service.equals("query_order_list_receive_unForwarding"))
                status = "unForwarding";
        }
        Set<String> statuses = status == null || status.isEmpty()
                ? Collections.emptySet() : new HashSet<>(Arrays.asList(status.split(",")));
        int customerId = Services.integer(request, "customerId", 0);
        String startTime = Services.string(request, "startTime");
        String endTime = Services.string(request, "endTime");

        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            boolean mine;
            if (service.startsWith("query_order_list_send"))
                mine = order.sellerId == me.memberId;
            else if (service.startsWith("query_order_list_receive"))
                mine = order.receiverId == me.memberId;
            else
                mine = order.driverId == me.memberId;
            if (!mine || !statusMatches(order, statuses))
                continue;
            if (customerId != 0 && !counterparty(order, me, customerId))
                continue;
            if (startTime != null && order.gmtCreate.compareTo(startTime) < 0)
                continue;
            if (endTime != null && order.gmtCreate.compareTo(endTime) > 0)
                continue;
            rows.add(row(order, me));
        }
        return rows;
    }

    /** Status codes, or the list pseudo-statuses unForwarding (may still be resold) and unInvoiced. */
    private static boolean statusMatches(Order order, Set<String> statuses) {
        if (statuses.isEmpty() || statuses.contains(order.status))
            return true;
        if (statuses.contains("unForwarding") && isIn(order.status, "received", "settled", "paid"))
            return true;
        return statuses.contains("unInvoiced") && !order.invoiced;
    }

    /** The customer filter means the other party of the order, as the viewer sees it. */
    private static boolean counterparty(Order order, Store.Member me, int customerId) {
        if (order.sellerId == me.memberId)
            return order.receiverId == customerId;
        if (order.receiverId == me.memberId)
            return order.sellerId == customerId;
        return order.sellerId == customerId || order.receiverId == customerId;
    }

    private Order order(JsonObject request) throws Services.Failure {
        int orderId = Services.integer(request, "orderId", 0);
        for (Order order : orders) {
            if (order.orderId == orderId)
                return order;
        }
        throw new Services.Failure("订单不存在");
    }

    private Object process(JsonObject request, Store.Member me) throws Services.Failure {
        String event = Services.string(request, "eventType");
        if ("createOrder".equals(event))
            return created(create(request, me));
        if (event == null)
            throw new Services.Failure("未知的订单操作");
        Order order = order(request);
        switch (event) {
            case "startTrip":
                act(order.driverId, me);
                move(order, "transport", "init", "loading");
                break;
            case "rejectOrder":
                act(order.driverId, me);
                move(order, "rejected", "init");
                break;
            case "endTrip":
                act(order.driverId, me);
                move(order, "arrived", "transport");
                order.trackPoints = Services.string(request, "trackPoints");
                order.evidence.add("arrived");
                break;
            case "receiveGoods":
            case "receivePartGoods":
                act(order.sellerId, me);
                move(order, "received", "arrived");
                order.beforeUnloadingUrl = Services.string(request, "beforeUnloadingUrl");
                order.beforeUnloadingHash = Services.string(request, "beforeUnloadingHash");
                order.afterUnloadPictureUrl = Services.string(request, "afterUnloadPictureUrl");
                order.afterUnloadPictureHash = Services.string(request, "afterUnloadPictureHash");
                order.evidence.add("received");
                break;
            case "returnedGoods":
                act(order.sellerId, me);
                move(order, "returned", "arrived");
                break;
            case "settledOrder":
                act(order.sellerId, me);
                move(order, "settled", "received");
                order.receiveWeight = Services.string(request, "receiveWeight");
                order.settleWeight = Services.string(request, "settleWeight");
                order.amount = Services.string(request, "amount");
                // The app spells the request fields settlemet*.
                order.settlementFilePath = Services.string(request, "settlemetFilePath");
                order.settlementFilePathHash = Services.string(request, "settlemetFileHash");
                break;
            case "confirmPayment":
                act(order.sellerId, me);
                move(order, "paid", "settled");
                order.evidence.add("paid");
                break;
            case "forwarding":
                act(order.receiverId, me);
                move(order, "reselled", "received", "settled", "paid");
                return created(resell(order, request, me));
            case "noForwarding":
                act(order.receiverId, me);
                move(order, "refuse_to_resell", "received", "settled", "paid");
                break;
            case "invalidOrder":
                act(order.sellerId, me);
                move(order, "invalid", "init", "loading", "transport", "arrived", "received", "settled");
                break;
            default:
                throw new Services.Failure("未知的订单操作");
        }
        return created(order);
    }

    private Order create(JsonObject request, Store.Member me) throws Services.Failure {
        Order order = new Order();
        order.selfPick = Services.integer(request, "selfPick", 0);
        order.driverId = Services.integer(request, "driverId", 0);
        Store.Member driver = order.driverId == 0 ? null : store.member(order.driverId);
        // Normal transport (selfPick 0) needs a driver to run the trip.
        if (order.selfPick == 0 && driver == null)
            throw new Services.Failure("请选择司机");
        if (driver != null) {
            order.driverName = driver.memberName;
            order.driverPhone = driver.memberIdentity;
        }
        order.plateNumber = Services.string(request, "plateNumber");
        order.plateNumberType = Services.string(request, "plateNumberType");
        order.goodsName = Services.string(request, "goodsName");
        order.goodsCategoryId = Services.integer(request, "goodsCategoryId", 0);
        order.contractNo = Services.string(request, "contractNo");
        order.loadingPictureUrl = Services.string(request, "loadingPictureUrl");
        order.loadingPictureHash = Services.string(request, "loadingPictureHash");
        if (order.loadingPictureUrl != null && !order.loadingPictureUrl.isEmpty())
            order.evidence.add("loading");
        addOrder(order, request, me);
        if (order.selfPick != 0)
            order.status = "arrived";
        return order;
    }

    /** The receiver sells the goods on: a new order from the receiver to the chosen client. */
    private Order resell(Order original, JsonObject request, Store.Member me) {
        Order order = new Order();
        order.goodsName = original.goodsName;
        order.goodsCategoryId = original.goodsCategoryId;
        order.amount = Services.string(request, "amount");
        order.settlementFilePath = Services.string(request, "settlemetFilePath");
        order.settlementFilePathHash = Services.string(request, "settlemetFileHash");
        order.isResellOrder = 1;
        addOrder(order, request, me);
        order.status = "settled";
        return order;
    }

    /** Seller, receiver, addresses, number and time; the order starts in init. */
    private void addOrder(Order order, JsonObject request, Store.Member me) {
        LocalDateTime now = LocalDateTime.now();
        order.orderId = nextOrderId++;
        order.orderNo = "DD" + now.format(NO_TIME) + String.format("%04d", order.orderId);
        order.gmtCreate = now.format(TIME);
        order.status = "init";
        order.sellerId = me.memberId;
        order.sellerName = me.memberName;
        order.sellerPhone = me.memberIdentity;
        order.receiverId = Services.integer(request, "receiverId", 0);
        order.receiverName = Services.string(request, "receiverName");
        order.receiverPhone = Services.string(request, "receiverPhone");
        order.receiverAddress = Services.string(request, "receiverAddress");
        order.receiverAddressLat = number(request, "receiverAddressLat");
        order.receiverAddressLon = number(request, "receiverAddressLon");
        order.deliveryFrom = Services.string(request, "deliveryFrom");
        order.deliveryFromLat = number(request, "deliveryFromLat");
        order.deliveryFromLon = number(request, "deliveryFromLon");
        if (order.contractNo != null && !order.contractNo.isEmpty())
            order.evidence.add("relateContract");
        orders.add(order);
    }

    private Object update(JsonObject request, Store.Member me) throws Services.Failure {
        Order order = order(request);
        act(order.sellerId, me);
        Map<String, Object> detail = detail(order);
        Map<String, Object> changed = new LinkedHashMap<>();
        for (String field : EDITABLE) {
            String value = Services.string(request, field);
            // The order detail calls the settlement hash settlementFilePathHash, the update info settlemetFileHash.
            String detailField = field.equals("settlementFileHash") ? "settlementFilePathHash" : field;
            if (value == null || value.isEmpty() || same(value, detail.get(detailField)))
                continue;
            detail.put(detailField, value);
            changed.put(field.equals("settlementFileHash") ? "settlemetFileHash" : field, value);
        }
        detail.put("orderUpdateInfo", changed);
        UpdateRecord record = new UpdateRecord();
        record.updateRecordId = nextUpdateRecordId++;
        record.order = order;
        record.gmtModified = LocalDateTime.now().format(TIME);
        record.detail = detail;
        updateRecords.add(record);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("updateRecordId", record.updateRecordId);
        return answer;
    }

    /** The same text, or the same number written otherwise (the edit screen sends "3700.00" for "3700"). */
    private static boolean same(String value, Object old) {
        if (value.equals(old))
            return true;
        String number = "\\d+(\\.\\d+)?";
        return old instanceof String && value.matches(number) && ((String) old).matches(number)
                && new BigDecimal(value).compareTo(new BigDecimal((String) old)) == 0;
    }

    /** Refuses a member who is not the party the step belongs to. */
    private static void act(int partyId, Store.Member me) throws Services.Failure {
        if (partyId != me.memberId)
            throw new Services.Failure("无权操作此订单");
    }

    private static void move(Order order, String to, String... from) throws Services.Failure {
        if (!isIn(order.status, from))
            throw new Services.Failure("订单当前状态不能进行此操作");
        order.status = to;
    }

    private static boolean isIn(String status, String... statuses) {
        return Arrays.asList(statuses).contains(status);
    }

    private static double number(JsonObject request, String name) {
        String value = Services.string(request, name);
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> created(Order order) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderId", order.orderId);
        answer.put("orderNo", order.orderNo);
        answer.put("status", order.status);
        return answer;
    }

    /** The app's OrderDetail; sellerId is a string there. */
    private static Map<String, Object> detail(Order order) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("orderId", order.orderId);
        d.put("orderNo", order.orderNo);
        d.put("status", order.status);
        d.put("gmtCreate", order.gmtCreate);
        d.put("sellerId", String.valueOf(order.sellerId));
        d.put("sellerName", order.sellerName);
        d.put("sellerPhone", order.sellerPhone);
        d.put("receiverId", order.receiverId);
        d.put("receiverName", order.receiverName);
        d.put("receiverPhone", order.receiverPhone);
        d.put("receiverAddress", order.receiverAddress);
        d.put("receiverAddressLat", order.receiverAddressLat);
        d.put("receiverAddressLon", order.receiverAddressLon);
        d.put("deliveryFrom", order.deliveryFrom);
        d.put("deliveryFromLat", order.deliveryFromLat);
        d.put("deliveryFromLon", order.deliveryFromLon);
        d.put("driverId", order.driverId);
        d.put("driverName", order.driverName);
        d.put("driverPhone", order.driverPhone);
        d.put("plateNumber", order.plateNumber);
        d.put("plateNumberType", order.plateNumberType);
        d.put("selfPick", order.selfPick);
        d.put("goodsName", order.goodsName);
        d.put("goodsCategoryId", order.goodsCategoryId);
        d.put("contractNo", order.contractNo);
        d.put("loadingPictureUrl", order.loadingPictureUrl);
        d.put("loadingPictureHash", order.loadingPictureHash);
        d.put("beforeUnloadingUrl", order.beforeUnloadingUrl);
        d.put("beforeUnloadingHash", order.beforeUnloadingHash);
        d.put("afterUnloadPictureUrl", order.afterUnloadPictureUrl);
        d.put("afterUnloadPictureHash", order.afterUnloadPictureHash);
        d.put("receiveWeight", order.receiveWeight);
        d.put("settleWeight", order.settleWeight);
        d.put("amount", order.amount);
        d.put("settlementFilePath", order.settlementFilePath);
        d.put("settlementFilePathHash", order.settlementFilePathHash);
        d.put("trackPoints", order.trackPoints);
        // No BeiDou terminal here: the BeiDou track is the trip's recorded track.
        d.put("beidouTrackPoints", order.trackPoints);
        d.put("isResellOrder", order.isResellOrder);
        return d;
    }

    /** The app's Order (list row); customerName is the other party as the viewer sees it. */
    private static Map<String, Object> row(Order order, Store.Member me) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", order.orderId);
        r.put("orderNo", order.orderNo);
        r.put("customerName", order.sellerId == me.memberId ? order.receiverName : order.sellerName);
        r.put("sellerName", order.sellerName);
        r.put("receiverName", order.receiverName);
        r.put("deliveryFrom", order.deliveryFrom);
        r.put("receiverAddress", order.receiverAddress);
        r.put("amount", order.amount);
        r.put("gmtCreate", order.gmtCreate);
        r.put("status", order.status);
        r.put("selfPick", order.selfPick);
        r.put("isResellOrder", order.isResellOrder);
        return r;
    }

    /** The app's EditOrderData. */
    private static Map<String, Object> row(UpdateRecord record) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("updateRecordId", record.updateRecordId);
        r.put("orderId", record.order.orderId);
        r.put("customerName", record.order.receiverName);
        r.put("sellerName", record.order.sellerName);
        r.put("auditStatus", record.auditStatus);
        r.put("deliveryFrom", record.order.deliveryFrom);
        r.put("receiverAddress", record.order.receiverAddress);
        r.put("gmtCreate", record.order.gmtCreate);
        r.put("updateRecordGmtModified", record.gmtModified);
        return r;
    }

    /**
     * The app's CertificateStatus: the evidence an order needs (the trip steps only when it is
     * transported, the contract only when it names one) and the evidence saved so far.
     */
    private static Map<String, Object> evidence(Order order) {
        List<String> need = new ArrayList<>();
        if (order.selfPick == 0) {
            need.add("loading");
            need.add("arrived");
        }
        need.add("received");
        need.add("paid");
        if (order.contractNo != null && !order.contractNo.isEmpty())
            need.add("relateContract");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", order.orderId);
        r.put("orderNo", order.orderNo);
        r.put("receiverName", order.receiverName);
        r.put("gmtCreate", order.gmtCreate);
        r.put("deliveryFrom", order.deliveryFrom);
        r.put("receiverAddress", order.receiverAddress);
        r.put("status", order.status);
        r.put("needSaveEvidenceProcessSet", need);
        r.put("hasSaveEvidenceProcessSet", new ArrayList<>(order.evidence));
        return r;
    }
}
