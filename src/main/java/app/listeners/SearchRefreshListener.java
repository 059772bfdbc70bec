/*
 * Pull-to-refresh on the search screen calls the activity's refresh; the layout argument is not
 * used.
 */
package app.listeners;

import com.veldato.bijie.activity.SearchActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 搜索页下拉刷新。
 */
public class SearchRefreshListener implements OnRefreshListener {
    private final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.refresh();
    }
}
