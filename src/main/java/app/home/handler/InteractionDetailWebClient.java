/*
 * WebViewClient for InteractionDetailFragment's web view that cancels any load reporting an SSL
 * error and keeps all other default WebViewClient behaviour.
 */
package app.home.handler;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.fragment.InteractionDetailFragment;

    public class InteractionDetailWebClient extends WebViewClient{
        public final InteractionDetailFragment fragment;

        /**
         * The SslError is not inspected, so every certificate problem is handled the same way.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate fails validation
            handler.cancel();
        }

        public InteractionDetailWebClient(InteractionDetailFragment fragment) {
            super();
            this.fragment = fragment;
        }
    }
