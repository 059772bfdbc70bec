package app.listeners;

import com.veldato.bijie.activity.MyCollecttionActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * 我的收藏页加载更多回调。
 */
public class CollectionLoadMoreListener implements a_2 {
    private final MyCollecttionActivity activity;

    public CollectionLoadMoreListener(MyCollecttionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(h_2 refreshLayout) {
        // Load-more only delegates to loadMore(). The layout argument is not used.
        activity.loadMore();
    }
}
