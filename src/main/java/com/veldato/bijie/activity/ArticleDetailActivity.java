package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.listeners.IgnoreSslWebViewClient;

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
        commentLayout.commentView.setOnClickListener(v -> openComments());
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

    /** Sets up the bottom bar from the article's flags and counts, then loads its page. */
    public void showArticle(Article article) {
        ComonEditLayout bar = commentLayout;
        bar.setVisibility(article.isAllow_like() || article.isAllow_comment() || article.isAllow_share() || article.isAllow_collect() ? View.VISIBLE : View.GONE);
        bar.likeView.setVisibility(article.isAllow_like() ? View.VISIBLE : View.GONE);
        bar.commentView.setVisibility(article.isAllow_comment() ? View.VISIBLE : View.GONE);
        bar.comment_txt.setVisibility(article.isAllow_comment() ? View.VISIBLE : View.GONE);
        bar.share.setVisibility(article.isAllow_share() ? View.VISIBLE : View.GONE);
        bar.collection.setVisibility(article.isAllow_collect() ? View.VISIBLE : View.GONE);
        bar.likeNumber = article.getLikeNumber();
        bar.tvLikeNumber.setText(String.valueOf(article.getLikeNumber()));
        bar.tvCommentNumber.setText(String.valueOf(article.getCommentNumber()));
        bar.setType("1");
        bar.setTargetid(article.getArticleid());
        bar.url = TextUtils.isEmpty(article.getShare_url()) ? article.getArticle_url() : article.getShare_url();
        bar.shareTitle = article.getTitle();
        bar.shareContent = article.getContent();
        if (!TextUtils.isEmpty(article.getCover_photo())) bar.shareImage = article.getCover_photo().split("\\|")[0];
        bar.isCollection = article.isWhetherCollect();
        bar.collection.setImageResource(article.isWhetherCollect() ? R.drawable.isupcollect : R.drawable.upcollect);
        bar.isLike = article.isWhetherLike();
        bar.ivLike.setImageResource(article.isWhetherLike() ? R.drawable.isuplike : R.drawable.uplike);
        webView.setWebViewClient(new IgnoreSslWebViewClient(this));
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
        String action = event.getAction().toLowerCase();
        if ("like".equals(action) || "unlike".equals(action)) {
            commentLayout.isLike = "like".equals(action);
            commentLayout.likeNumber += commentLayout.isLike ? 1 : -1;
            commentLayout.ivLike.setImageResource(commentLayout.isLike ? R.drawable.isuplike : R.drawable.uplike);
            commentLayout.tvLikeNumber.setText(String.valueOf(commentLayout.likeNumber));
        } else if ("collect".equals(action) || "uncollect".equals(action)) {
            commentLayout.isCollection = "collect".equals(action);
            commentLayout.collection.setImageResource(commentLayout.isCollection ? R.drawable.isupcollect : R.drawable.upcollect);
        }
    }
}
