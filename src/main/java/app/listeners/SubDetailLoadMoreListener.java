/*
 * Load-more handler for SubDetailArticleActivity. It advances the activity's page counter by one,
 * clears its loading flag and asks its model for that page of the current subscription's articles.
 * With the page at 3, a pull sets it to 4 and requests page 4.
 */
package app.listeners;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class SubDetailLoadMoreListener implements OnLoadMoreListener {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final void onLoadMore(RefreshLayout it) {
        SubDetailArticleActivity.setPage(subDetailArticleActivity, SubDetailArticleActivity.getPage(subDetailArticleActivity) + 1);
        SubDetailArticleActivity.setLoading(subDetailArticleActivity, false);
        SubDetailArticleActivity.getModel(subDetailArticleActivity).requestArticles(SubDetailArticleActivity.getArticleModel(subDetailArticleActivity).getSubscriptionid(), SubDetailArticleActivity.getPage(subDetailArticleActivity));
    }

    public SubDetailLoadMoreListener(SubDetailArticleActivity subDetailArticleActivity) {
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
