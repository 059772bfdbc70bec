/*
 * Runnable that empties the activity's comment list and then reloads the demand with type "2" and
 * the current demand's video id.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情清空列表后重新加载的延迟任务。
 */
public class DemandReloadRunnable implements Runnable {
    private final DemandDetailActivity activity;

    public DemandReloadRunnable(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DemandDetailActivity.getCommentList(activity).clear();
        activity.loadDemand("2", activity.demand.getVideoid());
    }
}
