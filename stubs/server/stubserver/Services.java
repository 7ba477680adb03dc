// Stand-in for the app's backend: the table of services that POST /api dispatches on.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a BaseBody "service" name to its handler. A group of services registers itself with
 * {@link #add}, e.g. CommonServices.register(services, store), called from BackendServer.
 */
public final class Services {

    /** subCode of an ordinary refusal. */
    public static final String REFUSED = "F40000";
    /** subCode of a request that cannot be read (bad envelope, bad bizContent, unknown service). */
    public static final String BAD_REQUEST = "F40001";
    /** subCode the app treats as "token expired" (BaseBean.isExit). */
    public static final String LOGIN_EXPIRED = "F41192";

    /** One service: the decrypted request and the caller's session (null when not logged in). */
    public interface Handler {
        /** @return the payload, written as JSON into the answer's bizContent (null gives "{}") */
        Object handle(JsonObject request, Store.Session session) throws Failure;
    }

    /** A refusal, answered as code F0001 with this subCode and subMsg. */
    public static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final String subCode;

        public Failure(String subMsg) {
            this(REFUSED, subMsg);
        }

        public Failure(String subCode, String subMsg) {
            super(subMsg);
            this.subCode = subCode;
        }
    }

    private static final class Entry {
        final boolean needLogin;
        final Handler handler;

        Entry(boolean needLogin, Handler handler) {
            this.needLogin = needLogin;
            this.handler = handler;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public void add(String service, boolean needLogin, Handler handler) {
        entries.put(service, new Entry(needLogin, handler));
    }

    Object call(String service, JsonObject request, Store.Session session) throws Failure {
        Entry entry = service == null ? null : entries.get(service);
        if (entry == null)
            throw new Failure(BAD_REQUEST, "unknown service " + service);
        if (entry.needLogin && session == null)
            throw new Failure(LOGIN_EXPIRED, "login expired, please log in again");
        return entry.handler.handle(request, session);
    }

    /**
     * The list-answer convention: takes currentPage (from 1, default 1) and pageSize (default 10)
     * from the request and answers the BaseListBean shape {pageId, pageSize, pageCount, totalCount, data}.
     */
    public static Map<String, Object> page(JsonObject request, List<?> items) {
        int pageSize = integer(request, "pageSize", 10);
        if (pageSize < 1)
            pageSize = 10;
        int pageId = Math.max(1, integer(request, "currentPage", 1));
        int from = Math.min(items.size(), (pageId - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageId", pageId);
        page.put("pageSize", pageSize);
        page.put("pageCount", (items.size() + pageSize - 1) / pageSize);
        page.put("totalCount", items.size());
        page.put("data", new ArrayList<>(items.subList(from, to)));
        return page;
    }

    /** The string member, or null when absent or JSON null. */
    public static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The integer member, or the fallback when absent, JSON null or not a number. */
    public static int integer(JsonObject o, String name, int fallback) {
        try {
            String s = string(o, name);
            return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
