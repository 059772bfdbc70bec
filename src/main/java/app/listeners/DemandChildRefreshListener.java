package app.listeners;

import com.veldato.bijie.activity.DemandChildActivity;

import d.r.a.b.a.h_2;
import d.r.a.b.g.c_2;

public class DemandChildRefreshListener implements c_2 {
    public final DemandChildActivity activity;

    public DemandChildRefreshListener(DemandChildActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the refresh layout's callback to the activity's refresh.
     */
    @Override
    public void a(h_2 refreshLayout) {
        this.activity.refresh();
    }
}
