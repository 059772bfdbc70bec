package app.home.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.fragment.OutLinkFragment;

/**
 * Web client of an out-link tab: a page that fails to load shows the offline page, and pages with
 * a bad certificate are not loaded.
 */
public class OutLinkWebViewClient extends WebViewClient {
    public final OutLinkFragment fragment;

    public OutLinkWebViewClient(OutLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) fragment.showOffLine();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
