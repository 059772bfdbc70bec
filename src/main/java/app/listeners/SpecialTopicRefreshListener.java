package app.listeners;

import com.veldato.bijie.activity.SpecialTopicActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.d_2;

/**
 * 专题详情刷新与加载更多回调。
 */
public class SpecialTopicRefreshListener implements d_2 {
    private final SpecialTopicActivity activity;

    public SpecialTopicRefreshListener(SpecialTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 refreshLayout) {
        // a restarts from page 1 before loading.
        SpecialTopicActivity.setPage(activity, 1);
        activity.loadData();
    }

    @Override
    public void b(h_2 refreshLayout) {
        // b calls resetPage instead of setting a page, and loads whatever page that leaves.
        SpecialTopicActivity.resetPage(activity);
        activity.loadData();
    }
}
