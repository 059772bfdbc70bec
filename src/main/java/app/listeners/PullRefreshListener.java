package app.listeners;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

/**
 * Stateless, so one shared INSTANCE serves every refresh callback.
 */
public final class PullRefreshListener implements c_2 {
    public static final PullRefreshListener INSTANCE = new PullRefreshListener();
    @Override
    public final void a(h_2 refreshlayout) {
        refreshlayout.Ya();
    }
}
