/*
 * Click handler that finishes the WebViewActivity it holds, closing the web page screen when
 * tapped.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.WebViewActivity;

public class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
