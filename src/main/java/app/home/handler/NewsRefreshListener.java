package app.home.handler;

import com.veldato.bijie.fragment.NewsFragment;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

    /**
     * Forwards a(...) to NewsFragment.refresh(). The refreshLayout argument is ignored.
     */
    public class NewsRefreshListener extends Object implements c_2 {

    public final NewsFragment fragment;

    @Override
        public void a(h_2 refreshLayout) {
            fragment.refresh();
        }

    public NewsRefreshListener(NewsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
