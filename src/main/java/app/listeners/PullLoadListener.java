package app.listeners;

import d.r.a.b.a.h_2;
import d.r.a.b.g.a_2;

/**
 * Stateless, so one shared INSTANCE serves every load-more callback.
 */
public final class PullLoadListener implements a_2 {
    public static final PullLoadListener INSTANCE = new PullLoadListener();
    @Override
    public final void b(h_2 refreshlayout) {
        refreshlayout.oa();
    }
}
