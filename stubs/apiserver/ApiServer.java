/* Stand-in for the app's shop server (the real one cannot be had): a small working replacement. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * The shop server the app's Retrofit APIService talks to, on 127.0.0.1. Every answer is computed
 * from the in-memory state (seeded from seed.json) and the request. SMS codes and each request line
 * are written to the "apiserver" logger.
 */
public class ApiServer {

    static final Logger LOG = Logger.getLogger("apiserver");

    /** One call of the API: takes the request, answers the whole response object. */
    interface Handler {
        JSONObject handle(Call call);
    }

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final Store mStore;
    private final Map<String, Handler> mRoutes = new HashMap<>();

    private ApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
        try {
            mStore = new Store(mBaseUrl);
        } catch (IOException | RuntimeException e) {
            // Frees the port when the seed cannot be read.
            mServer.stop(0);
            throw e;
        }
        UserCalls.register(this, mStore);
        GoodsCalls.register(this, mStore);
        ManageCalls.register(this, mStore);
        OrderCalls.register(this, mStore);
        LiveCalls.register(this, mStore);
        mExecutor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "apiserver");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::exchange);
    }

    /**
     * Starts a server with fresh state from the seed; port 0 takes any free port.
     */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.mServer.start();
        return server;
    }

    /**
     * The API root with a trailing slash, e.g. "http://127.0.0.1:8080/".
     */
    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void stop() {
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
        // The HTTP dispatcher thread keeps running until the process is killed.
    }

    void route(String method, String path, Handler handler) {
        mRoutes.put(method + " " + path, handler);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            LOG.info(method + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            byte[] body = readAll(exchange.getRequestBody());

            if ("GET".equals(method) && path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
                return;
            }

            JSONObject answer;
            Handler handler = mRoutes.get(method + " " + path.substring(1));
            if (handler == null) {
                answer = fail(404, "Not found");
                send(exchange, 404, "application/json; charset=utf-8", toBytes(answer));
                return;
            }
            Map<String, String> fields = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                fields = parseForm(new String(body, StandardCharsets.UTF_8));
            }
            Call call = new Call(mStore, parseForm(rawQuery), fields, body);
            synchronized (mStore) {
                try {
                    answer = handler.handle(call);
                } catch (ApiError e) {
                    answer = fail(e.code, e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", toBytes(answer));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        synchronized (mStore) {
            bytes = mStore.files.get(name);
        }
        if (bytes == null) {
            send(exchange, 404, "application/json; charset=utf-8", toBytes(fail(404, "File not found")));
        } else {
            send(exchange, 200, UserCalls.contentType(name), bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] toBytes(JSONObject answer) {
        // The same object may appear twice in one answer (e.g. a shop's tags); write it out each
        // time instead of as a "$ref".
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    static JSONObject ok(Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", 200);
        answer.put("msg", "ok");
        if (data != null) {
            answer.put("data", data);
        }
        return answer;
    }

    static JSONObject fail(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    /** A failed call: its code (400, 401 or 404) and the message the app shows. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query (always holding auth), form fields and raw body. */
    static final class Call {
        final Store store;
        final Map<String, String> query;
        final Map<String, String> fields;
        final byte[] body;

        Call(Store store, Map<String, String> query, Map<String, String> fields, byte[] body) {
            this.store = store;
            this.query = query;
            this.fields = fields;
            this.body = body;
        }

        String param(String key) {
            return query.get(key);
        }

        String field(String key) {
            return fields.get(key);
        }

        /** The signed-in caller, or 401. */
        Store.User user() {
            Store.User user = viewer();
            if (user == null) {
                throw new ApiError(401, "Please log in first");
            }
            return user;
        }

        /** The signed-in caller, or null for a guest. */
        Store.User viewer() {
            String auth = param("auth");
            if (auth == null || auth.isEmpty()) {
                return null;
            }
            for (Store.User user : store.users.values()) {
                if (auth.equals(user.auth)) {
                    return user;
                }
            }
            return null;
        }

        /** The page number (from 1; 1 when absent). */
        int page() {
            String value = param("page");
            if (value == null || value.isEmpty()) {
                return 1;
            }
            int page = number(value, "page");
            if (page < 1) {
                throw new ApiError(400, "Invalid page");
            }
            return page;
        }

        /** A required whole number, or 400. */
        static int number(String value, String name) {
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(400, "Missing " + name);
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Invalid " + name);
            }
        }
    }
}
