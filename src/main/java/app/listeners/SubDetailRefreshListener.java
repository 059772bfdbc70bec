package app.listeners;

import com.veldato.bijie.activity.SubDetailArticleActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

public final class SubDetailRefreshListener implements c_2 {
    public final SubDetailArticleActivity subDetailArticleActivity;

    @Override
    public final void a(h_2 it) {
        // Set to page 1 first, because the request below reads the page just set. The loading flag
        // is left untouched.
        SubDetailArticleActivity.setPage(subDetailArticleActivity, 1);
        SubDetailArticleActivity.getModel(subDetailArticleActivity).requestArticles(SubDetailArticleActivity.getArticleModel(subDetailArticleActivity).getSubscriptionid(), SubDetailArticleActivity.getPage(subDetailArticleActivity));
    }

    public SubDetailRefreshListener(SubDetailArticleActivity subDetailArticleActivity) {
        this.subDetailArticleActivity = subDetailArticleActivity;
    }
}
