package app.listeners;

import com.veldato.bijie.activity.WebViewActivity;

public class WebViewEmptyRunnable implements Runnable {
    public final WebViewActivity activity;

    public WebViewEmptyRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing; only the activity reference is kept.
     */
    @Override
    public void run() {
    }
}
