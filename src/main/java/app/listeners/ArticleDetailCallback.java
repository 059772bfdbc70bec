/*
 * Turns the article detail request result into screen state: a non-empty body is parsed into an
 * Article, stored on the activity and shown, while failures show either the offline page or, in
 * preview mode, an empty page.
 */
package app.listeners;

import android.text.TextUtils;

import com.veldato.bijie.R;
import com.veldato.bijie.activity.ArticleDetailActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;
import com.google.gson.Gson;

/**
 * 资讯详情接口回调。
 */
public class ArticleDetailCallback implements DisposeDataListener {
    private final ArticleDetailActivity activity;

    public ArticleDetailCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String reasonObj) {
        // In preview mode only the two exact server messages for a withdrawn or deleted article
        // change the screen; any other reason leaves the view untouched.
        if (ArticleDetailActivity.isPreviewMode(activity)) {
            if (!TextUtils.isEmpty(reasonObj)) {
                if (TextUtils.equals(reasonObj, "此稿件已下线") || TextUtils.equals(reasonObj, "此稿件已被删除")) {
                    activity.showEmpty(R.string.article_offline, R.mipmap.ic_empty_article);
                }
            }
        } else {
            activity.showOffLine();
        }
    }

    @Override
    public void onSuccess(String responseObj) {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(responseObj)) {
            activity.showContent();
            activity.article = gson.fromJson(responseObj, Article.class);
            activity.showArticle(activity.article);
        } else {
            activity.showEmpty(R.string.article_offline, R.mipmap.ic_empty_article);
        }
    }
}
