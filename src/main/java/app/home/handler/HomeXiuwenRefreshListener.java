package app.home.handler;

import com.veldato.bijie.fragment.HomeXiuwenFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

    /**
     * Forwards a(...) to HomeXiuwenFragment.refresh(). The refreshLayout argument is ignored.
     */
    public class HomeXiuwenRefreshListener extends Object implements c_2 {

    public final HomeXiuwenFragment fragment;

    public HomeXiuwenRefreshListener(HomeXiuwenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
        public void a(h_2 refreshLayout) {
            fragment.refresh();
        }
    }
