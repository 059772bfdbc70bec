package app.main.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.veldato.bijie.activity.TimeReBangActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.JsShareModel;
import com.veldato.module.common.Model.OpenBottomEvent;
import com.veldato.module.common.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import app.core.common.lib.event.PhotoNumberEvent;
import app.core.common.lib.event.SessionDataEvent;

/**
 * What the app's web pages may call (DSBridge object, no namespace). Most calls are posted as
 * events to the page's screen: share (JsShareModel), a long press on a picture (OpenBottomEvent),
 * an audio to download (Article), the number of pictures to pick (PhotoNumberEvent) and session
 * data (SessionDataEvent). The hot list can be opened from a page.
 */
public class JsBridge {
    public final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    /** {url, title, description, image} */
    @JavascriptInterface
    public void share(Object args) {
        EventBus.getDefault().post(new Gson().fromJson(String.valueOf(args), JsShareModel.class));
    }

    /** The address of the picture pressed. */
    @JavascriptInterface
    public void longPressImage(Object url) {
        EventBus.getDefault().post(new OpenBottomEvent(String.valueOf(url)));
    }

    /** The audio article, as the server sends it. */
    @JavascriptInterface
    public void downloadAudio(Object args) {
        EventBus.getDefault().post(new Gson().fromJson(String.valueOf(args), Article.class));
    }

    @JavascriptInterface
    public void setPhotoNumber(Object number) {
        EventBus.getDefault().post(new PhotoNumberEvent(Integer.parseInt(String.valueOf(number))));
    }

    @JavascriptInterface
    public void setSessionData(Object content) {
        EventBus.getDefault().post(new SessionDataEvent(String.valueOf(content)));
    }

    /** Opens the log-in screen; the page hears of the log-in through nativeLoginFinished. */
    @JavascriptInterface
    public void login(Object args) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), 100);
    }

    @JavascriptInterface
    public void openHotList(Object args) {
        activity.startActivity(new Intent(activity, TimeReBangActivity.class));
    }
}
