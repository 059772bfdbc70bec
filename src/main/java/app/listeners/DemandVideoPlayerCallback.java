/*
 * Reacts to player events on the demand detail screen: when playback finishes, the cover view
 * replaces the player, leaving fullscreen returns the orientation helper to portrait, and once the
 * player is prepared, rotation is enabled and the playing flag set.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.DemandDetailActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * 需求详情视频播放回调。
 */
public class DemandVideoPlayerCallback extends GSYSampleCallBack {
    private final DemandDetailActivity activity;

    public DemandVideoPlayerCallback(DemandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        // Each override calls the GSYSampleCallBack super method first, so its default handling
        // still runs before the screen changes.
        super.onAutoComplete(url, objects);
        DemandDetailActivity.getCoverView(activity).setVisibility(View.VISIBLE);
        activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        if (DemandDetailActivity.getOrientationUtils(activity) != null) {
            DemandDetailActivity.getOrientationUtils(activity).backToProtVideo();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // Unlike onQuitFullscreen, this assumes the orientation helper exists. It re-enables
        // rotation and marks playback as started.
        DemandDetailActivity.getOrientationUtils(activity).setEnable(true);
        DemandDetailActivity.setPlayingState(activity, true);
    }
}
