/*
 * WebViewClient for OutLinkChannelFragment that cancels any load reporting an SSL error and hands
 * resource errors straight to the default WebViewClient handling.
 */
package app.home.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.fragment.OutLinkChannelFragment;

    public class OutLinkWebClient extends WebViewClient {

        public final OutLinkChannelFragment fragment;

        /**
         * Only the superclass handler runs, so no error state reaches the fragment from here.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        /**
         * The SslError is not examined, so each certificate failure ends the load the same way.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }

        public OutLinkWebClient(OutLinkChannelFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }
