// Stand-in for the app's backend: the home page services (banners, the badge counts of the orders
// and invoices waiting on the member, a driver's order in transit).
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeServices {

    private HomeServices() {
    }

    static void register(Services services, Store store, OrderServices orders, InvoiceServices invoices) {
        // The home banner; the app only reads it. [BannerData{bannerUrl}]
        List<Map<String, Object>> banners = new ArrayList<>();
        for (String name : new String[]{"banner1.png", "banner2.png"}) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("bannerUrl", store.baseUrl + "h5/" + name);
            banners.add(banner);
        }
        services.add("get_banner_list", false, (request, session) -> banners);

        // HomeMessageCount of the caller: the orders that wait on the member, counted as the order
        // lists behind each home shortcut filter them.
        services.add("query_un_finish_order", true, (request, session) -> {
            int me = session.member().memberId;
            int unAccept = 0, unReceived = 0, unPay = 0, unInvoice = 0, unForwarding = 0;
            for (OrderServices.Order order : orders.orders) {
                // Goods on their way to me as receiver, or waiting for me as driver to carry them.
                if ((order.receiverId == me && isIn(order.status, "init", "loading", "transport", "arrived"))
                        || (order.driverId == me && isIn(order.status, "init", "loading", "transport")))
                    unAccept++;
                if (order.sellerId == me) {
                    if (isIn(order.status, "arrived", "received"))
                        unReceived++;
                    if (isIn(order.status, "settled"))
                        unPay++;
                    if (!order.invoiced && isIn(order.status, "settled", "paid"))
                        unInvoice++;
                }
                if (order.receiverId == me && isIn(order.status, "received", "settled", "paid"))
                    unForwarding++;
            }
            int unReceiveInvoice = 0;
            // Invoices issued to me that I have not yet accepted or refused.
            for (InvoiceServices.Invoice invoice : invoices.invoices) {
                if (invoice.customerId == me && "uploaded".equals(invoice.status))
                    unReceiveInvoice++;
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("unAcceptCount", unAccept);
            count.put("unReceivedCount", unReceived);
            count.put("unPayCount", unPay);
            count.put("unInvoiceCount", unInvoice);
            count.put("unForwardingCount", unForwarding);
            count.put("unReceiveInvoiceCount", unReceiveInvoice);
            return count;
        });

        // The id of the caller's order in transit as driver, "" when there is none.
        services.add("query_driver_transport_order", true, (request, session) -> {
            for (OrderServices.Order order : orders.orders) {
                if (order.driverId == session.member().memberId && "transport".equals(order.status))
                    return String.valueOf(order.orderId);
            }
            return "";
        });
    }

    private static boolean isIn(String status, String... statuses) {
        return Arrays.asList(statuses).contains(status);
    }
}
