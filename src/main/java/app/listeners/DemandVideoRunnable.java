/*
 * Runnable that starts playback of the current demand's video id; the held demand must be set when
 * it runs.
 */
package app.listeners;

import com.veldato.bijie.activity.DemandDetailActivity;

/**
 * 需求详情播放视频延迟任务。
 */
public class DemandVideoRunnable implements Runnable {
    private final DemandDetailActivity activity;

    public DemandVideoRunnable(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playVideo(activity.demand.getVideoid());
    }
}
