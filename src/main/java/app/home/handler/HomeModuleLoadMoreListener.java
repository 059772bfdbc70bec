/*
 * A load-more listener that asks the HomeModuleChannelFragment to load its next batch each time
 * the refresh layout reports a pull-up.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeModuleChannelFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class HomeModuleLoadMoreListener implements OnLoadMoreListener {

    public final HomeModuleChannelFragment fragment;

    public HomeModuleLoadMoreListener(HomeModuleChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The refresh layout itself is not used; the fragment is responsible for finishing the
        // load-more state.
        fragment.loadMore();
    }
}
