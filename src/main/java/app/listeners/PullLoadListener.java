/*
 * Load-more handler that ends the load-more state at once without fetching anything. INSTANCE is a
 * single shared listener with no state.
 */
package app.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public final class PullLoadListener implements OnLoadMoreListener {
    public static final PullLoadListener INSTANCE = new PullLoadListener();
    @Override
    public final void onLoadMore(RefreshLayout refreshlayout) {
        refreshlayout.finishLoadMore();
    }
}
