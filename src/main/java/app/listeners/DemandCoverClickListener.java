/*
 * On click, resets the video player and reloads the demand with type "2" and the current demand's
 * video id, so the held demand must already be set.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情点击监听：重置视频后重新加载。
 */
public class DemandCoverClickListener implements View.OnClickListener {
    private final DemandDetailActivity activity;

    public DemandCoverClickListener(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetVideo();
        activity.loadDemand("2", activity.demand.getVideoid());
    }
}
