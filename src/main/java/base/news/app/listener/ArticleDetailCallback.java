/*
 * Handles the response to a video or audio article's detail request. An empty body or a failure
 * shows the activity's offline page; otherwise the JSON is parsed into an Article, stored on the
 * activity and bound.
 */
package base.news.app.listener;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.veldato.bijie.activity.VideoOrAudioDetailActivity;
import com.veldato.module.common.Model.Article;
import com.veldato.module.common.net.listener.DisposeDataListener;

/**
 * Detail of a video or audio article: binds it to the screen, or shows the offline page.
 */
public class ArticleDetailCallback implements DisposeDataListener {
    public final VideoOrAudioDetailActivity activity;

    public ArticleDetailCallback(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseObj) {
        if (TextUtils.isEmpty(responseObj)) {
            activity.showOffLine();
            return;
        }
        activity.showContent();
        // Stored on the activity before binding, so other helpers that read activity.article, such
        // as the download dialog callback, see this article.
        activity.article = new Gson().fromJson(responseObj, Article.class);
        activity.bindArticle(activity.article);
    }

    @Override
    public void onFailure(String reasonObj) {
        activity.showOffLine();
    }
}
