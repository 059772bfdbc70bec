/*
 * Runnable that loads the captured URL into the captured WebView when run, so a page load can be
 * deferred by posting it.
 */
package app.listeners;

import android.webkit.WebView;

import com.veldato.bijie.activity.BaseWebViewActivity;

/**
 * 在 WebView 中加载链接
 */
public class WebViewLoadRunnable implements Runnable {
  public final BaseWebViewActivity.ActivityWebViewClient client;
  public final WebView view;
  public final String url;

  public WebViewLoadRunnable(BaseWebViewActivity.ActivityWebViewClient client, WebView view, String url) {
    this.client = client;
    this.view = view;
    this.url = url;
  }

  @Override
  public void run() {
    view.loadUrl(url);
  }
}
