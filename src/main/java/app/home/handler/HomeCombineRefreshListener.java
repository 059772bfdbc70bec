package app.home.handler;

import com.veldato.bijie.fragment.HomeCombineFragment;

import app.refresh.layout.core.api.RefreshLayout;
import app.refresh.layout.core.listener.RefreshListener;

/**
 * Pull-to-refresh callback that calls the fragment's refresh and ignores which RefreshLayout fired
 * it.
 */
public class HomeCombineRefreshListener implements RefreshListener {

    private final HomeCombineFragment fragment;

    public HomeCombineRefreshListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.refresh();
    }
}
