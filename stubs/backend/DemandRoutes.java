package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * On-demand video paths: the channels offered and subscribed per user, a channel's videos in
 * pages, a video's detail, its comments and posting one, likes and collections per user. Seed keys:
 * demandChannelTypes, demandSubscriptions, demandVideos, demandFavorites, demandComments. A video's
 * likeNumber counts the other users' likes: the app adds the caller's own.
 */
public class DemandRoutes {

    public static void register(Backend b) {
        b.route("app/onDemand/getUsableChannelList", req -> {
            JsonObject user = b.user(req);
            JsonArray types = b.array("demandChannelTypes").deepCopy();
            for (JsonElement t : types) {
                JsonArray offered = new JsonArray();
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("channel_list")) {
                    if (user == null || !subscribed(b, user, str(c, "channelid"))) offered.add(c);
                }
                t.getAsJsonObject().add("channel_list", offered);
            }
            return types;
        });
        b.route("app/onDemand/getSubscribeChannelList", req -> {
            JsonObject user = b.user(req);
            JsonArray out = new JsonArray();
            for (JsonElement t : b.array("demandChannelTypes")) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("channel_list")) {
                    if (user != null && subscribed(b, user, str(c, "channelid"))) out.add(c);
                }
            }
            return out;
        });
        b.route("app/onDemand/subscribe", req -> {
            JsonObject user = signedIn(b, req);
            String channelid = req.get("channelid");
            if (channel(b, channelid) == null) throw new Backend.Fail("频道不存在");
            if (!subscribed(b, user, channelid)) {
                JsonObject s = new JsonObject();
                s.addProperty("userid", str(user, "userid"));
                s.addProperty("channelid", channelid);
                b.array("demandSubscriptions").add(s);
            }
            return null;
        });
        b.route("app/onDemand/getVideoList", req -> {
            JsonObject user = b.user(req);
            int pageNum = req.getInt("pageNum", 1);
            int pageSize = req.getInt("pageSize", 10);
            JsonArray top = new JsonArray();
            JsonArray normal = new JsonArray();
            for (JsonElement e : b.array("demandVideos")) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "channelid").equals(req.get("channelid"))) continue;
                (v.get("top").getAsBoolean() ? top : normal).add(summary(b, user, v));
            }
            JsonObject result = new JsonObject();
            // Pinned videos head the first page only, so that later pages don't repeat them.
            result.add("topList", pageNum == 1 ? top : new JsonArray());
            result.add("normalList", Backend.page(normal, pageNum, pageSize));
            return result;
        });
        b.route("app/onDemand/getVideoDetail", req -> {
            JsonObject v = video(b, req.get("targetid"));
            JsonObject detail = summary(b, b.user(req), v);
            detail.add("video_url", v.get("video_url"));
            detail.add("content", v.get("content"));
            return detail;
        });
        b.route("app/onDemand/getCommentList", req -> {
            JsonArray top = new JsonArray();
            JsonArray normal = new JsonArray();
            for (JsonElement e : b.array("demandComments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "targetid").equals(req.get("targetid"))) (c.get("top").getAsBoolean() ? top : normal).add(c);
            }
            JsonObject result = new JsonObject();
            result.add("topList", top);
            result.add("normalList", normal);
            return result;
        });
        b.route("app/onDemand/saveComment", req -> {
            JsonObject user = signedIn(b, req);
            video(b, req.get("targetid"));
            String content = req.get("content");
            if (content == null || content.trim().isEmpty()) throw new Backend.Fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("commentid", "dm" + (b.array("demandComments").size() + 1));
            c.addProperty("targetid", req.get("targetid"));
            c.addProperty("userid", str(user, "userid"));
            c.addProperty("username", str(user, "username"));
            c.addProperty("content", content.trim());
            c.addProperty("createtime", System.currentTimeMillis());
            c.addProperty("top", false);
            b.array("demandComments").add(c);
            return c;
        });
        favorite(b, "like", "like", true);
        favorite(b, "cancelLike", "like", false);
        favorite(b, "collect", "collect", true);
        favorite(b, "cancelCollect", "collect", false);
    }

    /** A path that sets (on) or drops a like or a collection of the caller on a target. */
    static void favorite(Backend b, String path, String kind, boolean on) {
        b.route("app/onDemand/" + path, req -> {
            JsonObject user = signedIn(b, req);
            video(b, req.get("targetid"));
            JsonArray all = b.array("demandFavorites");
            JsonObject mine = null;
            for (JsonElement e : all) {
                if (str(e, "userid").equals(str(user, "userid")) && str(e, "kind").equals(kind)
                        && str(e, "type").equals(req.get("type")) && str(e, "targetid").equals(req.get("targetid"))) mine = e.getAsJsonObject();
            }
            if (on && mine == null) {
                mine = new JsonObject();
                mine.addProperty("userid", str(user, "userid"));
                mine.addProperty("kind", kind);
                mine.addProperty("type", req.get("type"));
                mine.addProperty("targetid", req.get("targetid"));
                all.add(mine);
            } else if (!on && mine != null) {
                all.remove(mine);
            }
            return null;
        });
    }

    /** A video as the list shows it, with the caller's like and collection and the others' likes. */
    static JsonObject summary(Backend b, JsonObject user, JsonObject v) {
        String userid = user == null ? "" : str(user, "userid");
        int others = 0;
        boolean liked = false;
        boolean collected = false;
        for (JsonElement e : b.array("demandFavorites")) {
            if (!str(e, "type").equals("2") || !str(e, "targetid").equals(str(v, "videoid"))) continue;
            boolean own = str(e, "userid").equals(userid);
            if (str(e, "kind").equals("like")) {
                if (own) liked = true;
                else others++;
            } else if (own) {
                collected = true;
            }
        }
        JsonObject s = new JsonObject();
        s.add("videoid", v.get("videoid"));
        s.add("title", v.get("title"));
        s.add("imgurl", v.get("imgurl"));
        s.addProperty("likeNumber", others);
        s.addProperty("whetherLike", liked);
        s.addProperty("whetherCollect", collected);
        return s;
    }

    static JsonObject signedIn(Backend b, Backend.Req req) throws Backend.Fail {
        JsonObject user = b.user(req);
        if (user == null) throw new Backend.Fail("请先登录");
        return user;
    }

    static JsonObject video(Backend b, String videoid) throws Backend.Fail {
        for (JsonElement e : b.array("demandVideos")) {
            if (str(e, "videoid").equals(videoid)) return e.getAsJsonObject();
        }
        throw new Backend.Fail("视频不存在");
    }

    static JsonObject channel(Backend b, String channelid) {
        for (JsonElement t : b.array("demandChannelTypes")) {
            for (JsonElement c : t.getAsJsonObject().getAsJsonArray("channel_list")) {
                if (str(c, "channelid").equals(channelid)) return c.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean subscribed(Backend b, JsonObject user, String channelid) {
        for (JsonElement s : b.array("demandSubscriptions")) {
            if (str(s, "userid").equals(str(user, "userid")) && str(s, "channelid").equals(channelid)) return true;
        }
        return false;
    }

    static String str(JsonElement e, String name) {
        JsonElement v = e.getAsJsonObject().get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }
}
