package app.home.handler;

import com.veldato.bijie.fragment.HomeModuleChannelFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * Load-more handler that calls the fragment's loadMore.
 */
public class HomeModuleLoadMoreListener implements a_2 {

    public final HomeModuleChannelFragment fragment;

    public HomeModuleLoadMoreListener(HomeModuleChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(h_2 refreshLayout) {
        fragment.loadMore();
    }
}
