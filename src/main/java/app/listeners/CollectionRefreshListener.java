/*
 * Bridges the pull-to-refresh gesture to the My Collection activity's refresh method; the layout
 * passed in is not touched here, and no other work happens in this class.
 */
package app.listeners;

import com.veldato.bijie.activity.MyCollecttionActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏页下拉刷新回调。
 */
public class CollectionRefreshListener implements OnRefreshListener {
    private final MyCollecttionActivity activity;

    public CollectionRefreshListener(MyCollecttionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.refresh();
    }
}
