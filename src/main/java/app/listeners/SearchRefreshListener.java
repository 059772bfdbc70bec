package app.listeners;

import com.veldato.bijie.activity.SearchActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

/**
 * 搜索页下拉刷新。
 */
public class SearchRefreshListener implements c_2 {
    private final SearchActivity activity;

    public SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh only calls refresh(). It does not read the search box, so unsubmitted edits
     * are ignored.
     */
    @Override
    public void a(h_2 refreshLayout) {
        activity.refresh();
    }
}
