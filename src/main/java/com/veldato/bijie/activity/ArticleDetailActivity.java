package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.veldato.bijie.R;
import com.veldato.bijie.widget.ComonEditLayout;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.event.ActionEvent;
import com.veldato.module.common.net.RequestUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.ArticleBackClickListener;
import app.listeners.ArticleDetailCallback;
import app.listeners.SslErrorCancelWebViewClient;

/**
 * An article (the extra "article" holds its id) shown as its web page, with the bottom bar for
 * comments, like, collect and share; the comment button opens the article's comments. With the
 * extra "preview" the article is being previewed, and a taken-down one shows the empty page.
 */
public class ArticleDetailActivity extends BaseWebViewActivity {
    public String articleid;
    public boolean previewMode;
    public Article article;
    public ImageView back;
    public ComonEditLayout commentLayout;

    public static boolean isPreviewMode(ArticleDetailActivity activity) {
        return activity.previewMode;
    }

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_article_detail);
        setTitlelayoutVisible(false);
        back = $(R.id.back);
        rootView = $(R.id.root_layout);
        webView = $(R.id.web_view);
        loadingView = $(R.id.loading_view);
        statefulLayout = $(R.id.stateful_layout);
        commentLayout = $(R.id.comment_layout);
        commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void initPageData() {
        articleid = getIntent().getStringExtra("article");
        previewMode = getIntent().getBooleanExtra("preview", false);
        if (mNetConnected) loadArticle();
        else showOffLine();
    }

    @Override
    public void initPageListeners() {
        back.setOnClickListener(new ArticleBackClickListener(this));
        commentLayout.commentButton.setOnClickListener(v -> openComments());
    }

    public void loadArticle() {
        JSONObject params = new JSONObject();
        try {
            params.put("articleid", articleid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.newsArticleDetails, params, new ArticleDetailCallback(this));
    }

    /** The offline page; a tap on it asks for the article again. */
    @Override
    public void showOffLine() {
        statefulLayout.showOffline(R.string.network_error, R.mipmap.ic_offline, v -> {
            showContent();
            loadArticle();
        });
    }

    /** Sets up the bottom bar from the article, then loads its page. */
    public void showArticle(Article article) {
        commentLayout.bind(article, "1", article.getArticleid());
        webView.setWebViewClient(new SslErrorCancelWebViewClient(this));
        webView.loadUrl(article.getArticle_url());
    }

    /** Opens the article's comment page. */
    public void openComments() {
        if (article == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", article);
        startActivity(new Intent(this, NewsCommentsActivity.class).putExtra("bundle", bundle));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ActionEvent event) {
        commentLayout.onAction(event.getAction());
    }
}
