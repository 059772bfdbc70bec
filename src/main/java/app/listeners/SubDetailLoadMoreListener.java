package app.listeners;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

public final class SubDetailLoadMoreListener implements a_2 {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final void b(h_2 it) {
        SubDetailArticleActivity activity = subDetailArticleActivity;
        // The page is increased before the request, so page 2 asks for 3. Loading is set false,
        // unlike the retry button, which sets it true.
        SubDetailArticleActivity.setPage(activity, SubDetailArticleActivity.getPage(activity) + 1);
        SubDetailArticleActivity.setLoading(subDetailArticleActivity, false);
        SubDetailArticleActivity.getModel(subDetailArticleActivity).requestArticles(SubDetailArticleActivity.getArticleModel(subDetailArticleActivity).getSubscriptionid(), SubDetailArticleActivity.getPage(subDetailArticleActivity));
    }

    public SubDetailLoadMoreListener(SubDetailArticleActivity subDetailArticleActivity) {
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
