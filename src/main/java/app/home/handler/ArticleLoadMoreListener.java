package app.home.handler;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more handler. On the last page it calls finishLoadMore(300) on the load-more layout instead of
 * requesting more. Otherwise it requests articles for the fragment's channel id and current page
 * index.
 */
public final class ArticleLoadMoreListener implements OnLoadMoreListener {
   public final MediaConvergenceChannelFragment fragment;

   @Override
   public final void onLoadMore(RefreshLayout refreshlayout) {
      if (MediaConvergenceChannelFragment.isLastPage(this.fragment)) {
         ((SmartRefreshLayout)this.fragment.findCachedView(R.id.artcle_loadmore)).finishLoadMore(300);
      } else {
         MediaConvergenceChannelFragment.getPresenter(this.fragment).loadArticles(MediaConvergenceChannelFragment.getChannelId(this.fragment), MediaConvergenceChannelFragment.getPageIndex(this.fragment));
      }

   }

   public ArticleLoadMoreListener(MediaConvergenceChannelFragment fragment) {
      this.fragment = fragment;
   }


}
