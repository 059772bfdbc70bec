package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Convenience services with weather and air quality, and the Mine area: profile, password,
 * account binding and cancelling, push setting, the Mine advertisement, my collections, comments
 * and joined activities.
 */
public class MineServiceRoutes {

    public static void register(Backend b) {
        b.route("app/service/getServiceList", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("conveniceServices")) {
                if (req.get("menuid") == null || req.get("menuid").equals(e.getAsJsonObject().get("menuid").getAsString())) out.add(e);
            }
            return out;
        });
        b.server.createContext("/app/weather/", ex -> weather(b, ex));
        b.route("app/advertise/getEmbeddedAdv", req -> {
            for (JsonElement e : b.array("embeddedAdvs")) {
                if (e.getAsJsonObject().get("position").getAsString().equals(req.get("position"))) return e;
            }
            return new JsonObject();
        });
        b.route("app/user/updateUserInfo", req -> {
            JsonObject u = loggedIn(b, req);
            u.addProperty("username", req.get("username"));
            u.addProperty("signature", req.get("signature"));
            return StartRoutes.publicUser(u);
        });
        b.route("app/user/changeUserPwd", req -> {
            JsonObject u = loggedIn(b, req);
            if (!u.get("password").getAsString().equals(req.get("pwd"))) throw new Backend.Fail("原密码错误");
            u.addProperty("password", req.get("newpwd"));
            return "修改成功";
        });
        b.route("app/user/cancelAccount", req -> {
            b.array("users").remove(loggedIn(b, req));
            return null;
        });
        b.route("app/user/authorizedLoginBindPhoneNoCode", req -> bind(b, req));
        b.route("app/PushJiguangConfig/saveInfo", req -> {
            if (!b.data.has("pushConfigs")) b.data.add("pushConfigs", new JsonObject());
            JsonObject config = new JsonObject();
            config.addProperty("flagPush", Boolean.parseBoolean(req.get("flagPush")));
            config.addProperty("appType", req.get("appType"));
            JsonObject u = b.user(req);
            if (u != null) config.add("userid", u.get("userid"));
            b.data.getAsJsonObject("pushConfigs").add(req.get("registrationId"), config);
            return config;
        });
        b.route("app/collect/getMyCollectList", req -> mine(b, req, "collects"));
        b.route("app/comment/getMyCommentList", req -> mine(b, req, "comments"));
        b.route("app/activity/getMyActivityList", req -> {
            JsonElement userid = loggedIn(b, req).get("userid");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.array("joinActivities")) {
                if (e.getAsJsonObject().getAsJsonArray("members").contains(userid)) out.add(e);
            }
            return out;
        });
    }

    public static JsonObject loggedIn(Backend b, Backend.Req req) throws Backend.Fail {
        JsonObject u = b.user(req);
        if (u == null) throw new Backend.Fail("请先登录");
        return u;
    }

    /**
     * Binds a QQ or WeChat openid to the account of the phone; an openid bound elsewhere moves here.
     * Answers the account's two bind flags.
     */
    public static JsonObject bind(Backend b, Backend.Req req) throws Backend.Fail {
        String key = "qq".equals(req.get("loginType")) ? "openid" : "weixin_openid";
        String flag = "openid".equals(key) ? "flag_binding_qq" : "flag_binding_weixin";
        JsonObject target = null;
        for (JsonElement e : b.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has(key) && u.get(key).getAsString().equals(req.get("openid"))) {
                u.remove(key);
                u.addProperty(flag, false);
            }
            if (u.get("phone").getAsString().equals(req.get("phone"))) target = u;
        }
        if (target == null || req.get("openid") == null) throw new Backend.Fail("账号不存在");
        target.addProperty(key, req.get("openid"));
        target.addProperty(flag, true);
        JsonObject flags = new JsonObject();
        flags.addProperty("flag_binding_weixin", target.has("flag_binding_weixin") && target.get("flag_binding_weixin").getAsBoolean());
        flags.addProperty("flag_binding_qq", target.has("flag_binding_qq") && target.get("flag_binding_qq").getAsBoolean());
        return flags;
    }

    /**
     * Page pageNum of the caller's records of key (collects or comments, as the reading paths keep
     * them), newest first, each with the articleid, title, source and content_type of the article
     * it is about, as the article page finds it (a live's comments are about the article of that
     * liveid): {list}.
     */
    public static JsonObject mine(Backend b, Backend.Req req, String key) throws Backend.Fail {
        JsonElement userid = loggedIn(b, req).get("userid");
        JsonArray own = new JsonArray();
        JsonArray all = b.array(key);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            if (!userid.equals(item.get("userid"))) continue;
            JsonObject a = null;
            if ("3".equals(item.get("type").getAsString())) {
                for (JsonElement e : b.array("articles")) {
                    if (item.get("targetid").equals(e.getAsJsonObject().get("liveid"))) a = e.getAsJsonObject();
                }
            } else {
                a = ReadingRoutes.article(b, item.get("targetid").getAsString());
            }
            for (String field : new String[]{"articleid", "title", "source", "content_type"}) {
                if (a != null && a.has(field)) item.add(field, a.get(field));
            }
            own.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("list", Backend.page(own, req.getInt("pageNum", 1), req.getInt("pageSize", 10)));
        return page;
    }

    /**
     * The weather service, which answers its own plain shape {code, msg, data} rather than the
     * app's envelope: /app/weather/{condition|forecast|aqi}?cityId= gives that part of the city's
     * weather as data.{part}; code 1 when the city or the part is unknown.
     */
    public static void weather(Backend b, HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        Backend.parseQuery(ex.getRequestURI().getRawQuery(), query);
        String part = ex.getRequestURI().getPath().substring("/app/weather/".length());
        JsonObject answer = new JsonObject();
        synchronized (b) {
            JsonElement city = b.data.getAsJsonObject("weather").get(String.valueOf(query.get("cityId")));
            JsonElement value = city == null ? null : city.getAsJsonObject().get(part);
            answer.addProperty("code", value == null ? 1 : 0);
            if (value == null) {
                answer.addProperty("msg", "无此城市的天气");
            } else {
                JsonObject data = new JsonObject();
                data.add(part, value);
                answer.add("data", data);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
