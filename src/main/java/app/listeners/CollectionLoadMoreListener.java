/*
 * Bridges the refresh layout's load-more gesture to the My Collection activity, which does the
 * actual paging in loadMore; the RefreshLayout argument is not used here.
 */
package app.listeners;

import com.veldato.bijie.activity.MyCollecttionActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 我的收藏页加载更多回调。
 */
public class CollectionLoadMoreListener implements OnLoadMoreListener {
    private final MyCollecttionActivity activity;

    public CollectionLoadMoreListener(MyCollecttionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        activity.loadMore();
    }
}
