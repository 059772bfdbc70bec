/*
 * Starts loading demands for the activity's channelId. Only if the activity has a presenter is
 * that presenter also asked to load.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandChildActivity;

public class DemandChildLoadTask implements Runnable {
    public final DemandChildActivity activity;

    public DemandChildLoadTask(DemandChildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loadDemands(this.activity.channelId);
        if (DemandChildActivity.getPresenter(this.activity) != null) {
            DemandChildActivity.getPresenter(this.activity).load();
        }

    }
}
