/*
 * Shows a titled web page for a service entry, using the shared web view screen. It binds its own
 * layout and fills the inherited state-layout, web view and loading fields, then asks for camera
 * permission with request code 1 when created. The title and address come from the "title" and
 * "url" extras. With no network it shows the offline state, with an empty address it shows the
 * empty state, and otherwise it loads the address.
 */
package com.veldato.bijie.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldato.bijie.R;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.views.StatefulLayout;
import com.mingle.widget.LoadingView;

import app.listeners.ConveniceServiceBackClickListener;
import app.listeners.PermissionDeniedCallback;
import app.listeners.PermissionGrantedCallback;

import wendu.dsbridge.DWebView;

public class ConveniceServiceDetailActivity extends BaseWebViewActivity {

    public TextView title;
    public ImageView back;
    public String url;

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_service_detail);
        title = (TextView) $(R.id.title);
        back = (ImageView) $(R.id.back);
        // These three are inherited fields, filled here from this screen's own layout.
        statefulLayout = (StatefulLayout) $(R.id.statefulLayout);
        webView = (DWebView) $(R.id.webView);
        loadingView = (LoadingView) $(R.id.loadingView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermission(1, Manifest.permission.CAMERA, new PermissionGrantedCallback(this), new PermissionDeniedCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initPageData() {
        title.setText(getIntent().getStringExtra("title"));      //设置页面标题title
        url = getIntent().getStringExtra("url");
        if (mNetConnected) {
            if (TextUtils.isEmpty(url)) {
                showEmpty();
            } else {
                webView.loadUrl(url);
                // The configured header background is applied only when a page is actually loaded.
                if (Constant.isConfiguration && Constant.config != null) {
                    setHeadBg(Constant.frame.getTop_bg_url(), (RelativeLayout) $(R.id.layout_title));
                }
            }
        } else {
            showOffLine();
        }
    }

    @Override
    public void initPageListeners() {//注册监听
        back.setOnClickListener(new ConveniceServiceBackClickListener(this));
    }
}
