/*
 * WebViewClient that does not navigate in place. Each link load the page triggers opens a new
 * WebViewActivity, started from the chrome client's activity, with the URL passed in the "url"
 * extra.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.activity.BaseWebViewActivity;
import com.veldato.bijie.activity.WebViewActivity;

/**
 * 在新的 WebViewActivity 中打开链接
 */
public class WebViewUrlClient extends WebViewClient {

  public final BaseWebViewActivity.FileChooserChromeClient chromeClient;

  public WebViewUrlClient(BaseWebViewActivity.FileChooserChromeClient chromeClient) {this.chromeClient = chromeClient;}

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Intent i = new Intent(chromeClient.activity, WebViewActivity.class);
    i.putExtra("url", url);
    chromeClient.activity.startActivity(i);
    // Returning true tells the WebView the load was handled, so the current page stays where it
    // is.
    return true;
  }

  /**
   * This request-based overload exists only from Lollipop on. It does the same work using the
   * request URL's string form.
   */
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    Intent i = new Intent(chromeClient.activity, WebViewActivity.class);
    i.putExtra("url", request.getUrl().toString());
    chromeClient.activity.startActivity(i);
    return true;
  }
}
