package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * answers the app's paths from the seed data in stubs/backend/seed/ (every *.json there, merged),
 * keeps what the app sends in memory, and serves stubs/backend/files/ under /files/. Answers come
 * in the server's envelope {status, errormsg, result}. "{base}" in the seed stands for the
 * server's own address. Start: `mvn -B -q compile exec:java -Dexec.mainClass=backend.Backend
 * -Dexec.args=8080`; tests start it in-process on a free port.
 */
public class Backend {
    public static final String ROOT = System.getProperty("backend.root", "stubs/backend");
    public static Backend shared;

    public final HttpServer server;
    public final String base;
    public final Map<String, Route> routes = new HashMap<>();
    public JsonObject data;

    /** One path's answer: the result to send, or a Fail for status false. */
    public interface Route {
        Object handle(Req req) throws Fail;
    }

    /** The server's refusal, sent as status false with this message. */
    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    /** A request: its query, its JSON or form body (merged, body first) and the caller's token. */
    public static class Req {
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public String token;
        public String path;

        public String get(String name) {
            JsonElement e = body.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return params.get(name);
        }

        public int getInt(String name, int def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        base = "http://localhost:" + server.getAddress().getPort() + "/";
        reset();
        register();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server shared by the tests of one JVM, on a free port. */
    public static synchronized Backend shared() throws IOException {
        if (shared == null) shared = new Backend(0);
        return shared;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.base);
    }

    /** Registers the paths of each area. */
    public void register() {
        StartRoutes.register(this);
        HomeRoutes.register(this);
        HomeChannelRoutes.register(this);
        ReadingRoutes.register(this);
        MediaRoutes.register(this);
        DemandRoutes.register(this);
        InteractionRoutes.register(this);
        MineServiceRoutes.register(this);
    }

    /** Reloads the seed data, dropping what requests have changed. */
    public synchronized void reset() throws IOException {
        JsonObject merged = new JsonObject();
        File[] files = new File(ROOT, "seed").listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", base);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        data = merged;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    /** The user whose token came with the request, or null. */
    public JsonObject user(Req req) {
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (req.token != null && !req.token.isEmpty() && req.token.equals(u.get("token").getAsString())) return u;
        }
        return null;
    }

    /** Items pageNum (from 1) of a list cut in pages of pageSize. */
    public static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) out.add(all.get(i));
        return out;
    }

    /** True when no item follows page pageNum. */
    public static boolean lastPage(JsonArray all, int pageNum, int pageSize) {
        return pageNum * pageSize >= all.size();
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/files/")) {
            File file = new File(ROOT, path.substring(1));
            byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            ex.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
            ex.close();
            return;
        }
        Req req = new Req();
        req.path = path.substring(1);
        req.token = ex.getRequestHeaders().getFirst("token");
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        String body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && !body.trim().isEmpty()) {
            req.body = new JsonParser().parse(body).getAsJsonObject();
        } else if (type.contains("form-urlencoded")) {
            parseQuery(body, req.params);
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(req.path);
        // A path may carry its arguments as segments after the route's own path: {route}/{id}/...
        for (String p = req.path; route == null && p.lastIndexOf('/') > 0; ) {
            route = routes.get(p = p.substring(0, p.lastIndexOf('/')));
        }
        if (route == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        try {
            Object result;
            synchronized (this) {
                result = route.handle(req);
            }
            envelope.addProperty("status", true);
            envelope.add("result", new Gson().toJsonTree(result));
        } catch (Fail fail) {
            envelope.addProperty("status", false);
            envelope.addProperty("errormsg", fail.getMessage());
        }
        byte[] bytes = envelope.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
