package com.veldato.module.common.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldato.bijie.R;
import com.veldato.module.common.base.BaseActivity;

/**
 * Shows a policy page: the intent's "url" in a web view under the title "title".
 */
public class UserProtocolWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_protocol);
    }

    @Override
    public void initData() {
        titleView.setText(getIntent().getStringExtra("title"));
        WebView webView = $(R.id.protocol_web);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
