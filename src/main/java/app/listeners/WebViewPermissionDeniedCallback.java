package app.listeners;

import com.veldato.bijie.activity.WebViewActivity;

/**
 * Runnable tied to the web view screen whose run method does nothing; the held activity is not
 * used.
 */
public class WebViewPermissionDeniedCallback implements Runnable {
    public final WebViewActivity activity;

    public WebViewPermissionDeniedCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
