package app.listeners;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.activity.BaseWebViewActivity;

/**
 * Web client of an article's pages: the loading view goes once the page has loaded, and pages
 * with a bad certificate are not loaded.
 */
public class ArticleWebViewClient extends WebViewClient {
    public final BaseWebViewActivity activity;

    public ArticleWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
