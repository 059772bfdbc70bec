package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Start-up paths: the configuration, log-in (password and QQ; a QQ profile that no account holds
 * becomes a new account) and the boot pages.
 */
public class StartRoutes {

    public static void register(Backend b) {
        b.route("app/config/getConfig", req -> b.data.get("config"));
        b.route("app/boot/getBootList", req -> b.data.get("boots"));
        b.route("app/user/login", req -> {
            for (JsonElement e : b.array("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("phone").getAsString().equals(req.get("name")) && u.get("password").getAsString().equals(req.get("password"))) return publicUser(u);
            }
            throw new Backend.Fail("用户名或密码错误");
        });
        b.route("app/user/authorizedLogin", req -> {
            JsonObject qq = req.body.getAsJsonObject("qqParams");
            String openid = qq == null ? null : qq.get("openid").getAsString();
            for (JsonElement e : b.array("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("openid") && u.get("openid").getAsString().equals(openid)) return publicUser(u);
            }
            if (openid == null || !qq.has("nickname")) throw new Backend.Fail("该QQ未绑定账号");
            // A QQ that comes with its profile and that no account holds becomes a new account.
            String id = UUID.randomUUID().toString();
            JsonObject u = new JsonObject();
            u.addProperty("userid", "u-" + id);
            u.addProperty("phone", "");
            u.addProperty("password", id);
            u.addProperty("token", "token-" + id);
            u.addProperty("username", qq.get("nickname").getAsString());
            u.add("head_url", qq.get("figureurl"));
            u.add("gender", qq.get("gender"));
            u.addProperty("openid", openid);
            u.addProperty("flag_binding_qq", true);
            u.addProperty("flag_binding_weixin", false);
            b.array("users").add(u);
            return publicUser(u);
        });
    }

    /** The user as the app sees it: everything but the password. */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }
}
