// Stand-in for the app's backend: an HTTP server on 127.0.0.1 (JDK HttpServer + Gson) answering
// POST /api, /uploadFile and /getFile as the app expects, with its state kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Start by hand with {@code java -cp <classes>:<gson.jar> stubserver.BackendServer <port>}; tests
 * use {@link #start(int)} and {@link #stop()}.
 */
public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("service", "User service agreement");
        PAGES.put("privacy", "Privacy policy");
        PAGES.put("beidou", "BeiDou authorisation agreement");
        PAGES.put("download", "Download the app");
    }

    private interface Route {
        void handle(HttpExchange exchange) throws IOException;
    }

    private final HttpServer http;
    private final Store store;
    private final Services services = new Services();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.store = new Store("http://127.0.0.1:" + port() + "/");
        CommonServices.register(services, store);
        MineServices.register(services, store);
        OrderServices orders = OrderServices.register(services, store);
        AccountServices.register(services, store);
        ContractServices.register(services, store, orders);
        InvoiceServices invoices = InvoiceServices.register(services, store, orders);
        HomeServices.register(services, store, orders, invoices);
        route("/api", "POST", this::api);
        route("/uploadFile", "POST", this::uploadFile);
        route("/getFile", "POST", this::getFile);
        route("/h5/", "GET", this::page);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        BackendServer server = new BackendServer(http);
        http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java stubserver.BackendServer <port>");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]));
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the baseURL for the app's runtime_url.json. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** Body: the app's BaseBody JSON. Answer: a signed BaseBean. */
    private void api(HttpExchange exchange) throws IOException {
        String answer;
        try {
            JsonObject body = parseObject(read(exchange));
            JsonElement auth = body.get("loginAuthInfo");
            String token = auth != null && auth.isJsonObject() ? Services.string(auth.getAsJsonObject(), "loginToken") : null;
            JsonObject request = bizContent(body);
            answer = success(services.call(Services.string(body, "service"), request, store.session(token)));
        } catch (Services.Failure failure) {
            answer = failure(failure.subCode, failure.getMessage());
        }
        send(exchange, 200, JSON, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Body: multipart with a part "file" (UploadBody). Answer: a signed BaseBean with {fileName, fileHash}. */
    private void uploadFile(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Multipart.Part file = Multipart.parse(contentType, readBytes(exchange)).get("file");
        String answer;
        if (file == null) {
            answer = failure(Services.BAD_REQUEST, "the upload has no part named file");
        } else {
            Store.StoredFile stored = store.addFile(extension(file.fileName), file.data);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("fileName", stored.fileName);
            result.put("fileHash", stored.fileHash);
            answer = success(result);
        }
        send(exchange, 200, JSON, answer.getBytes(StandardCharsets.UTF_8));
    }

    /** Body: the plain JSON of a GetFileRequest (fileName, or fileHash). Answer: the stored bytes. */
    private void getFile(HttpExchange exchange) throws IOException {
        Store.StoredFile file;
        try {
            JsonObject request = parseObject(read(exchange));
            file = store.file(Services.string(request, "fileName"), Services.string(request, "fileHash"));
        } catch (Services.Failure failure) {
            send(exchange, 400, TEXT, failure.getMessage().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (file == null)
            send(exchange, 404, TEXT, "no such file".getBytes(StandardCharsets.UTF_8));
        else
            send(exchange, 200, "application/octet-stream", file.bytes);
    }

    /** The agreement and download pages that query_common_config and get_update_strategy point at. */
    private void page(HttpExchange exchange) throws IOException {
        String title = PAGES.get(exchange.getRequestURI().getPath().substring("/h5/".length()));
        if (title == null) {
            send(exchange, 404, TEXT, "no such page".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>Example text served by the backend stand-in.</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The request bean: decrypted unless needEncrypt is false; empty when absent. */
    private static JsonObject bizContent(JsonObject body) throws Services.Failure {
        String bizContent = Services.string(body, "bizContent");
        if (bizContent == null || bizContent.isEmpty())
            return new JsonObject();
        JsonElement needEncrypt = body.get("needEncrypt");
        boolean encrypted = needEncrypt == null || needEncrypt.isJsonNull() || needEncrypt.getAsBoolean();
        return parseObject(encrypted ? Crypto.decrypt(bizContent) : bizContent);
    }

    private static String success(Object payload) {
        return envelope("success", "S0001", GSON.toJson(payload == null ? new JsonObject() : payload), null, null);
    }

    private static String failure(String subCode, String subMsg) {
        return envelope("fail", "F0001", null, subCode, subMsg);
    }

    /**
     * A BaseBean. The app checks the signature over the bean without sign and signType, written by a
     * Gson without HTML escaping: fields in the class's order (msg, code, bizContent, subCode, subMsg),
     * nulls left out.
     */
    private static String envelope(String msg, String code, String bizContent, String subCode, String subMsg) {
        String[][] fields = {{"msg", msg}, {"code", code}, {"bizContent", bizContent}, {"subCode", subCode}, {"subMsg", subMsg}};
        Map<String, String> bean = new LinkedHashMap<>();
        for (String[] field : fields) {
            if (field[1] != null)
                bean.put(field[0], field[1]);
        }
        String sign = Crypto.sign(GSON.toJson(bean));
        bean.put("signType", "RSA");
        bean.put("sign", sign);
        return GSON.toJson(bean);
    }

    private static JsonObject parseObject(String json) throws Services.Failure {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Services.Failure(Services.BAD_REQUEST, "the request is not a JSON object");
        }
    }

    /** ".jpg" for "a.jpg", "" without an extension. */
    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** One request at a time, holding the store's lock; unexpected errors answer 500. */
    private void route(String path, String method, Route route) {
        http.createContext(path, exchange -> {
            try {
                if (!method.equals(exchange.getRequestMethod())) {
                    send(exchange, 405, TEXT, ("use " + method).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (store) {
                    route.handle(exchange);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, TEXT, ("server error: " + e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(readBytes(exchange), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
