package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Home page paths: a channel's home data in pages, and the article search. Seed:
 * "homeArticles" [article with its "channelid", "top" or "weight" flag] and "homeExtras"
 * {channelid: {banner_list, special_list}}.
 */
public class HomeRoutes {

    public static void register(Backend b) {
        b.route("app/HomePage/appHomeData", req -> {
            String channelid = req.get("channelid");
            int pageNum = req.getInt("pageNum", 1), pageSize = req.getInt("pageSize", 10);
            JsonArray top = new JsonArray(), weight = new JsonArray(), rest = new JsonArray();
            for (JsonElement e : b.array("homeArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("channelid").getAsString().equals(channelid)) continue;
                (flag(a, "top") ? top : flag(a, "weight") ? weight : rest).add(a);
            }
            JsonObject result = new JsonObject();
            JsonObject extras = b.data.getAsJsonObject("homeExtras").getAsJsonObject(channelid);
            boolean first = pageNum == 1;
            result.add("banner_list", first && extras != null && extras.has("banner_list") ? extras.get("banner_list") : new JsonArray());
            result.add("special_list", first && extras != null && extras.has("special_list") ? extras.get("special_list") : new JsonArray());
            result.add("top_list", first ? top : new JsonArray());
            result.add("weight_list", first ? weight : new JsonArray());
            result.add("article_list", Backend.page(rest, pageNum, pageSize));
            result.addProperty("hasMore", !Backend.lastPage(rest, pageNum, pageSize));
            return result;
        });
        b.route("app/search/searchArticle", req -> {
            String keyword = req.get("keyword") == null ? "" : req.get("keyword").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : b.array("homeArticles")) {
                JsonObject a = e.getAsJsonObject();
                if (!keyword.isEmpty() && a.get("title").getAsString().contains(keyword)) found.add(a);
            }
            return Backend.page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 20));
        });
    }

    public static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }
}
