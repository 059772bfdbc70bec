/*
 * Forwards each load-more gesture from the refresh layout to the held fragment's loadMore method;
 * the layout passed in is not consulted.
 */
package app.home.handler;

import com.veldato.bijie.fragment.HomeCombineFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class HomeCombineLoadMoreListener implements OnLoadMoreListener {

    private final HomeCombineFragment fragment;

    public HomeCombineLoadMoreListener(HomeCombineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadMore();
    }
}
