/*
 * Forwards each pull-to-refresh gesture from the refresh layout to the held fragment's refresh
 * method, without reading the layout passed in.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeCombineFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HomeCombineRefreshListener implements OnRefreshListener {

    private final HomeCombineFragment fragment;

    public HomeCombineRefreshListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        fragment.refresh();
    }
}
