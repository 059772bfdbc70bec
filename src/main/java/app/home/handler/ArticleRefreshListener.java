package app.home.handler;

import com.veldato.bijie.R;
import com.veldato.bijie.fragment.MediaConvergenceChannelFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * Load-more handler. On the last page it calls n(300) on the load-more layout instead of
 * requesting more. Otherwise it requests articles for the fragment's channel id and current page
 * index.
 */
public final class ArticleRefreshListener implements a_2 {
   public final MediaConvergenceChannelFragment fragment;

   @Override
   public final void b(h_2 refreshlayout) {
      if (MediaConvergenceChannelFragment.isLastPage(this.fragment)) {
         ((SmartRefreshLayout)this.fragment.findCachedView(R.id.artcle_loadmore)).n(300);
      } else {
         MediaConvergenceChannelFragment.getPresenter(this.fragment).loadArticles(MediaConvergenceChannelFragment.getChannelId(this.fragment), MediaConvergenceChannelFragment.getPageIndex(this.fragment));
      }

   }

   public ArticleRefreshListener(MediaConvergenceChannelFragment fragment) {
      this.fragment = fragment;
   }


}
