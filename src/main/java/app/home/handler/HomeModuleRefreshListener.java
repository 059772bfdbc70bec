/*
 * A pull-to-refresh listener that calls refresh on the HomeModuleChannelFragment each time the
 * user pulls down.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeModuleChannelFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeModuleRefreshListener implements OnRefreshListener {

    public final HomeModuleChannelFragment fragment;

    public HomeModuleRefreshListener(HomeModuleChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Finishing the refresh animation is left to the fragment; this listener does not touch
        // the layout.
        fragment.refresh();
    }
}
