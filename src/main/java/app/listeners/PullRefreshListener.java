/*
 * Refresh handler that ends the refresh state at once without reloading anything. INSTANCE is a
 * single shared listener with no state.
 */
package app.listeners;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class PullRefreshListener implements OnRefreshListener {
    public static final PullRefreshListener INSTANCE = new PullRefreshListener();
    @Override
    public final void onRefresh(RefreshLayout refreshlayout) {
        refreshlayout.finishRefresh();
    }
}
