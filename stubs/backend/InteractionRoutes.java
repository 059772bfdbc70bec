package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
        b.route("app/interaction/listInteraction", req -> filter(b.array("interactions"), o -> str(o, "menuid").equals(req.get("menuid"))));
        b.route("app/reporter/listRotationChart", req -> b.array("rotationCharts"));
        b.route("app/reporter/pageSocietyNews", req -> page(filter(b.array("societyNews"), o -> matches(o, req.get("keyword"), "title")),
                req.getInt("pageNum", 1), req.getInt("pageSize", 10)));
        b.route("app/revelation/listRevelationTopic", req -> b.array("revelationTopics"));
        b.route("app/revelation/pageHotRevelations", req -> {
            String usercode = req.get("usercode");
            JsonArray hot = filter(b.array("revelations"), o -> o.get("status").getAsInt() == 1
                    && (usercode == null || o.has("reporter") && str(o.getAsJsonObject("reporter"), "usercode").equals(usercode))
                    && matches(o, req.get("keyword"), "content", "topic_name"));
            JsonArray shown = new JsonArray();
            for (JsonObject o : sorted(hot, Comparator.comparingInt(o -> -o.get("count_read").getAsInt()))) {
                JsonObject copy = o.deepCopy();
                copy.remove("phone");
                shown.add(copy);
            }
            return page(shown, req.getInt("pageNum", 1), req.getInt("pageSize", 10));
        });
        b.route("app/revelation/pageMyRevelations", req -> {
            JsonObject user = owner(b, req);
            JsonArray mine = filter(b.array("revelations"), o -> str(o, "userid").equals(str(user, "userid")));
            JsonArray newest = new JsonArray();
            sorted(mine, Comparator.comparingLong(o -> -o.get("createtime").getAsLong())).forEach(newest::add);
            return page(newest, req.getInt("pageNum", 1), req.getInt("pageSize", 10));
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
            r.addProperty("address", req.get("address"));
            r.addProperty("phone", req.get("phone"));
            r.addProperty("topic_id", req.get("topic_id"));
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
            String userid = man(b, args[0]).get("userid").getAsString();
            JsonArray reports = new JsonArray();
            sorted(filter(b.array("politicsReports"), o -> str(o, "userid").equals(userid)),
                    Comparator.comparingLong(o -> -o.get("createtime").getAsLong())).forEach(reports::add);
            return page(reports, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        });
        b.server.createContext("/app/file/uploadFile", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) body.write(buf, 0, n);
            JsonObject envelope = new JsonObject();
            String name = upload(body.toByteArray(), String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
            envelope.addProperty("status", name != null);
            if (name != null) envelope.addProperty("result", b.base + "uploads/" + name);
            else envelope.addProperty("errormsg", "没有收到文件");
            send(ex, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
        });
        b.server.createContext("/uploads/", ex -> {
            byte[] file = uploads.get(ex.getRequestURI().getPath().substring("/uploads/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
        });
    }

    /**
     * Keeps the first file of a multipart body under a new name and returns that name, or null
     * when the body holds no file.
     */
    public static String upload(byte[] body, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "");
        int nameAt = text.indexOf("filename=\"");
        int start = text.indexOf("\r\n\r\n", Math.max(nameAt, 0));
        if (nameAt < 0 || start < 0) return null;
        int end = text.indexOf("\r\n" + boundary, start);
        String fileName = text.substring(nameAt + 10, text.indexOf('"', nameAt + 10)).replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (uploads.size() + 1) + "-" + fileName;
        uploads.put(name, text.substring(start + 4, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1));
        return name;
    }

    /** The user of the token in the header or, failing that, in the request's body. */
    public static JsonObject owner(Backend b, Backend.Req req) throws Backend.Fail {
        if (b.user(req) == null && req.get("token") != null) req.token = req.get("token");
        JsonObject user = b.user(req);
        if (user == null) throw new Backend.Fail("请先登录");
        return user;
    }

    /** The politics figure with this id. */
    public static JsonObject man(Backend b, String userid) throws Backend.Fail {
        JsonArray men = filter(b.array("politicsMen"), o -> str(o, "userid").equals(userid));
        if (men.size() == 0) throw new Backend.Fail("没有找到该人员");
        return men.get(0).getAsJsonObject();
    }

    /** The count segments that follow the route's own path, as in {route}/{id}/{pageNum}/{pageSize}. */
    public static String[] args(Backend.Req req, String route, int count) throws Backend.Fail {
        String[] args = req.path.length() > route.length() ? req.path.substring(route.length() + 1).split("/") : new String[0];
        if (args.length < count) throw new Backend.Fail("参数错误");
        return args;
    }

    /** One page as the app reads it: {isFirstPage, isLastPage, list}. */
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

    public static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    public static List<JsonObject> sorted(JsonArray all, Comparator<JsonObject> order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : all) list.add(e.getAsJsonObject());
        list.sort(order);
        return list;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    public static void send(com.sun.net.httpserver.HttpExchange ex, int code, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
        ex.close();
    }
}
