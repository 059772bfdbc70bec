package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Media convergence paths: the subscription types with their subscriptions, each user's
 * subscriptions (by token; subscribing and cancelling change them), the subscriptions that are no
 * longer valid, the articles of subscriptions page by page, and the play address of a headline
 * video.
 */
public class MediaRoutes {
    static final int PAGE_SIZE = 5;

    public static void register(Backend b) {
        b.route("app/subscription/getSubTypeData", req -> {
            JsonArray mine = b.user(req) == null ? new JsonArray() : mine(b, req);
            JsonArray types = new JsonArray();
            for (JsonElement e : b.array("subTypes")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                JsonArray subs = new JsonArray();
                for (JsonElement s : b.array("subscriptions")) {
                    JsonObject sub = s.getAsJsonObject();
                    if (valid(sub) && sub.get("typeid").equals(type.get("id"))) subs.add(withState(sub, mine));
                }
                type.add("subList", subs);
                types.add(type);
            }
            return types;
        });
        b.route("app/subscription/getUserSubList", req -> subscriptions(b, mine(b, req), true));
        b.route("app/subscription/getFailureSubs", req -> subscriptions(b, b.user(req) == null ? null : mine(b, req), false));
        b.route("app/subscription/subscribe", req -> {
            JsonArray mine = mine(b, req);
            JsonObject sub = find(b, req.get("subscriptionid"));
            if (!valid(sub)) throw new Backend.Fail("该订阅号已失效");
            if (!mine.contains(sub.get("subscriptionid"))) mine.add(sub.get("subscriptionid"));
            return "订阅成功";
        });
        b.route("app/subscription/cancelSubscribe", req -> {
            if (!mine(b, req).remove(new JsonPrimitive(String.valueOf(req.get("subscriptionid"))))) throw new Backend.Fail("未订阅");
            return "已取消订阅";
        });
        b.route("app/subscription/getUserSubArticles", req -> articles(b, req));
        b.route("app/subscription/getUserSubArticlesById", req -> articles(b, req));
        b.route("app/headline/getVideoUrl", req -> {
            for (JsonElement e : b.array("subArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("id").getAsString().equals(req.get("id")) && a.get("tablename").getAsString().equals(req.get("tablename"))
                        && a.has("videoId") && a.get("videoId").getAsString().equals(req.get("videoId"))) {
                    JsonElement url = b.data.getAsJsonObject("videos").get(req.get("videoId"));
                    if (url != null) return url;
                }
            }
            throw new Backend.Fail("视频不存在");
        });
    }

    /** The ids of the caller's subscriptions, kept per user; a guest is refused. */
    static JsonArray mine(Backend b, Backend.Req req) throws Backend.Fail {
        JsonObject user = b.user(req);
        if (user == null) throw new Backend.Fail("请先登录");
        JsonObject all = b.data.getAsJsonObject("userSubs");
        String userid = user.get("userid").getAsString();
        if (!all.has(userid)) all.add(userid, new JsonArray());
        return all.getAsJsonArray(userid);
    }

    static boolean valid(JsonObject sub) {
        return sub.get("valid").getAsBoolean();
    }

    static JsonObject find(Backend b, String id) throws Backend.Fail {
        for (JsonElement e : b.array("subscriptions")) {
            if (e.getAsJsonObject().get("subscriptionid").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new Backend.Fail("订阅号不存在");
    }

    /** The subscription as the app sees it, marked when it is among mine. */
    static JsonObject withState(JsonObject sub, JsonArray mine) {
        JsonObject copy = sub.deepCopy();
        boolean have = mine.contains(sub.get("subscriptionid"));
        copy.addProperty("haveSub", have);
        copy.addProperty("sub", have);
        return copy;
    }

    /** The valid (or else the failed) subscriptions, limited to the ids in mine unless mine is null. */
    static JsonArray subscriptions(Backend b, JsonArray mine, boolean valid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.array("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (valid(sub) == valid && (mine == null || mine.contains(sub.get("subscriptionid")))) {
                out.add(withState(sub, mine == null ? new JsonArray() : mine));
            }
        }
        return out;
    }

    /**
     * Page pageNo of the articles of the valid subscriptions in subscriptionIds, newest first,
     * whose title holds keyword when one is given.
     */
    static JsonObject articles(Backend b, Backend.Req req) throws Backend.Fail {
        JsonArray ids = req.body.has("subscriptionIds") ? req.body.getAsJsonArray("subscriptionIds") : new JsonArray();
        String keyword = req.get("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.array("subArticles")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (!ids.contains(a.get("subscriptionid"))) continue;
            JsonObject sub = find(b, a.get("subscriptionid").getAsString());
            if (valid(sub) && (keyword == null || a.get("title").getAsString().contains(keyword))) {
                a.add("source", sub.get("name"));
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.get("pubtime").getAsString()).reversed());
        JsonArray all = new JsonArray();
        found.forEach(all::add);
        int pageNo = req.getInt("pageNo", 1);
        JsonObject page = new JsonObject();
        page.add("list", Backend.page(all, pageNo, PAGE_SIZE));
        page.addProperty("lastPage", Backend.lastPage(all, pageNo, PAGE_SIZE));
        return page;
    }
}
