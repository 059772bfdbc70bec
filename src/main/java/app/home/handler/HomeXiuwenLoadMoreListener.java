/*
 * Connects the refresh layout's load-more gesture to HomeXiuwenFragment, holding only the fragment
 * reference it was built with.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeXiuwenFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

    /**
     * Forwards onLoadMore to HomeXiuwenFragment.loadMore(). The refreshLayout argument is not used.
     */
    public class HomeXiuwenLoadMoreListener implements OnLoadMoreListener {

    /**
     * Receives every load-more callback; it is set once at construction and never changed.
     */
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenLoadMoreListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            fragment.loadMore();
        }
    }
