/*
 * Connects the refresh layout's pull-to-refresh gesture to NewsFragment, holding only the fragment
 * given at construction.
 */
package app.home.handler;

import com.veldato.bijie.fragment.NewsFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

    /**
     * Forwards onRefresh to NewsFragment.refresh(). The refreshLayout argument is ignored.
     */
    public class NewsRefreshListener implements OnRefreshListener {

    /**
     * Receives every refresh callback; it is assigned once and never changed.
     */
    public final NewsFragment fragment;

    @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            fragment.refresh();
        }

    public NewsRefreshListener(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
