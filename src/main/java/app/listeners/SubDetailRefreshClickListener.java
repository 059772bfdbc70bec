/*
 * Click handler that re-requests the activity's current page of articles for its subscription
 * without changing the page number, then sets the activity's loading flag to true. Unlike
 * pull-to-refresh, it does not return to page 1.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.SubDetailArticleActivity;

public final class SubDetailRefreshClickListener implements View.OnClickListener {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final void onClick(View it) {
        SubDetailArticleActivity.getModel(subDetailArticleActivity).requestArticles(SubDetailArticleActivity.getArticleModel(subDetailArticleActivity).getSubscriptionid(), SubDetailArticleActivity.getPage(subDetailArticleActivity));
        SubDetailArticleActivity.setLoading(subDetailArticleActivity, true);
    }

    public SubDetailRefreshClickListener(SubDetailArticleActivity subDetailArticleActivity) {
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
