/*
 * Handles pull-up in the article list of MediaConvergenceFragment. On the last page it only ends
 * the load-more animation; otherwise it requests another page of articles for the current
 * subscription ids through the fragment's shared subscribe request.
 */
package app.home.handler;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.request.MediaSubscribeRequest;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class MediaConvergenceLoadMoreListener implements OnLoadMoreListener {
    public final MediaConvergenceFragment fragment;

    public MediaConvergenceLoadMoreListener(MediaConvergenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore(RefreshLayout it) {
        // On the last page no request is sent, and finishLoadMore(300) closes the loading footer
        // after a 300 ms delay.
        if (MediaConvergenceFragment.isLastPage(fragment)) {
            ((SmartRefreshLayout)fragment.findCachedView(R.id.artcle_loadmore)).finishLoadMore(300);
        } else {
            MediaSubscribeRequest req = MediaConvergenceFragment.getSubscribeRequest(fragment);
            // The stored page value is passed as is, since this listener never changes it.
            req.requestArticles(MediaConvergenceFragment.getSubscriptionIds(fragment), MediaConvergenceFragment.getPage(fragment));
        }
    }
}
