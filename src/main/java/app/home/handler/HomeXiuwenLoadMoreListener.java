package app.home.handler;

import com.veldato.bijie.fragment.HomeXiuwenFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

    /**
     * Forwards b(...) to HomeXiuwenFragment.loadMore(). The refreshLayout argument is not used.
     */
    public class HomeXiuwenLoadMoreListener extends Object implements a_2 {

    public final HomeXiuwenFragment fragment;

    public HomeXiuwenLoadMoreListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }

        @Override
        public void b(h_2 refreshLayout) {
            fragment.loadMore();
        }
    }
