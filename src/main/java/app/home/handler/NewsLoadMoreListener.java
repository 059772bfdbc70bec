package app.home.handler;

import com.veldato.bijie.fragment.NewsFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

    /**
     * Forwards b(...) to NewsFragment.loadMore(). The refreshLayout argument is not used.
     */
    public class NewsLoadMoreListener extends Object implements a_2 {

    public final NewsFragment fragment;

        @Override
        public void b(h_2 refreshLayout) {
            fragment.loadMore();
        }

    public NewsLoadMoreListener(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
