package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Interaction paths: the interaction menu's pages, revelations (topics, hot list and its search,
 * mine per user, new ones with uploaded pictures), the reporter station (rotation chart, society
 * news) and politics (channels, figures, their duties and reports).
 */
public class InteractionRoutes {
    /** Uploaded files by name, served under {base}uploads/. */
    public static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public static void register(Backend b) {
        b.route("app/interaction/listInteraction", req -> filter(b.array("interactions"),
                o -> str(o, "menuid").equals(req.get("menuid"))));
        b.route("app/reporter/listRotationChart", req -> b.array("rotationCharts"));
        b.route("app/reporter/pageSocietyNews", req -> page(sorted(filter(b.array("societyNews"),
                o -> matches(o, req.get("keyword"), "title")), "createtime"), req));
        b.route("app/revelation/listRevelationTopic", req -> b.array("revelationTopics"));
        b.route("app/revelation/pageHotRevelations", req -> {
            String usercode = req.get("usercode");
            JsonArray hot = sorted(filter(b.array("revelations"), o -> o.get("status").getAsInt() == 1
                    && (usercode == null || o.has("reporter") && str(o.getAsJsonObject("reporter"), "usercode").equals(usercode))
                    && matches(o, req.get("keyword"), "content", "topic_name")), "count_read");
            for (JsonElement e : hot) e.getAsJsonObject().remove("phone");
            return page(hot, req);
        });
        b.route("app/revelation/pageMyRevelations", req -> {
            String userid = str(owner(b, req), "userid");
            return page(sorted(filter(b.array("revelations"), o -> str(o, "userid").equals(userid)), "createtime"), req);
        });
        b.route("app/revelation/createRevelation", req -> {
            JsonObject user = owner(b, req);
            JsonArray topics = filter(b.array("revelationTopics"), o -> str(o, "topic_id").equals(req.get("topic_id")));
            if (topics.size() == 0) throw new Backend.Fail("请选择话题");
            JsonArray pictures = req.body.has("pictures_Array") ? req.body.getAsJsonArray("pictures_Array") : new JsonArray();
            String content = req.get("content") == null ? "" : req.get("content").trim();
            if (content.isEmpty() && pictures.size() == 0) throw new Backend.Fail("请填写报料内容或上传图片");
            JsonObject r = new JsonObject();
            r.addProperty("revelationid", "r" + (b.array("revelations").size() + 1));
            for (String key : new String[]{"userid", "username", "head_url"}) r.add(key, user.get(key));
            r.addProperty("content", content);
            for (String key : new String[]{"address", "phone", "topic_id"}) r.addProperty(key, req.get(key));
            r.add("topic_name", topics.get(0).getAsJsonObject().get("topic_name"));
            r.add("pictures_Array", pictures);
            r.addProperty("createtime", System.currentTimeMillis());
            r.addProperty("status", 0);
            r.addProperty("count_read", 0);
            if ("1".equals(req.get("revelations_target"))) {
                JsonArray reporters = filter(b.array("reporters"), o -> str(o, "usercode").equals(req.get("usercode")));
                if (reporters.size() == 0) throw new Backend.Fail("记者不存在");
                r.add("reporter", reporters.get(0));
            }
            b.array("revelations").add(r);
            return r.get("revelationid");
        });
        b.route("app/politics/politicsChannel", req -> b.array("politicsChannels"));
        b.route("app/politics/politicsContent", req -> {
            String typeId = args(req, "app/politics/politicsContent", 1)[0];
            return filter(b.array("politicsMen"), o -> str(o, "type_id").equals(typeId));
        });
        b.route("app/politics/politicsManDuty", req -> man(b, args(req, "app/politics/politicsManDuty", 1)[0]).get("duties"));
        b.route("app/politics/politicsManReport", req -> {
            String[] args = args(req, "app/politics/politicsManReport", 3);
            String userid = str(man(b, args[0]), "userid");
            JsonArray reports = sorted(filter(b.array("politicsReports"), o -> str(o, "userid").equals(userid)), "createtime");
            return page(reports, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        });
        // A multipart body is binary, so the upload is read here rather than through Backend.handle.
        b.server.createContext("/app/file/uploadFile", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            String name = upload(body.toByteArray(), String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", name != null);
            envelope.addProperty(name != null ? "result" : "errormsg", name != null ? b.base + "uploads/" + name : "没有收到文件");
            send(ex, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
        });
        b.server.createContext("/uploads/", ex -> {
            byte[] file = uploads.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
    }

    /** Keeps the first file of a multipart body under a new name: the name, or null without a file. */
    public static String upload(byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = contentType.indexOf("boundary="), nameAt = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", Math.max(nameAt, 0));
        if (at < 0 || nameAt < 0 || start < 0) return null;
        int end = text.indexOf("\r\n--" + contentType.substring(at + 9).replace("\"", ""), start);
        String name = (uploads.size() + 1) + "-" + text.substring(nameAt + 10, text.indexOf('"', nameAt + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, text.substring(start + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1));
        return name;
    }

    /** The user of the token in the header or, failing that, in the body. */
    public static JsonObject owner(Backend b, Backend.Req req) throws Backend.Fail {
        if (b.user(req) == null) req.token = req.get("token");
        JsonObject user = b.user(req);
        if (user == null) throw new Backend.Fail("请先登录");
        return user;
    }

    public static JsonObject man(Backend b, String userid) throws Backend.Fail {
        JsonArray men = filter(b.array("politicsMen"), o -> str(o, "userid").equals(userid));
        if (men.size() == 0) throw new Backend.Fail("没有找到该人员");
        return men.get(0).getAsJsonObject();
    }

    /** The segments after the route's own path, as in {route}/{id}/{pageNum}/{pageSize}. */
    public static String[] args(Backend.Req req, String route, int count) throws Backend.Fail {
        String[] args = req.path.length() > route.length() ? req.path.substring(route.length() + 1).split("/") : new String[0];
        if (args.length < count) throw new Backend.Fail("参数错误");
        return args;
    }

    public static JsonObject page(JsonArray all, Backend.Req req) {
        return page(all, req.getInt("pageNum", 1), req.getInt("pageSize", 10));
    }

    /** One page as ResultData: {isFirstPage, isLastPage, list}. */
    public static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonObject page = new JsonObject();
        page.addProperty("isFirstPage", pageNum == 1);
        page.addProperty("isLastPage", Backend.lastPage(all, pageNum, pageSize));
        page.add("list", Backend.page(all, pageNum, pageSize));
        return page;
    }

    /** True when no keyword is given or one of the fields holds it. */
    public static boolean matches(JsonObject o, String keyword, String... fields) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        for (String field : fields) if (str(o, field).contains(keyword.trim())) return true;
        return false;
    }

    /** Copies of the items kept by the test. */
    public static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e.deepCopy());
        return out;
    }

    /** The items, highest number in the field first. */
    public static JsonArray sorted(JsonArray all, String field) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        list.sort(Comparator.comparingLong(e -> -e.getAsJsonObject().get(field).getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }
}
