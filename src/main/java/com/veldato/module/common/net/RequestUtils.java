/*
 * Sends GET and POST calls through one shared OkHttp client. GET parameters become query
 * parameters, and POST parameters become a JSON body. send enqueues the call, parses the reply as
 * an envelope with status, result and errormsg, and posts the matching listener call to
 * mainHandler, so listeners run on the main thread.
 */
package com.veldato.module.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.veldato.module.common.net.request.RequestParams;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests to the backend with the app key and the user's token, unwraps the server's
 * envelope and reports to the listener on the main thread.
 */
public class RequestUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * OkHttp calls back on its own worker threads, so each result is posted to this main-looper
     * handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The client that every request of the app goes through; it adds appKey and token. */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("appKey", Constant.appKey)
                    .header("token", Constant.usertoken == null ? "" : Constant.usertoken)
                    .build()))
            .build();

    public static void getRequest(String url, RequestParams params, DisposeDataListener listener) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and nothing is sent in
        // that case.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                // Keys and values are encoded and keep insertion order, because urlParams is a
                // LinkedHashMap. For example, a=1 then b="x y" yields ?a=1&b=x%20y.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), listener);
    }

    public static void postRequest(String url, RequestParams params, DisposeDataListener listener) {
        // Every value arrives as a JSON string. For example, put("pageNo", "1") sends
        // {"pageNo":"1"}, not a number.
        JSONObject body = new JSONObject(params == null ? new java.util.HashMap<>() : params.urlParams);
        postRequest(url, body, listener);
    }

    public static void postRequest(String url, JSONObject params, DisposeDataListener listener) {
        // Null params send the empty object {}.
        String json = params == null ? "{}" : params.toString();
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), listener);
    }

    public static void send(Request request, DisposeDataListener listener) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // e.getMessage() may be null, and the listener receives it unchanged.
                mainHandler.post(() -> listener.onFailure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                String text = response.body().string();
                JsonObject envelope;
                try {
                    // A body that is not a JSON object, such as an HTML error page or an empty
                    // body, fails here and reports only the HTTP code, for example "HTTP 502".
                    envelope = new JsonParser().parse(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    mainHandler.post(() -> listener.onFailure("HTTP " + response.code()));
                    return;
                }
                // A missing status counts as failure.
                if (envelope.has("status") && envelope.get("status").getAsBoolean()) {
                    JsonElement result = envelope.get("result");
                    // For example, result {"a":1} gives {"a":1} as text, "abc" gives abc, 5 gives
                    // "5", and a missing or null result gives "".
                    String value = result == null || result.isJsonNull() ? ""
                            : result.isJsonPrimitive() ? result.getAsString() : new Gson().toJson(result);
                    mainHandler.post(() -> listener.onSuccess(value));
                } else {
                    JsonElement message = envelope.get("errormsg");
                    // A missing or null errormsg gives "", and LoginActivity then shows its own
                    // default text.
                    String value = message == null || message.isJsonNull() ? "" : message.getAsString();
                    mainHandler.post(() -> listener.onFailure(value));
                }
            }
        });
    }
}
