package app.main.common.base.api;

import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.RequestUtils;
import com.veldato.module.common.net.listener.DisposeDataListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Likes and collections of a target (type "2": an on-demand video) for the signed-in user. The
 * backend keeps them per user; the states it confirmed in this session are cached here, so that
 * every screen showing the same target agrees until the next sign-out clears them.
 */
public class DemandFavoriteApi {
    private static final Map<String, Boolean> likes = new HashMap<>();
    private static final Map<String, Boolean> collects = new HashMap<>();

    public static void like(String type, String id) {
        send("like", likes, type, id, true);
    }

    public static void cancelLike(String type, String id) {
        send("cancelLike", likes, type, id, false);
    }

    public static void collect(String type, String id) {
        send("collect", collects, type, id, true);
    }

    public static void cancelCollect(String type, String id) {
        send("cancelCollect", collects, type, id, false);
    }

    /** The confirmed like state of a target, or the given one when none is cached. */
    public static boolean isLiked(String type, String id, boolean fallback) {
        Boolean state = likes.get(type + ":" + id);
        return state == null ? fallback : state;
    }

    public static boolean isCollected(String type, String id, boolean fallback) {
        Boolean state = collects.get(type + ":" + id);
        return state == null ? fallback : state;
    }

    public static void clear() {
        likes.clear();
        collects.clear();
    }

    private static void send(String action, Map<String, Boolean> cache, String type, String id, boolean state) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("targetid", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(Constant.URL + "app/onDemand/" + action, params, new DisposeDataListener() {
            @Override
            public void onSuccess(String responseObj) {
                cache.put(type + ":" + id, state);
            }

            @Override
            public void onFailure(String reasonObj) {
            }
        });
    }
}
