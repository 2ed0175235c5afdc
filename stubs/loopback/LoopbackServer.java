// Stand-in for the app's own cloud servers (account, device, upgrade, mini-program, contact APIs):
// one small HTTP server on 127.0.0.1 that the tests and the start command run. Each part's
// endpoints live in loopback.<Part>Routes (static register(LoopbackServer)); the app's base-URL
// settings (config2.AppConfig and the like) point at baseUrl() while it runs.
package loopback;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoopbackServer {
    /** System property the app's base-URL settings read; set by start(). */
    public static final String BASE_URL_PROPERTY = "app.server.base";
    private static final String[] ROUTES = {"Start", "Common", "Account", "Devices", "Camera",
            "Videocall", "Miniprogram", "Ui", "AlbumFamily", "Link"};
    private static LoopbackServer instance;

    /** A request as a route sees it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final String body;

        Request(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        }

        /** Query parameters and, for a form post, the form fields. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) all.putAll(parseForm(body));
            return all;
        }
    }

    /** A route's answer. */
    public static final class Response {
        public final int code;
        public final String contentType;
        public final byte[] body;
        /** Headers sent besides Content-Type. */
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Response handle(Request request) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    /** State the routes keep between calls (users, devices, ...), by the routes' own keys. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    private LoopbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** Starts the server once, registers every part's routes and points the app's settings at it. */
    public static synchronized LoopbackServer start() {
        if (instance == null) {
            try {
                instance = new LoopbackServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String part : ROUTES) {
                try {
                    Class.forName("loopback." + part + "Routes")
                            .getMethod("register", LoopbackServer.class).invoke(null, instance);
                } catch (ClassNotFoundException ignored) {
                    // that part has no endpoints
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl());
        return instance;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a route for a path (exact match) or a prefix ending in '*'. */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.get(best);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Response res;
        try {
            Request req = new Request(ex);
            Route route = find(req.path);
            res = route == null ? new Response(404, "text/plain", ("no route " + req.path).getBytes(StandardCharsets.UTF_8))
                    : route.handle(req);
        } catch (Exception e) {
            res = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        res.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
