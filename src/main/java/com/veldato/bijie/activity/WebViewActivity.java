/*
 * Displays a web page whose title and address come from the "title" and "url" intent extras, using
 * the hooks of BaseWebViewActivity. initWebView inflates the layout and fills the inherited view
 * fields, and initPageData then chooses offline, empty or loaded content. onCreate also asks for
 * read-storage permission. onDestroy posts reload, comment-refresh and close events so subscribers
 * can react once the page is gone.
 */
package com.veldato.bijie.activity;

import android.Manifest;
import android.os.Bundle;
import com.veldato.bijie.R;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.module.common.Model.Constant;

import app.listeners.WebViewBackClickListener;
import app.listeners.WebViewPermissionGrantedCallback;
import app.listeners.WebViewPermissionDeniedCallback;
import app.core.common.lib.event.WebViewCloseEvent;
import app.core.common.lib.event.CommentsRefreshEvent;
import base.news.lib.common.event.ReloadEvent;
import base.news.lib.common.util.WebViewHelper;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseWebViewActivity {

    public ImageView back;
    public TextView title;
    public String url;

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_web_view);

        title = $(R.id.title);
        back = $(R.id.back);

        loadingView = $(R.id.loading_view);
        rootView = $(R.id.root_layout);
        webView = $(R.id.web_view);
        statefulLayout = $(R.id.stateful_layout);
    }

    @Override
    public void initPageData() {
        // The header background is only applied when configuration has loaded and a frame exists.
        if(Constant.isConfiguration && Constant.frame != null) setHeadBg(Constant.frame.getTop_bg_url(),$(R.id.top_bar));
        title.setText(getIntent().getStringExtra("title"));
        url = getIntent().getStringExtra("url");
        // Without a connection the offline state wins even if a URL is present; a connected page
        // with an empty URL shows the empty state.
        if (mNetConnected) {
            if (TextUtils.isEmpty(url)) showEmpty();
            else {
                showContent();
                webView.loadUrl(url);
            }
        } else showOffLine();
    }

    @Override
    public void initPageListeners() {
        back.setOnClickListener(new WebViewBackClickListener(this));
        new WebViewHelper(this, rootView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, new WebViewPermissionGrantedCallback(this), new WebViewPermissionDeniedCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(new ReloadEvent());
        EventBus.getDefault().post(new CommentsRefreshEvent());
        EventBus.getDefault().post(new WebViewCloseEvent());
    }
}
