/*
 * Shows an article opened from an outside link in a web view, with a share icon in the header. The
 * id comes from the "article" intent extra and is posted to the detail endpoint. onClick builds
 * the share data from the article field when the share icon is tapped. Nothing in this class
 * assigns that field, so it must be set from outside before the first share tap. initView(Article)
 * runs its body inside try/finally, so TrackAspect.afterInitView gets the static join point even
 * if tracking or loading throws.
 */
package com.veldato.bijie.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.OutLinkDetailCallback;

import com.app.common.core.track.ArticleTracker;
import com.app.common.core.track.TrackAspect;
import com.veldato.bijie.R;
import com.veldato.bijie.widget.ShareView;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.Model.Constant;
import com.veldato.module.common.Model.RequestUrl;
import com.veldato.module.common.net.RequestUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an external-link article. The detail is requested by id, and OutLinkDetailCallback gets
 * this activity. initView(Article) then loads article_url and records a tracking event.
 */
public class OutLinkDetailActivity extends BaseWebViewActivity implements View.OnClickListener {
    // Static join point of initView(Article) for the tracking aspect.
    public static JoinPoint.StaticPart INIT_VIEW_JOIN_POINT = null;

    public TextView title;
    public ImageView back;
    public ImageView ivShare;
    public FrameLayout containerLayout;

    public String articleid;

    /**
     * Read by onClick to build share data. Assigned only from outside this class.
     */
    public Article article;
    public String url;
    public String articleTitle;
    public String content;
    public String coverImage;

    static {
        // Fills INIT_VIEW_JOIN_POINT when the class loads, before any initView(Article) call.
        initJoinPoints();
    }

    /**
     * Describes initView(Article) for the AspectJ runtime: its declaring class, parameter type and
     * name, and void return. The result is stored for makeJP to use in initView.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("OutLinkDetailActivity.java", OutLinkDetailActivity.class);
        INIT_VIEW_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "initView", "com.veldato.bijie.activity.OutLinkDetailActivity",
                        "com.veldato.module.common.Model.Article", "article", "", "void"), 92);
    }

    /**
     * Exposes the inherited mNetConnected flag to code outside this class.
     */
    public static boolean isNetConnected(OutLinkDetailActivity activity) {
        return activity.mNetConnected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWebView() {
        setContentView(R.layout.activity_outlink_detail);
        title=  $(R.id.title);
        back = $(R.id.back);
        ivShare = $(R.id.right_icon);
        ivShare.setImageResource(R.drawable.ic_share);
        ivShare.setVisibility(View.VISIBLE);
        // Tints the share icon with the page_bg color.
        ivShare.setColorFilter(ContextCompat.getColor(this,R.color.page_bg));

        webView = $(R.id.dWebView);
        containerLayout = $(R.id.container2);
        statefulLayout = $(R.id.statefullayout);

        loadingView =$(R.id.lv_loading);
        // A single ShareView is created here and reused for every share tap.
        shareView = new ShareView(this);
    }

    @Override
    public void initPageData() {
        // This extra holds the article id as a string, not an Article object.
        articleid = getIntent().getStringExtra("article");
        // The header background is set from the configured top image only when a configuration has
        // been loaded.
        if(Constant.isConfiguration && Constant.config != null){
            setHeadBg(Constant.frame.getTop_bg_url(),(RelativeLayout)$(R.id.rl_head));
        }
        requestArticleDetail(articleid);
    }

    @Override
    public void initPageListeners() {
        back.setOnClickListener(this);
        ivShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this.back) {
            finish();
        } else if (v == ivShare) {
            // The share link falls back to article_url when share_url is null or empty.
            if (TextUtils.isEmpty(article.getShare_url())) {
                url = article.getArticle_url();
            } else {
                url = article.getShare_url();
            }
            articleTitle = article.getTitle();
            content = article.getContent();
            String cover_photo = article.getCover_photo();
            // Only the first '|'-separated cover image is shared. An empty cover_photo leaves
            // coverImage as it was on the previous tap.
            if (!TextUtils.isEmpty(cover_photo)) {
                String[] split = cover_photo.split("\\|");
                if (split.length == 0) {
                    coverImage = null;
                } else {
                    coverImage = split[0];
                }
            }
            shareView.setShareData(url, articleTitle, content, coverImage);
            shareView.show(webView);
        }
    }

    public void requestArticleDetail(String articleid) {
        JSONObject object = new JSONObject();
        try {
            object.put("articleid", articleid);
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still posted.
            e.printStackTrace();
        }
        RequestUtils.postRequest(RequestUrl.newsArticleDetails, object, new OutLinkDetailCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the base class's onDestroy has run.
        webView.destroy();
    }

    public void initView(Article article) {
        // The join point is built before the body, so the finally block can hand it to the aspect
        // whether or not the body throws.
        JoinPoint joinPoint = Factory.makeJP(INIT_VIEW_JOIN_POINT, this, this, article);
        try {
            // Records the view with the article's id, title and URL before the page starts
            // loading.
            ArticleTracker.INSTANCE.track("\u7a3f\u4ef6", article.getArticleid(), article.getTitle(),
                    article.getArticle_url());
            webView.loadUrl(article.getArticle_url());
        } finally {
            TrackAspect.aspectOf().afterInitView(joinPoint);
        }
    }
}
