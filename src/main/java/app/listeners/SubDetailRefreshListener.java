/*
 * Pull-to-refresh handler for SubDetailArticleActivity. It resets the page counter to 1 and
 * requests that first page of the current subscription's articles from the activity's model. The
 * page must be set first, because the request reads the page back from the activity.
 */
package app.listeners;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class SubDetailRefreshListener implements OnRefreshListener {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final void onRefresh(RefreshLayout it) {
        SubDetailArticleActivity.setPage(subDetailArticleActivity, 1);
        SubDetailArticleActivity.getModel(subDetailArticleActivity).requestArticles(SubDetailArticleActivity.getArticleModel(subDetailArticleActivity).getSubscriptionid(), SubDetailArticleActivity.getPage(subDetailArticleActivity));
    }

    public SubDetailRefreshListener(SubDetailArticleActivity subDetailArticleActivity) {
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
