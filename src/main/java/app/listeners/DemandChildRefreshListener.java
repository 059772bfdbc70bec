/*
 * Pull-to-refresh listener that passes each refresh gesture to the activity's refresh method. The
 * refresh layout argument is not used.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChildActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DemandChildRefreshListener implements OnRefreshListener {
    public final DemandChildActivity activity;

    public DemandChildRefreshListener(DemandChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.activity.refresh();
    }
}
