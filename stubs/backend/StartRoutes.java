package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Start-up paths: the configuration, log-in (password and QQ) and the boot pages.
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
            throw new Backend.Fail("该QQ未绑定账号");
        });
    }

    /** The user as the app sees it: everything but the password. */
    public static JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        return copy;
    }
}
