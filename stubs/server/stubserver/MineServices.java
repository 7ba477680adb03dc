// Stand-in for the app's backend: the "mine" services (yards, clients, drivers, certification).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineServices {

    /** A yard (货场) of a member; the app's MyYard. */
    static final class Yard {
        final int id;
        final transient int ownerId;
        String name;
        /** name + "&&" + detail, as the app builds it. */
        String address;
        double addressLat;
        double addressLon;

        Yard(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** An entry of a member's client book; the app's MyClient. A temporary client has memberId 0. */
    static final class Client {
        final int id;
        final transient int ownerId;
        int memberId;
        String memberIdentity;
        String memberName;
        String address;
        int customerId;
        String customerMobile;
        String customerName;
        String customerAddress;
        String customerAddressLat;
        String customerAddressLon;

        Client(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    /** What a member submitted for certification; its state is the member's authStatus. */
    static final class Cert {
        String certName;
        String certNo;
        String idCartFaceUrl;
        String idCartBackUrl;
        String driverLicenseUrl;
        String vehicleLicenseUrl;
        String enterpriseContactName;
        String enterpriseContactMobile;
        String enterpriseAddress;
        /** "province,city,area" ids. */
        String enterpriseAddressRegionIds;
        String businessLicenseUrl;
    }

    private final Store store;
    private final List<Yard> yards = new ArrayList<>();
    private final List<Client> clients = new ArrayList<>();
    private final Map<Integer, Cert> certs = new HashMap<>();
    private int nextYardId = 1;
    private int nextClientId = 1;

    private MineServices(Store store) {
        this.store = store;
    }

    static void register(Services services, Store store) {
        MineServices mine = new MineServices(store);

        // Yards: {likeKey?, currentPage, pageSize} -> page of MyYard.
        services.add("query_my_depository_list", true, (request, session) -> {
            String likeKey = Services.string(request, "likeKey");
            List<Yard> found = new ArrayList<>();
            for (Yard yard : mine.yards) {
                if (yard.ownerId == session.member().memberId && (matches(likeKey, yard.name) || matches(likeKey, yard.address)))
                    found.add(yard);
            }
            return Services.page(request, found);
        });
        // {name, address, addressLat, addressLon}
        services.add("add_my_depository", true, (request, session) -> {
            Yard yard = new Yard(mine.nextYardId++, session.member().memberId);
            fill(yard, request);
            mine.yards.add(yard);
            return null;
        });
        // {id, name, address, addressLat, addressLon}
        services.add("update_my_depository", true, (request, session) -> {
            fill(mine.yard(request, session), request);
            return null;
        });
        // {id}
        services.add("del_my_depository", true, (request, session) -> {
            mine.yards.remove(mine.yard(request, session));
            return null;
        });

        // The member's client book: {likeKey?, currentPage, pageSize} -> page of MyClient.
        services.add("query_my_customer_list", true, (request, session) -> {
            String likeKey = Services.string(request, "likeKey");
            List<Client> found = new ArrayList<>();
            for (Client client : mine.clients) {
                if (client.ownerId == session.member().memberId
                        && (matches(likeKey, client.customerName) || matches(likeKey, client.customerMobile)))
                    found.add(client);
            }
            return Services.page(request, found);
        });
        // A temporary client: {customerId: 0, customerMobile, customerName, customerAddress?, customerAddressLat?, customerAddressLon?}
        services.add("add_my_customer", true, (request, session) -> {
            Client client = new Client(mine.nextClientId++, session.member().memberId);
            client.customerId = Services.integer(request, "customerId", 0);
            client.customerMobile = Services.string(request, "customerMobile");
            client.customerName = Services.string(request, "customerName");
            client.customerAddress = Services.string(request, "customerAddress");
            client.customerAddressLat = Services.string(request, "customerAddressLat");
            client.customerAddressLon = Services.string(request, "customerAddressLon");
            mine.clients.add(client);
            return null;
        });

        // Members of the platform other than the caller: type "driver" (drivers), "client" (firms and
        // merchants) or "all"; likeKey matches name, account or certified name. -> page of Customer.
        services.add("query_customer_list", true, (request, session) -> {
            String type = Services.string(request, "type");
            if (!"driver".equals(type) && !"client".equals(type) && !"all".equals(type))
                throw new Services.Failure("unknown customer type " + type);
            String likeKey = Services.string(request, "likeKey");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Store.Member member : store.members()) {
                boolean driver = "4".equals(member.memberType);
                if (member == session.member() || ("driver".equals(type) && !driver) || ("client".equals(type) && driver))
                    continue;
                Cert cert = mine.certs.get(member.memberId);
                if (!matches(likeKey, member.memberName) && !matches(likeKey, member.memberIdentity)
                        && !(cert != null && matches(likeKey, cert.certName)))
                    continue;
                Map<String, Object> customer = new LinkedHashMap<>();
                customer.put("memberId", member.memberId);
                customer.put("memberIdentity", member.memberIdentity);
                customer.put("memberName", member.memberName);
                customer.put("address", cert == null ? null : cert.enterpriseAddress);
                customer.put("customerAddress", cert == null ? null : cert.enterpriseAddress);
                found.add(customer);
            }
            return Services.page(request, found);
        });
        // The drivers registered on the platform: {likeKey?, currentPage, pageSize} -> page of MyDriver.
        services.add("query_my_driver_list", true, (request, session) -> {
            String likeKey = Services.string(request, "likeKey");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Store.Member member : store.members()) {
                if (!"4".equals(member.memberType) || !(matches(likeKey, member.memberName) || matches(likeKey, member.memberIdentity)))
                    continue;
                Cert cert = mine.certs.get(member.memberId);
                Map<String, Object> driver = new LinkedHashMap<>();
                driver.put("driverId", member.memberId);
                driver.put("driverName", cert == null ? member.memberName : cert.certName);
                driver.put("driverMobile", member.memberIdentity);
                driver.put("address", cert == null ? null : cert.enterpriseAddress);
                found.add(driver);
            }
            return Services.page(request, found);
        });

        // Certification: each application replaces the member's earlier one and waits for review ("I").
        services.add("person_info_cert_apply", true, (request, session) -> {
            Cert cert = mine.apply(session);
            cert.certName = Services.string(request, "certName");
            cert.certNo = Services.string(request, "certNo");
            cert.idCartFaceUrl = Services.string(request, "idCartFaceUrl");
            cert.idCartBackUrl = Services.string(request, "idCartBackUrl");
            cert.driverLicenseUrl = Services.string(request, "driverLicenseUrl");
            cert.vehicleLicenseUrl = Services.string(request, "vehicleLicenseUrl");
            return null;
        });
        services.add("company_info_cert_apply", true, (request, session) -> {
            Cert cert = mine.applyEnterprise(session, request);
            cert.enterpriseContactName = Services.string(request, "enterpriseContactName");
            return null;
        });
        services.add("business_info_cert_apply", true, (request, session) -> {
            mine.applyEnterprise(session, request);
            return null;
        });
        // The caller's CertInfo: auditStatus "N", "I", "F" or "S" with what was submitted.
        services.add("query_cert_info", true, (request, session) -> {
            Store.Member member = session.member();
            Cert cert = mine.certs.get(member.memberId);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("auditStatus", member.authStatus);
            if (cert == null)
                return info;
            info.put("certName", cert.certName);
            info.put("certNo", cert.certNo);
            info.put("idCartFaceUrl", cert.idCartFaceUrl);
            info.put("idCartBackUrl", cert.idCartBackUrl);
            info.put("driverLicenseUrl", cert.driverLicenseUrl);
            info.put("vehicleLicenseUrl", cert.vehicleLicenseUrl);
            info.put("enterpriseContactName", cert.enterpriseContactName);
            info.put("enterpriseContactMobile", cert.enterpriseContactMobile);
            info.put("enterpriseAddress", cert.enterpriseAddress);
            info.put("businessLicenseUrl", cert.businessLicenseUrl);
            if (cert.enterpriseAddressRegionIds != null) {
                String[] ids = cert.enterpriseAddressRegionIds.split(",");
                String[] keys = {"province", "city", "area"};
                for (int i = 0; i < ids.length && i < keys.length; i++)
                    info.put(keys[i], Integer.parseInt(ids[i].trim()));
            }
            return info;
        });
    }

    /** The caller's yard named by the request's id. */
    private Yard yard(JsonObject request, Store.Session session) throws Services.Failure {
        int id = Services.integer(request, "id", 0);
        for (Yard yard : yards) {
            if (yard.id == id && yard.ownerId == session.member().memberId)
                return yard;
        }
        throw new Services.Failure("货场不存在");
    }

    /** A fresh application for the caller, refused while one is in review or after certification. */
    private Cert apply(Store.Session session) throws Services.Failure {
        Store.Member member = session.member();
        if ("I".equals(member.authStatus))
            throw new Services.Failure("您的认证信息正在审核中");
        if ("S".equals(member.authStatus))
            throw new Services.Failure("您已完成实名认证");
        Cert cert = new Cert();
        certs.put(member.memberId, cert);
        member.authStatus = "I";
        return cert;
    }

    /** The fields the enterprise and the personal merchant applications share. */
    private Cert applyEnterprise(Store.Session session, JsonObject request) throws Services.Failure {
        Cert cert = apply(session);
        cert.certName = Services.string(request, "certName");
        cert.certNo = Services.string(request, "certNo");
        cert.enterpriseContactMobile = Services.string(request, "enterpriseContactMobile");
        cert.enterpriseAddress = Services.string(request, "enterpriseAddress");
        cert.enterpriseAddressRegionIds = Services.string(request, "enterpriseAddressRegionIds");
        cert.businessLicenseUrl = Services.string(request, "businessLicenseUrl");
        return cert;
    }

    private static void fill(Yard yard, JsonObject request) {
        yard.name = Services.string(request, "name");
        yard.address = Services.string(request, "address");
        yard.addressLat = request.has("addressLat") ? request.get("addressLat").getAsDouble() : 0;
        yard.addressLon = request.has("addressLon") ? request.get("addressLon").getAsDouble() : 0;
    }

    /** No key matches everything; otherwise the text must contain it. */
    private static boolean matches(String likeKey, String text) {
        return likeKey == null || likeKey.isEmpty() || (text != null && text.contains(likeKey));
    }
}
