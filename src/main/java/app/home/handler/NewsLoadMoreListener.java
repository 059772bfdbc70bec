/*
 * Connects the refresh layout's load-more gesture to NewsFragment, holding only the fragment
 * reference given at construction.
 */
package app.home.handler;

import com.veldato.bijie.fragment.NewsFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

    /**
     * Forwards onLoadMore to NewsFragment.loadMore(). The refreshLayout argument is not used.
     */
    public class NewsLoadMoreListener implements OnLoadMoreListener {

    /**
     * Receives every load-more callback; it is set once in the constructor and never reassigned.
     */
    public final NewsFragment fragment;

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            fragment.loadMore();
        }

    public NewsLoadMoreListener(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
