// Stand-in for the app's backend: contracts (system numbers, adding, listing, linking orders) and tax
// payment certificates (upload, monthly summary, lists).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A contract is between two members, first party (甲方) and second party (乙方); either may add it
 * and both see it. Orders of a party are linked to a contract by its contract number; an order is
 * linked to one contract at most.
 */
final class ContractServices {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One contract, with the fields of the app's Contract. */
    static final class Contract {
        int id;
        String contractNo;
        String sysContractNo;
        String contractPicturePath;
        String fileHash;
        int firstPartyMemberId;
        String firstPartyMemberName;
        int secondPartyMemberId;
        String secondPartyMemberName;
        String creator;
        String gmtCreate;

        boolean party(Store.Member member) {
            return firstPartyMemberId == member.memberId || secondPartyMemberId == member.memberId;
        }
    }

    /** One tax payment certificate, with the fields of the app's TaxPaymentCertificate. */
    static final class TaxCertificate {
        int id;
        int memberId;
        String taxPaymentNo;
        BigDecimal amount;
        BigDecimal deductibleAmount;
        String reason;
        /** "yyyy-MM-dd"; its month is the month of the summary. */
        String taxPaymentDate;
        String taxPaymentFilePath;
        String taxPaymentFileHash;
        String gmtCreate;
    }

    private final OrderServices orders;
    private final List<Contract> contracts = new ArrayList<>();
    private final List<TaxCertificate> certificates = new ArrayList<>();
    /** System contract numbers handed out and not used by a contract yet. */
    private final Set<String> issuedSysContractNos = new HashSet<>();
    private int nextContractId = 1;
    private int nextSysContractNo = 1;
    private int nextCertificateId = 1;

    private ContractServices(OrderServices orders) {
        this.orders = orders;
    }

    static void register(Services services, Store store, OrderServices orders) {
        ContractServices contracts = new ContractServices(orders);
        // Request {}; answer SysContractNo {sysContractNo}, a new number for the contract being written.
        services.add("get_sys_contract_no", true, (request, session) -> {
            String no = "HT" + LocalDateTime.now().format(DAY) + String.format("%05d", contracts.nextSysContractNo++);
            contracts.issuedSysContractNos.add(no);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("sysContractNo", no);
            return answer;
        });
        // Add_contract_request; the caller is one of the parties.
        services.add("add_contract", true, (request, session) -> contracts.add(request, session.member()));
        // Query_contract_list_request {currentPage, pageSize}; answer: Contract page, newest first.
        services.add("query_contract_list", true, (request, session) -> {
            Store.Member me = session.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = contracts.contracts.size() - 1; i >= 0; i--) {
                Contract contract = contracts.contracts.get(i);
                if (contract.party(me))
                    rows.add(row(contract));
            }
            return Services.page(request, rows);
        });
        // Query_contract_order_list_request; answer: the whole list of ContractOrder (the screen does not page).
        services.add("query_contract_order_list", true, (request, session) -> contracts.orders(request, session.member()));
        // Relate_contract_request {contractNo, goodsOrderIdList}; the orders take the contract's number.
        services.add("relate_contract", true, (request, session) -> {
            contracts.relate(request, session.member());
            return null;
        });
        // Upload_tax_request; the certificate belongs to the caller.
        services.add("upload_tax", true, (request, session) -> {
            contracts.upload(request, session.member());
            return null;
        });
        // Query_tax_summary_list_request {memberId}: the caller's own; answer: list of
        // TaxPaymentCertificateTotal, one per month of payment, latest month first.
        services.add("query_tax_summary_list", true, (request, session) -> contracts.summary(session.member()));
        // Query_tax_payment_prove_list_request {currentPage, pageSize}; answer: TaxPaymentCertificate page,
        // newest first. The certificates screen asks under the _evidence name: every uploaded certificate
        // is kept as evidence, so both lists show the same certificates.
        for (String service : new String[]{"query_tax_payment_prove_list", "query_tax_payment_prove_list_evidence"}) {
            services.add(service, true, (request, session) -> {
                Store.Member me = session.member();
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = contracts.certificates.size() - 1; i >= 0; i--) {
                    TaxCertificate certificate = contracts.certificates.get(i);
                    if (certificate.memberId == me.memberId)
                        rows.add(row(certificate));
                }
                return Services.page(request, rows);
            });
        }
    }

    private Object add(JsonObject request, Store.Member me) throws Services.Failure {
        Contract contract = new Contract();
        contract.firstPartyMemberId = Services.integer(request, "firstPartyMemberId", 0);
        contract.firstPartyMemberName = Services.string(request, "firstPartyMemberName");
        contract.secondPartyMemberId = Services.integer(request, "secondPartyMemberId", 0);
        contract.secondPartyMemberName = Services.string(request, "secondPartyMemberName");
        contract.contractNo = Services.string(request, "contractNo");
        contract.sysContractNo = Services.string(request, "sysContractNo");
        contract.contractPicturePath = Services.string(request, "contractPicturePath");
        contract.fileHash = Services.string(request, "fileHash");
        if (empty(contract.firstPartyMemberName) || contract.firstPartyMemberId == 0)
            throw new Services.Failure("请选择甲方");
        if (empty(contract.secondPartyMemberName) || contract.secondPartyMemberId == 0)
            throw new Services.Failure("请选择乙方");
        if (!contract.party(me))
            throw new Services.Failure("合同须由甲方或乙方提交");
        if (empty(contract.contractNo))
            throw new Services.Failure("请输入合同编号");
        if (empty(contract.contractPicturePath))
            throw new Services.Failure("请上传合同照片");
        if (!issuedSysContractNos.remove(contract.sysContractNo))
            throw new Services.Failure("系统合同编号无效");
        for (Contract other : contracts) {
            if (other.contractNo.equals(contract.contractNo) && other.party(me))
                throw new Services.Failure("合同编号已存在");
        }
        contract.id = nextContractId++;
        contract.creator = me.memberName;
        contract.gmtCreate = LocalDateTime.now().format(TIME);
        contracts.add(contract);
        return row(contract);
    }

    /** A contract of the caller by its number. */
    private Contract contract(JsonObject request, Store.Member me) throws Services.Failure {
        String contractNo = Services.string(request, "contractNo");
        for (Contract contract : contracts) {
            if (contract.contractNo.equals(contractNo) && contract.party(me))
                return contract;
        }
        throw new Services.Failure("合同不存在");
    }

    /**
     * queryType linked: the orders linked to the contract; otherwise (can_link) the caller's orders
     * linked to no contract. Both filtered by receiver and by creation time when given.
     */
    private List<Map<String, Object>> orders(JsonObject request, Store.Member me) throws Services.Failure {
        Contract contract = contract(request, me);
        boolean linked = "linked".equals(Services.string(request, "queryType"));
        int receiverId = Services.integer(request, "receiverId", 0);
        String startTime = Services.string(request, "startTime");
        String endTime = Services.string(request, "endTime");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = orders.orders.size() - 1; i >= 0; i--) {
            OrderServices.Order order = orders.orders.get(i);
            if (linked ? !contract.contractNo.equals(order.contractNo)
                    : !empty(order.contractNo) || (order.sellerId != me.memberId && order.receiverId != me.memberId))
                continue;
            if (receiverId != 0 && order.receiverId != receiverId)
                continue;
            if (!empty(startTime) && order.gmtCreate.compareTo(startTime) < 0)
                continue;
            if (!empty(endTime) && order.gmtCreate.compareTo(endTime) > 0)
                continue;
            rows.add(row(order));
        }
        return rows;
    }

    private void relate(JsonObject request, Store.Member me) throws Services.Failure {
        Contract contract = contract(request, me);
        JsonElement ids = request.get("goodsOrderIdList");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0)
            throw new Services.Failure("请选中订单");
        List<OrderServices.Order> linked = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            OrderServices.Order order = null;
            for (OrderServices.Order o : orders.orders) {
                if (o.orderId == id.getAsInt())
                    order = o;
            }
            if (order == null)
                throw new Services.Failure("订单不存在");
            if (order.sellerId != me.memberId && order.receiverId != me.memberId)
                throw new Services.Failure("无权操作此订单");
            if (!empty(order.contractNo))
                throw new Services.Failure("订单" + order.orderNo + "已关联合同");
            linked.add(order);
        }
        for (OrderServices.Order order : linked) {
            order.contractNo = contract.contractNo;
            order.evidence.add("relateContract");
        }
    }

    private void upload(JsonObject request, Store.Member me) throws Services.Failure {
        TaxCertificate certificate = new TaxCertificate();
        certificate.taxPaymentNo = Services.string(request, "taxPaymentNo");
        certificate.amount = decimal(request, "amount");
        certificate.deductibleAmount = decimal(request, "deductibleAmount");
        certificate.reason = Services.string(request, "reason");
        certificate.taxPaymentDate = Services.string(request, "taxPaymentDate");
        certificate.taxPaymentFilePath = Services.string(request, "taxPaymentFilePath");
        certificate.taxPaymentFileHash = Services.string(request, "taxPaymentFileHash");
        if (empty(certificate.taxPaymentNo))
            throw new Services.Failure("请输入纳税凭证号");
        if (empty(certificate.taxPaymentDate) || certificate.taxPaymentDate.length() < 7)
            throw new Services.Failure("请选择缴纳日期");
        if (empty(certificate.taxPaymentFilePath))
            throw new Services.Failure("请点击上传纳税凭证");
        certificate.id = nextCertificateId++;
        certificate.memberId = me.memberId;
        certificate.gmtCreate = LocalDateTime.now().format(TIME);
        certificates.add(certificate);
    }

    private List<Map<String, Object>> summary(Store.Member me) {
        Map<String, BigDecimal[]> months = new LinkedHashMap<>();
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (TaxCertificate certificate : certificates) {
            if (certificate.memberId != me.memberId)
                continue;
            String month = certificate.taxPaymentDate.substring(0, 7);
            BigDecimal[] sums = months.computeIfAbsent(month, m -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            sums[0] = sums[0].add(certificate.amount);
            sums[1] = sums[1].add(certificate.deductibleAmount);
            counts.merge(month, 1, Integer::sum);
        }
        List<String> order = new ArrayList<>(months.keySet());
        order.sort((a, b) -> b.compareTo(a));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String month : order) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("month", month);
            r.put("amount", months.get(month)[0]);
            r.put("deductibleAmount", months.get(month)[1]);
            r.put("count", counts.get(month));
            rows.add(r);
        }
        return rows;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static BigDecimal decimal(JsonObject request, String name) throws Services.Failure {
        String value = Services.string(request, name);
        try {
            return empty(value) ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            throw new Services.Failure("金额格式不正确");
        }
    }

    /** The app's Contract. */
    private static Map<String, Object> row(Contract contract) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", contract.id);
        r.put("contractNo", contract.contractNo);
        r.put("sysContractNo", contract.sysContractNo);
        r.put("contractPicturePath", contract.contractPicturePath);
        r.put("firstPartyMemberId", contract.firstPartyMemberId);
        r.put("firstPartyMemberName", contract.firstPartyMemberName);
        r.put("secondPartyMemberId", contract.secondPartyMemberId);
        r.put("secondPartyMemberName", contract.secondPartyMemberName);
        r.put("creator", contract.creator);
        r.put("gmtCreate", contract.gmtCreate);
        r.put("gmtModified", contract.gmtCreate);
        return r;
    }

    /** The app's ContractOrder; it keeps coordinates as strings and the amount as a number. */
    private static Map<String, Object> row(OrderServices.Order order) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("orderId", order.orderId);
        r.put("orderNo", order.orderNo);
        r.put("amount", empty(order.amount) ? BigDecimal.ZERO : new BigDecimal(order.amount));
        r.put("receiverName", order.receiverName);
        r.put("receiverPhone", order.receiverPhone);
        r.put("receiverAddress", order.receiverAddress);
        r.put("receiverAddressLat", String.valueOf(order.receiverAddressLat));
        r.put("receiverAddressLon", String.valueOf(order.receiverAddressLon));
        r.put("deliveryFrom", order.deliveryFrom);
        r.put("deliveryFromLat", String.valueOf(order.deliveryFromLat));
        r.put("deliveryFromLon", String.valueOf(order.deliveryFromLon));
        r.put("selfPick", order.selfPick);
        r.put("isResellOrder", order.isResellOrder);
        r.put("plateNumber", order.plateNumber);
        r.put("sellerName", order.sellerName);
        r.put("sellerPhone", order.sellerPhone);
        return r;
    }

    /** The app's TaxPaymentCertificate. */
    private static Map<String, Object> row(TaxCertificate certificate) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", certificate.id);
        r.put("memberId", certificate.memberId);
        r.put("taxPaymentNo", certificate.taxPaymentNo);
        r.put("amount", certificate.amount);
        r.put("deductibleAmount", certificate.deductibleAmount);
        r.put("reason", certificate.reason);
        r.put("taxPaymentDate", certificate.taxPaymentDate);
        r.put("taxPaymentFilePath", certificate.taxPaymentFilePath);
        r.put("taxPaymentFileHash", certificate.taxPaymentFileHash);
        r.put("gmtCreate", certificate.gmtCreate);
        return r;
    }
}
