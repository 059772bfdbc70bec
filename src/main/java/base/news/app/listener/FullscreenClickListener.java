/*
 * Switches the activity's video player to full screen when its button is tapped.
 */
package base.news.app.listener;

import android.view.View;

import com.veldato.bijie.activity.VideoOrAudioDetailActivity;

/**
 * Full-screen button of the video or audio player.
 */
public class FullscreenClickListener implements View.OnClickListener {
    public final VideoOrAudioDetailActivity activity;

    public FullscreenClickListener(VideoOrAudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The orientation helper is told about the click first; then the player takes the window
        // full screen.
        activity.orientationUtils.resolveByClick();
        activity.videoPlayer.startWindowFullscreen(activity, true, true);
    }
}
