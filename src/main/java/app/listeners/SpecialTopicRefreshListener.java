package app.listeners;

import com.veldato.bijie.activity.SpecialTopicActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 专题详情刷新与加载更多回调。
 */
public class SpecialTopicRefreshListener implements OnRefreshLoadMoreListener {
    private final SpecialTopicActivity activity;

    public SpecialTopicRefreshListener(SpecialTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // onRefresh restarts from page 1 before loading.
        SpecialTopicActivity.setPage(activity, 1);
        activity.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // onLoadMore calls nextPage instead of setting a page, and loads whatever page that leaves.
        SpecialTopicActivity.nextPage(activity);
        activity.loadData();
    }
}
