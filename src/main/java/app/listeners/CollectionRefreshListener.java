package app.listeners;

import com.veldato.bijie.activity.MyCollecttionActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

/**
 * 我的收藏页下拉刷新回调。
 */
public class CollectionRefreshListener implements c_2 {
    private final MyCollecttionActivity activity;

    public CollectionRefreshListener(MyCollecttionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2 refreshLayout) {
        // Pull-to-refresh only delegates to the activity's refresh().
        activity.refresh();
    }
}
