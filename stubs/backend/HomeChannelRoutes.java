package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Channel paths (each user's channels per menu, the usable channels, subscribe and unsubscribe),
 * special topic articles and the video and live list. Seed: "channels" (every channel, with its
 * "menuid" and "default" for the list that users without their own share), "channelSubs" (token ->
 * menuid -> channel ids, filled by subscribing), "specials" (topics with their "articles") and
 * "videoLive" (articles with their "menuid").
 */
public class HomeChannelRoutes {

    public static void register(Backend b) {
        b.route("app/HomePage/getUserChannelList", req -> userChannels(b, req, req.get("menuid")));
        b.route("app/HomePage/getUsableChannelList", req -> {
            // One entry per channel type, in the order the types first appear.
            Map<String, JsonObject> types = new LinkedHashMap<>();
            for (JsonElement e : b.array("channels")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("menuid").getAsString().equals(req.get("menuid"))) continue;
                JsonObject type = types.computeIfAbsent(c.get("channel_typeid").getAsString(), id -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("channel_typeid", id);
                    t.add("channel_list", new JsonArray());
                    return t;
                });
                type.getAsJsonArray("channel_list").add(c);
            }
            return types.values();
        });
        b.route("app/HomePage/subscribeChannel", req -> {
            JsonObject c = channel(b, req.get("channelid"));
            List<String> ids = ownList(b, req, c);
            if (!ids.contains(req.get("channelid"))) ids.add(req.get("channelid"));
            return save(b, req, c, ids);
        });
        b.route("app/HomePage/unsubscribeChannel", req -> {
            JsonObject c = channel(b, req.get("channelid"));
            if (c.has("fixed") && c.get("fixed").getAsBoolean()) throw new Backend.Fail("固定频道不能取消");
            List<String> ids = ownList(b, req, c);
            ids.remove(req.get("channelid"));
            return save(b, req, c, ids);
        });
        b.route("app/special/specialArticleList", req -> {
            for (JsonElement e : b.array("specials")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.get("specialid").getAsString().equals(req.get("specialid"))) continue;
                JsonArray all = s.getAsJsonArray("articles");
                int pageNum = req.getInt("pageNum", 1), pageSize = req.getInt("pageSize", 10);
                JsonObject page = new JsonObject();
                page.addProperty("isFirstPage", pageNum == 1);
                page.addProperty("isLastPage", Backend.lastPage(all, pageNum, pageSize));
                page.add("list", Backend.page(all, pageNum, pageSize));
                return page;
            }
            throw new Backend.Fail("专题不存在");
        });
        b.route("app/video/videoAndLiveList", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : b.array("videoLive")) {
                if (e.getAsJsonObject().get("menuid").getAsString().equals(req.get("menuid"))) items.add(e.getAsJsonObject());
            }
            items.sort((x, y) -> Long.compare(y.get("createtime").getAsLong(), x.get("createtime").getAsLong()));
            return items;
        });
    }

    public static JsonObject channel(Backend b, String channelid) throws Backend.Fail {
        for (JsonElement e : b.array("channels")) {
            if (e.getAsJsonObject().get("channelid").getAsString().equals(channelid)) return e.getAsJsonObject();
        }
        throw new Backend.Fail("频道不存在");
    }

    /** The ids on a user's list of a menu: their own once they changed it, else the default ones. */
    public static List<String> ids(Backend b, Backend.Req req, String menuid) {
        List<String> ids = new ArrayList<>();
        JsonObject user = b.user(req);
        JsonObject subs = user == null ? null : b.data.getAsJsonObject("channelSubs").getAsJsonObject(req.token);
        if (subs != null && subs.has(menuid)) {
            subs.getAsJsonArray(menuid).forEach(id -> ids.add(id.getAsString()));
            return ids;
        }
        for (JsonElement e : b.array("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("menuid").getAsString().equals(menuid) && c.has("default") && c.get("default").getAsBoolean()) ids.add(c.get("channelid").getAsString());
        }
        return ids;
    }

    /** The answer of getUserChannelList: {"channel": [channels in list order]}. */
    public static JsonObject userChannels(Backend b, Backend.Req req, String menuid) throws Backend.Fail {
        JsonArray list = new JsonArray();
        for (String id : ids(b, req, menuid)) list.add(channel(b, id));
        JsonObject out = new JsonObject();
        out.add("channel", list);
        return out;
    }

    /** Changes need a logged-in user; the shared default list stays as it is. */
    public static List<String> ownList(Backend b, Backend.Req req, JsonObject c) throws Backend.Fail {
        if (b.user(req) == null) throw new Backend.Fail("请先登录");
        return ids(b, req, c.get("menuid").getAsString());
    }

    public static JsonObject save(Backend b, Backend.Req req, JsonObject c, List<String> ids) throws Backend.Fail {
        JsonObject subs = b.data.getAsJsonObject("channelSubs");
        if (!subs.has(req.token)) subs.add(req.token, new JsonObject());
        JsonArray list = new JsonArray();
        ids.forEach(list::add);
        String menuid = c.get("menuid").getAsString();
        subs.getAsJsonObject(req.token).add(menuid, list);
        return userChannels(b, req, menuid);
    }
}
