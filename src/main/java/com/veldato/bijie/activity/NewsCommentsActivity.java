/*
 * Shows an article's comment page in a web view, with a bottom bar for like, comment, share and
 * collect. initPageData reads the Article passed in the intent. bindArticle copies that article's
 * counts, permission flags, share data and liked/collected state into the ComonEditLayout, then
 * loads the article's comment_url. Manage keeps the same bar in step when an ActionEvent arrives
 * on the main thread. The like count and icon states set in bindArticle are the starting point
 * that Manage changes.
 */
package com.veldato.bijie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.listeners.ArticleWebViewClient;

import com.veldato.module.common.event.ActionEvent;
import com.veldato.bijie.R;
import com.veldato.bijie.widget.ComonEditLayout;
import com.veldato.module.common.Model.Article;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsCommentsActivity extends BaseWebViewActivity {

    public ImageView ivBack;
    public RelativeLayout containerLayout;
    public ComonEditLayout commentLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base class's own setup already sees it.
        showStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_news_comments);
        setTitlelayoutVisible(false);
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        webView = $(R.id.dWebView);
        statefulLayout = $(R.id.statefullayout);
        containerLayout = $(R.id.container2);
        loadingView = $(R.id.lv_loading);
        ivBack = $(R.id.iv_back);
        commentLayout = $(R.id.comment_layout);
        // bringToFront draws the bar above its siblings such as the web view. It stays GONE until
        // bindArticle decides which controls the article allows.
        commentLayout.bringToFront();
        commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void initPageData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // Expects a Bundle under "bundle" that holds a Serializable Article under "model". A
        // missing bundle makes this line throw, because getBundleExtra returns null.
        Article article = (Article) bundle.getSerializable("model");
        bindArticle(article);
        // The article is bound whether or not the network is up. Only the state shown afterwards
        // depends on mNetConnected.
        if (mNetConnected) {
            showContent();
        } else {
            showOffLine();
        }
    }

    public void bindArticle(Article article) {
        // With a null article the method returns early, so the bar stays hidden and the web view
        // loads nothing.
        if (article == null) return;
        // likeNumber is kept as a number so Manage can add or subtract one from it later.
        commentLayout.likeNumber = article.getLikeNumber();
        commentLayout.likeCount.setText("" + article.getLikeNumber());
        commentLayout.commentCount.setText("" + article.getCommentNumber());

        // The whole bar is hidden only when all four flags are false. Otherwise each control
        // follows its own flag: allow_like true with the rest false shows just the like group.
        if (!article.isAllow_collect() && !article.isAllow_comment() && !article.isAllow_like() && !article.isAllow_share()) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            if (article.isAllow_like()) {
                commentLayout.likeLayout.setVisibility(View.VISIBLE);
            } else {
                commentLayout.likeLayout.setVisibility(View.GONE);
            }
            if (article.isAllow_comment()) {
                commentLayout.commentButton.setVisibility(View.VISIBLE);
                commentLayout.comment_txt.setVisibility(View.VISIBLE);
            } else {
                commentLayout.commentButton.setVisibility(View.GONE);
                commentLayout.comment_txt.setVisibility(View.GONE);
            }
            if (article.isAllow_share()) {
                commentLayout.share.setVisibility(View.VISIBLE);
            } else {
                commentLayout.share.setVisibility(View.GONE);
            }
            if (article.isAllow_collect()) {
                commentLayout.collection.setVisibility(View.VISIBLE);
            } else {
                commentLayout.collection.setVisibility(View.GONE);
            }
        }
        commentLayout.setType("1");
        //分享地址
        if (TextUtils.isEmpty(article.getShare_url())) {
            // Falls back to article_url when share_url is null or empty.
            commentLayout.url = article.getArticle_url();
        } else {
            commentLayout.url = article.getShare_url();
        }
        commentLayout.shareTitle = article.getTitle();
        commentLayout.shareContent = article.getContent();

        String cover_photo = article.getCover_photo();
        if (!TextUtils.isEmpty(cover_photo)) {
            // cover_photo may list several images separated by '|', and only the first is shared:
            // "a.jpg|b.jpg" shares "a.jpg". A value of only separators, such as "|", splits to
            // length 0 and sets null. An empty cover_photo leaves shareImage unchanged.
            String[] split = cover_photo.split("\\|");
            if (split.length == 0) {
                commentLayout.shareImage = null;
            } else {
                commentLayout.shareImage = split[0];
            }
        }
        commentLayout.setTargetid(article.getArticleid());
        // The icons and flags start from the server's liked/collected state, and Manage toggles
        // them from there.
        if (article.isWhetherCollect()) {
            commentLayout.collected = true;
            commentLayout.collection.setImageResource(R.drawable.isupcollect);
        } else {
            commentLayout.collected = false;
            commentLayout.collection.setImageResource(R.drawable.upcollect);
        }
        if (article.isWhetherLike()) {
            commentLayout.isLike = true;
            commentLayout.likeIcon.setImageResource(R.drawable.isuplike);
        } else {
            commentLayout.isLike = false;
            commentLayout.likeIcon.setImageResource(R.drawable.uplike);
        }
        // The client gets this activity. The page loaded is comment_url, not article_url.
        webView.setWebViewClient(new ArticleWebViewClient(this));
        webView.loadUrl(article.getComment_url());
    }

    @Override
    public void initPageListeners() {
        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Manage(ActionEvent event) {
        // Actions are compared after lowercasing, so "Like" and "LIKE" match too. like/unlike move
        // likeNumber by one (12 becomes 13 on "like"). collect/uncollect change only the icon and
        // flag. Any other action is ignored.
        if ("like".equals(event.getAction().toLowerCase())) {
            commentLayout.likeIcon.setImageResource(R.drawable.isuplike);
            commentLayout.isLike = true;
            commentLayout.likeNumber++;
            commentLayout.likeCount.setText("" + commentLayout.likeNumber);
        } else if ("unlike".equals(event.getAction().toLowerCase())) {
            commentLayout.likeIcon.setImageResource(R.drawable.uplike);
            commentLayout.isLike = false;
            commentLayout.likeNumber--;
            commentLayout.likeCount.setText("" + commentLayout.likeNumber);
        } else if ("collect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.drawable.isupcollect);
            commentLayout.collected = true;
        } else if ("uncollect".equals(event.getAction().toLowerCase())) {
            commentLayout.collection.setImageResource(R.drawable.upcollect);
            commentLayout.collected = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
