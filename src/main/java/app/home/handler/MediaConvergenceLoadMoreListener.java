package app.home.handler;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.request.MediaSubscribeRequest;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * Load-more handler for the article list.
 */
public final class MediaConvergenceLoadMoreListener implements a_2 {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceLoadMoreListener(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(h_2 it) {
        // On the last page no request is made. The load-more layout is called with 300 instead.
        if (MediaConvergenceFragment.isLastPage(fragment)) {
            ((SmartRefreshLayout)fragment._$_findCachedViewById(R.id.artcle_loadmore)).n(300);
        } else {
            MediaSubscribeRequest req = MediaConvergenceFragment.getSubscribeRequest(fragment);
            // Requests articles for the fragment's current subscription ids and page number.
            req.requestArticles(MediaConvergenceFragment.getSubscriptionIds(fragment), MediaConvergenceFragment.getPage(fragment));
        }
    }
}
