package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reading paths: an article's detail, the hot list (articles with a "hot" value), comments (list
 * and post), like and collect per user, and the plain HTML pages of an article and of a target's
 * comments (/page/article?articleid=..., /page/comments?type=...&targetid=...). Comment type "1"
 * is an article, "3" a live (its liveid). An article's pages and allow flags have defaults; an
 * article that only another area's list holds has its detail too.
 */
public class ReadingRoutes {
    public static final String[] FLAGS = {"allow_like", "allow_comment", "allow_share", "allow_collect"};

    public static void register(Backend b) {
        b.route("app/news/newsArticleDetails", req -> detail(b, req));
        b.route("app/news/hotList", req -> {
            String keywords = req.get("keywords") == null ? "" : req.get("keywords").trim();
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : b.array("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("hot") && a.get("title").getAsString().contains(keywords)) hot.add(a);
            }
            hot.sort((x, y) -> y.get("hot").getAsInt() - x.get("hot").getAsInt());
            JsonArray all = new JsonArray();
            for (JsonObject a : hot) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"articleid", "title", "content_type", "hot"}) item.add(key, a.get(key));
                all.add(item);
            }
            int pageNum = req.getInt("pageNum", 1), pageSize = req.getInt("pageSize", 10);
            JsonObject result = new JsonObject();
            result.addProperty("isFirstPage", pageNum == 1);
            result.addProperty("isLastPage", Backend.lastPage(all, pageNum, pageSize));
            result.add("list", Backend.page(all, pageNum, pageSize));
            return result;
        });
        b.route("app/comment/getUserCommentList", req -> {
            JsonObject result = new JsonObject();
            result.add("topList", new JsonArray());
            result.add("normalList", new JsonArray());
            for (JsonObject c : comments(b, req.get("type"), req.get("targetid"))) {
                result.getAsJsonArray(c.has("top") ? "topList" : "normalList").add(c);
            }
            return result;
        });
        b.route("app/comment/addComment", req -> {
            JsonObject user = needUser(b, req);
            String content = req.get("content") == null ? "" : req.get("content").trim();
            if (content.isEmpty()) throw new Backend.Fail("评论内容不能为空");
            JsonObject c = mark(user, req);
            c.addProperty("commentid", "c" + System.nanoTime());
            c.add("username", user.get("username"));
            c.add("head_url", user.get("head_url"));
            c.addProperty("content", content);
            b.array("comments").add(c);
            return comments(b, req.get("type"), req.get("targetid")).size();
        });
        b.route("app/like/doLike", req -> toggle(b, req, "likes", true, "已点赞"));
        b.route("app/like/cancelLike", req -> toggle(b, req, "likes", false, "尚未点赞"));
        b.route("app/collect/doCollect", req -> toggle(b, req, "collects", true, "已收藏"));
        b.route("app/collect/cancelCollect", req -> toggle(b, req, "collects", false, "尚未收藏"));
        b.server.createContext("/page/", ex -> page(b, ex));
    }

    /** The article with its counts and the caller's like and collect; each view counts as a play. */
    public static JsonObject detail(Backend b, Backend.Req req) throws Backend.Fail {
        JsonObject a = article(b, req.get("articleid"));
        if (a == null) throw new Backend.Fail("此稿件已被删除");
        if (a.has("offline")) throw new Backend.Fail("此稿件已下线");
        a.addProperty("count_play", a.has("count_play") ? a.get("count_play").getAsInt() + 1 : 1);
        JsonObject out = a.deepCopy();
        String id = a.get("articleid").getAsString();
        if (!out.has("article_url")) out.addProperty("article_url", b.base + "page/article?articleid=" + id);
        out.addProperty("comment_url", b.base + "page/comments?type=1&targetid=" + id);
        for (String flag : FLAGS) if (!out.has(flag)) out.addProperty(flag, true);
        JsonObject user = b.user(req);
        out.addProperty("likeNumber", marks(b, "likes", "1", id, null));
        out.addProperty("whetherLike", user != null && marks(b, "likes", "1", id, user) > 0);
        out.addProperty("whetherCollect", user != null && marks(b, "collects", "1", id, user) > 0);
        out.addProperty("commentNumber", out.has("liveid") ? comments(b, "3", out.get("liveid").getAsString()).size() : comments(b, "1", id).size());
        return out;
    }

    /** The article of this id: one of "articles", else the first of that id in any list of the seed. */
    public static JsonObject article(Backend b, String id) {
        for (JsonElement e : b.array("articles")) {
            if (e.getAsJsonObject().get("articleid").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return find(b.data, id);
    }

    public static JsonObject find(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                JsonObject found = find(item, id);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("title") && o.has("articleid") && o.get("articleid").getAsString().equals(id)) return o;
            for (Map.Entry<String, JsonElement> field : o.entrySet()) {
                JsonObject found = find(field.getValue(), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The comments on a target, oldest first. */
    public static List<JsonObject> comments(Backend b, String type, String targetid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.array("comments")) {
            if (is(e.getAsJsonObject(), type, targetid, null)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** True when m is about this target (and by this user, unless user is null). */
    public static boolean is(JsonObject m, String type, String targetid, JsonObject user) {
        return m.get("type").getAsString().equals(type) && m.get("targetid").getAsString().equals(targetid)
                && (user == null || m.get("userid").equals(user.get("userid")));
    }

    /** Likes or collects of a target, by anyone (user null) or by one user. */
    public static int marks(Backend b, String key, String type, String targetid, JsonObject user) {
        int n = 0;
        for (JsonElement e : b.array(key)) if (is(e.getAsJsonObject(), type, targetid, user)) n++;
        return n;
    }

    /** A new record of the user about the request's target. */
    public static JsonObject mark(JsonObject user, Backend.Req req) {
        JsonObject m = new JsonObject();
        m.add("userid", user.get("userid"));
        m.addProperty("type", req.get("type"));
        m.addProperty("targetid", req.get("targetid"));
        m.addProperty("createtime", System.currentTimeMillis());
        return m;
    }

    /** Sets or clears the caller's like or collect of a target; answers the target's new count. */
    public static int toggle(Backend b, Backend.Req req, String key, boolean on, String refusal) throws Backend.Fail {
        JsonObject user = needUser(b, req);
        String type = req.get("type"), targetid = req.get("targetid");
        if ((marks(b, key, type, targetid, user) > 0) == on) throw new Backend.Fail(refusal);
        JsonArray all = b.array(key);
        if (on) all.add(mark(user, req));
        for (int i = all.size() - 1; i >= 0 && !on; i--) if (is(all.get(i).getAsJsonObject(), type, targetid, user)) all.remove(i);
        return marks(b, key, type, targetid, null);
    }

    public static JsonObject needUser(Backend b, Backend.Req req) throws Backend.Fail {
        JsonObject user = b.user(req);
        if (user == null) throw new Backend.Fail("请先登录");
        return user;
    }

    /** The HTML of an article or of a target's comments. */
    public static void page(Backend b, HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        Backend.parseQuery(ex.getRequestURI().getRawQuery(), q);
        String path = ex.getRequestURI().getPath();
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        int status = 200;
        synchronized (b) {
            JsonObject a = article(b, q.get("articleid"));
            if (path.equals("/page/article") && a != null) {
                html.append("<h1>").append(text(a, "title")).append("</h1><p>").append(text(a, "source"))
                        .append("</p><div>").append(text(a, "content"))
                        .append("</div><p><a href=\"javascript:_dsbridge.openHotList(null)\">热榜</a></p>");
            } else if (path.equals("/page/comments")) {
                List<JsonObject> list = comments(b, q.get("type"), q.get("targetid"));
                html.append("<h2>评论 ").append(list.size()).append("</h2><ul>");
                for (JsonObject c : list) html.append("<li><b>").append(text(c, "username")).append("</b> ").append(text(c, "content")).append("</li>");
                html.append("</ul>");
            } else {
                status = 404;
            }
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** A field as HTML text, empty when absent. */
    public static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString().replace("&", "&amp;").replace("<", "&lt;") : "";
    }
}
