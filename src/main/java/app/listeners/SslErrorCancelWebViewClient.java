/*
 * WebViewClient for the article screen that answers every SSL error by cancelling the request, so
 * the page with the certificate problem is not loaded.
 */
package app.listeners;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.activity.ArticleDetailActivity;

/**
 * 遇到 SSL 错误时取消加载。
 */
public class SslErrorCancelWebViewClient extends WebViewClient {
    private final ArticleDetailActivity activity;

    public SslErrorCancelWebViewClient(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
