package app.home.handler;

import com.veldato.bijie.fragment.HomeModuleChannelFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

/**
 * Pull-to-refresh handler that calls the fragment's refresh.
 */
public class HomeModuleRefreshListener implements c_2 {

    public final HomeModuleChannelFragment fragment;

    public HomeModuleRefreshListener(HomeModuleChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h_2 refreshLayout) {
        fragment.refresh();
    }
}
