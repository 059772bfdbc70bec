/*
 * Player event callback for the live screen that keeps the loading view, player visibility and
 * orientation handling in step with playback. Each override calls the base method first.
 */
package app.listeners;

import android.view.View;

import com.veldato.bijie.activity.LiveDetailActivity;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class LiveVideoCallback extends GSYSampleCallBack {
    public final LiveDetailActivity activity;

    public LiveVideoCallback(LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        super.onAutoComplete(url, objects);
        // When playback completes, the loading view takes the player's place; the player is
        // hidden, not removed.
        LiveDetailActivity.getLoadingView(this.activity).setVisibility(View.VISIBLE);
        this.activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        super.onQuitFullscreen(url, objects);
        // On leaving full screen, the orientation goes back to portrait, but only if the utils
        // exist.
        if (LiveDetailActivity.getOrientationUtils(this.activity) != null) {
            LiveDetailActivity.getOrientationUtils(this.activity).backToProtVideo();
        }

    }

    @Override
    public void onPrepared(String url, Object... objects) {
        super.onPrepared(url, objects);
        // Orientation handling is turned on only once the stream is prepared, and the activity's
        // full-screen flag is then set to true.
        LiveDetailActivity.getOrientationUtils(this.activity).setEnable(true);
        LiveDetailActivity.setFullScreen(this.activity, true);
    }
}
