/*
 * Connects the refresh layout's pull-to-refresh gesture to HomeXiuwenFragment, holding only the
 * fragment reference given at construction.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeXiuwenFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

    /**
     * Forwards onRefresh to HomeXiuwenFragment.refresh(). The refreshLayout argument is ignored.
     */
    public class HomeXiuwenRefreshListener implements OnRefreshListener {

    /**
     * Receives every refresh callback; it is set once in the constructor and never reassigned.
     */
    public final HomeXiuwenFragment fragment;

    public HomeXiuwenRefreshListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            fragment.refresh();
        }
    }
