package app.home.handler;

import com.veldato.bijie.fragment.HomeCombineFragment;

import app.refresh.layout.core.api.RefreshLayout;
import app.refresh.layout.core.listener.LoadMoreListener;

/**
 * Load-more callback that calls the fragment's loadMore and ignores the RefreshLayout argument.
 */
public class HomeCombineLoadMoreListener implements LoadMoreListener {

    private final HomeCombineFragment fragment;

    public HomeCombineLoadMoreListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadMore();
    }
}
