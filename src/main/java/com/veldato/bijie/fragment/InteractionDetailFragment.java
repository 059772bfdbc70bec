/*
 * Shows the page at the "url" argument in a WebView created in code. JavaScript and DOM storage
 * are enabled, and an InteractionDetailWebClient built with this fragment is set as the page's
 * client.
 */
package com.veldato.bijie.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.veldato.module.common.base.BaseFragment;

import app.home.handler.InteractionDetailWebClient;

/**
 * One interaction page: the web page at the "url" argument.
 */
public class InteractionDetailFragment extends BaseFragment {
    public WebView webView;

    public static InteractionDetailFragment newInstance(String url) {
        InteractionDetailFragment fragment = new InteractionDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        webView = new WebView(getActivity());
        return webView;
    }

    @Override
    public void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The client is set before loadUrl so it also sees the first load.
        webView.setWebViewClient(new InteractionDetailWebClient(this));
        webView.loadUrl(getArguments().getString("url"));
    }
}
