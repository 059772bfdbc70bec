package com.veldato.bijie.activity;

/**
 * Web page of a headline entry (the extra "url"), shown like any page of WebViewActivity.
 */
public class HeadLineWebViewActivity extends WebViewActivity {
}
