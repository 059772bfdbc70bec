package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stand-in for DSBridge (not served by the registry): a WebView that calls the page's JavaScript handlers (global
 * functions, window[name]) and shows native objects to the page as window[namespace], or window._dsbridge without
 * a namespace, with their @JavascriptInterface methods. Calls are made on the main thread.
 */
public class DWebView extends WebView {

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void addJavascriptObject(Object object, String namespace) {
        addJavascriptInterface(object, namespace == null || namespace.isEmpty() ? "_dsbridge" : namespace);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * Calls window[method](args...) if the page has it; the handler gets the value returned (a String, Boolean,
     * Number, JSONObject or JSONArray; null for null or undefined).
     */
    @SuppressWarnings("unchecked")
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONArray list = new JSONArray();
        for (int i = 0; args != null && i < args.length; i++) {
            list.put(args[i] == null ? JSONObject.NULL : args[i]);
        }
        evaluateJavascript("(function(){var f=window[" + JSONObject.quote(method) + "];"
                        + "return typeof f=='function'?f.apply(null," + list + "):undefined})()",
                handler == null ? null : json -> handler.onValue((T) parse(json)));
    }

    /** Same as callHandler(method, args). */
    public void callJs(String method, Object[] args) {
        callHandler(method, args);
    }

    /** Asks the page whether it has the handler. */
    public void hasJavascriptMethod(String handlerName, io.reactivex.functions.Consumer<Boolean> existCallback) {
        evaluateJavascript("typeof window[" + JSONObject.quote(handlerName) + "]=='function'", json -> {
            try {
                existCallback.accept(Boolean.TRUE.equals(parse(json)));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static Object parse(String json) {
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value;
        } catch (JSONException e) {
            return null;
        }
    }
}
